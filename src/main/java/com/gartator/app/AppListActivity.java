/*
 * Shows every launcher app in a grid and lets the user search it by label prefix, launch an app by
 * tapping it, or long-press it to open a popup with shortcut, uninstall and app-info actions.
 * onCreate posts loadApps, which queries the PackageManager, fills appDetails and installs the
 * full-list adapter. Typing runs filter, which rebuilds matches and swaps in an adapter over it;
 * booleanSearch then tells every grid handler whether a position indexes matches or appDetails.
 * The touch listener records the last touch point, which places the popup. An uninstall stores its
 * appDetails index, waits for the uninstaller's result, and on success removes the entry and
 * re-filters.
 */
package com.gartator.app;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartator.app.Adapter.AppListAdapter;
import com.gartator.app.Interfaces.ItemLongClickListener;
import com.gartator.app.Model.AppDetail;

import java.util.ArrayList;
import java.util.List;

import tyrantgit.explosionfield.ExplosionField;

public class AppListActivity extends AppCompatActivity {
    private ArrayList<AppDetail> appDetails;
    String TAG = AppListActivity.class.getSimpleName();
    EditText editTextSearch;
    GridView gridViewAppList;
    /**
     * When true the grid is showing matches, so every position it reports must be looked up in
     * matches rather than appDetails.
     */
    Boolean booleanSearch = false;
    /**
     * Result of the most recent filter call; a new list is built on each call and is null until
     * the first one.
     */
    ArrayList<AppDetail> matches;
    /**
     * Last touch point relative to the grid's own top-left corner, as given by
     * MotionEvent.getX/getY.
     */
    int positionX, positionY;
    /**
     * Screen position and size of the grid, recorded on each touch.
     */
    int x, y, w, h;
    /**
     * Most recent long-press popup; the shortcut path and a successful uninstall both dismiss it.
     */
    Dialog customDialog;
    AppListAdapter appListAdapter;
    Boolean booleanCustomDialog = false;
    /**
     * Request code passed to the uninstaller and matched in onActivityResult.
     */
    int requestCodeUnInstallApp = 10;
    ImageView imageViewLoading;
    /**
     * Index into appDetails of the app being uninstalled, kept until the uninstaller returns.
     */
    int unInstallPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applist);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        imageViewLoading = (ImageView) findViewById(R.id.imageViewLoading);
        editTextSearch = (EditText) findViewById(R.id.editTextSearch);
        appDetails = new ArrayList<>();
        gridViewAppList = (GridView) findViewById(R.id.gridViewAppList);
        gridViewAppList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i;
                // The clicked position counts from the start of whichever list backs the current
                // adapter, so the same branch on booleanSearch appears in every grid handler.
                if (booleanSearch) {
                    Log.d(TAG, "Name is " + matches.get(position).getLabel().toString());
                    Log.d(TAG, "Package Name is " + matches.get(position).getName());
                    // manager is assigned in loadApps, which also fills the lists, so any app in
                    // the grid already has it set.
                    i = manager.getLaunchIntentForPackage(matches.get(position).getName());
                    startActivity(i);
                } else {
                    Log.d(TAG, "Name is " + appDetails.get(position).getLabel().toString());
                    Log.d(TAG, "Package Name is " + appDetails.get(position).getName());
                    i = manager.getLaunchIntentForPackage(appDetails.get(position).getName());
                    startActivity(i);
                }
            }
        });
        gridViewAppList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Records the touch before the long-click fires, so showCustomDialog can open the
                // popup near the finger.
                positionX = (int) event.getX();
                positionY = (int) event.getY();
                Log.d(TAG, "setOnTouchListener positionX " + positionX);
                Log.d(TAG, "setOnTouchListener positionY " + positionY);
                int[] l = new int[2];
                v.getLocationOnScreen(l);
                x = l[0];
                y = l[1];
                w = v.getWidth();
                h = v.getHeight();
                Log.d(TAG, "setOnTouchListener Called " + x);
                Log.d(TAG, "setOnTouchListener Called " + y);
                Log.d(TAG, "setOnTouchListener Called " + w);
                Log.d(TAG, "setOnTouchListener Called " + h);
                // Returning false leaves the event unconsumed, so the grid's own click and
                // long-click detection still run.
                return false;
            }
        });
        gridViewAppList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // VibrationEffect exists only from API 26; older devices use the deprecated
                // millisecond overload, both for 500 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    v.vibrate(500);
                }
                String packageName;
                int flag;
                String applicationName;
                Drawable applicationIcon;
                // Icon and flags are read from the same list as the name so the popup describes
                // the entry that was pressed.
                if (booleanSearch) {
                    applicationName = matches.get(position).getLabel().toString();
                    packageName = matches.get(position).getName();
                    flag = matches.get(position).getApplicationInfoFlag();
                    applicationIcon = matches.get(position).getIcon();
                } else {
                    applicationName = appDetails.get(position).getLabel().toString();
                    packageName = appDetails.get(position).getName();
                    flag = appDetails.get(position).getApplicationInfoFlag();
                    applicationIcon = appDetails.get(position).getIcon();
                }

                Log.d(TAG, "Package NAme is " + packageName);
                Log.d(TAG, "Flag is " + flag);
                Boolean booleanSystemApp = false;
                if (isSystemPackage(flag)) {
                    Log.d(TAG, "System App");
                    booleanSystemApp = true;
                } else {
                    Log.d(TAG, "Other App");
                }
                // Returning true marks the long-press handled, so the grid does not also fire the
                // ordinary click that would launch the app.
                showCustomDialog(position, applicationName, packageName, flag, applicationIcon, booleanSystemApp);
                return true;
            }
        });
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged is " + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "onTextChanged is " + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d(TAG, "afterTextChanged is " + s);
                // Clearing the text turns search mode off, but filter still runs; with an empty
                // prefix every label matches, so the grid ends up showing all apps again through a
                // fresh matches list.
                if (s.toString().isEmpty()) {
                    booleanSearch = false;
                } else {
                    booleanSearch = true;
                }
                filter(s.toString());
            }
        });
        // A zero delay still defers the work until onCreate has returned; both runnables run on
        // the main thread in the order they were posted.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadApps();
            }
        }, 0);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Spins the loading image about its own centre, one full turn per second,
                // repeating until the view is hidden.
                RotateAnimation rotate = new RotateAnimation(0, 360,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(1000);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setRepeatCount(RotateAnimation.INFINITE);
                rotate.setRepeatMode(RotateAnimation.RESTART);
                imageViewLoading.startAnimation(rotate);
            }
        }, 0);
    }

    /**
     * Tests the FLAG_SYSTEM bit; other bits in flags do not affect the result.
     */
    private boolean isSystemPackage(int flag) {
        return (flag & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    private void showCustomDialog(final int position, final String applicationName, final String packageName, int flag,
                                  Drawable applicationIcon, Boolean booleanSystemApp) {
        // Each long-press builds a new Dialog and the field then refers to the newest one.
        booleanCustomDialog = true;
        customDialog = new Dialog(this);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setCancelable(true);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setContentView(R.layout.applistcustomdialog);
        TextView textViewAddShortcut = (TextView) customDialog.findViewById(R.id.textViewAddShortcut);
        TextView textViewUninstallSystemApp = (TextView) customDialog.findViewById(R.id.textViewUninstallSystemApp);
        TextView textViewUninstallNormalApp = (TextView) customDialog.findViewById(R.id.textViewUninstallNormalApp);
        TextView textViewAppInfo = (TextView) customDialog.findViewById(R.id.textViewAppInfo);
        // The two uninstall labels sit in the same layout; exactly one is made visible, and only
        // the normal-app label gets a click handler here.
        if (booleanSystemApp) {
            textViewUninstallSystemApp.setVisibility(View.VISIBLE);
            textViewUninstallNormalApp.setVisibility(View.INVISIBLE);
        } else {
            textViewUninstallSystemApp.setVisibility(View.INVISIBLE);
            textViewUninstallNormalApp.setVisibility(View.VISIBLE);
        }
        textViewAddShortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the grid position, so addAppShortCut resolves it against matches or
                // appDetails using booleanSearch itself.
                addAppShortCut(position);
            }
        });

        textViewUninstallNormalApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list update removes from appDetails, so a search result's position is
                // turned into its place in the full list.
                unInstallApplication(booleanSearch ? appDetails.indexOf(matches.get(position)) : position, packageName);
            }
        });

        textViewAppInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the system details page for this package; if no activity handles that
                    // action, falls back to the general list of installed apps.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                    startActivity(intent);
                }

            }
        });
        WindowManager.LayoutParams wmlp = customDialog.getWindow().getAttributes();
        // With TOP|LEFT gravity, x and y are offsets from the top-left of the screen; a touch at
        // (400, 600) in the grid places the popup at (230, 350).
        wmlp.gravity = Gravity.TOP | Gravity.LEFT;
        wmlp.x = positionX - 170;
        wmlp.y = positionY - 250;
        customDialog.show();
    }

    /**
     * Shows the icon in a dialog near the last touch point and hands its bitmap to ExplosionField
     * attached to this activity's window.
     */
    private void unInstallView(Drawable applicationIcon) {

        Dialog customDialog;
        customDialog = new Dialog(this);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setCancelable(true);
        customDialog.setContentView(R.layout.uninstallexplodeview);
        RelativeLayout layout = (RelativeLayout) customDialog.findViewById(R.id.relativeLayoutTop);
        ImageView imageViewAppIcon = (ImageView) customDialog.findViewById(R.id.imageViewAppIcon);
        imageViewAppIcon.setImageDrawable(applicationIcon);
        WindowManager.LayoutParams wmlp = customDialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.TOP | Gravity.LEFT;
        wmlp.x = positionX - 100;
        wmlp.y = positionY;
        customDialog.show();

        // The cast requires the icon to be a BitmapDrawable; any other Drawable type raises
        // ClassCastException here.
        Bitmap bitmap = ((BitmapDrawable) applicationIcon).getBitmap();
        Rect explosionBounds = new Rect();
        explosionBounds.set(360, 0, 60, 60);
        ExplosionField.attach2Window(this).explode(bitmap, explosionBounds,0,2000);
    }

    private void unInstallApplication(int position,String packageName) {
        // Saved so the removal can happen later in updateUninstallApplicationList, after the
        // uninstaller reports back.
        unInstallPosition=position;
        Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + packageName));
        // EXTRA_RETURN_RESULT asks the uninstaller to return a result code, without which
        // onActivityResult could not tell success from cancel.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        startActivityForResult(intent, requestCodeUnInstallApp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes the list; cancel and failure just log, leaving the popup open and
        // appDetails unchanged.
        if (requestCode == requestCodeUnInstallApp) {
            if (resultCode == RESULT_OK) {
                Log.d(TAG, "onActivityResult: user accepted the (un)install");
                updateUninstallApplicationList();
            } else if (resultCode == RESULT_CANCELED) {
                Log.d(TAG, "onActivityResult: user canceled the (un)install");
            } else if (resultCode == RESULT_FIRST_USER) {
                Log.d(TAG, "onActivityResult: failed to (un)install");
            }

        }
    }

    private void updateUninstallApplicationList() {
        Log.d(TAG, "Before Size " + appDetails.size());
        // The index is taken from unInstallPosition, so it must point into appDetails, the full
        // list, rather than into the filtered matches. The grid may show a filter() adapter over
        // matches, so filtering again by the search text rebuilds what it shows.
        appDetails.remove(unInstallPosition);
        filter(editTextSearch.getText().toString());
        Log.d(TAG, "After Size " + appDetails.size());
        // The popup that started the uninstall is closed only after a successful removal.
        customDialog.dismiss();
    }

    private void addAppShortCut(int position) {
        // Searching means position indexes matches; otherwise it indexes appDetails.
        if (booleanSearch) {
            Log.d(TAG, "Name is " + matches.get(position).getLabel().toString());
            Log.d(TAG, "Package Name is " + matches.get(position).getName());
            // Util.pageSelected from 0 to 4 picks which fragment receives the package name, label
            // and icon; any other value sends nothing, though the popup is still dismissed and the
            // activity finished.
            if (Util.pageSelected == 0) {
                Util.mainFragment.onItemLongClick(matches.get(position).getName(), matches.get(position).getLabel().toString(), matches.get(position).getIcon());
            } else if (Util.pageSelected == 1) {
                Util.secondFragment.onItemLongClick(matches.get(position).getName(), matches.get(position).getLabel().toString(), matches.get(position).getIcon());
            } else if (Util.pageSelected == 2) {
                Util.thirdFragment.onItemLongClick(matches.get(position).getName(), matches.get(position).getLabel().toString(), matches.get(position).getIcon());
            } else if (Util.pageSelected == 3) {
                Util.forthFragment.onItemLongClick(matches.get(position).getName(), matches.get(position).getLabel().toString(), matches.get(position).getIcon());
            } else if (Util.pageSelected == 4) {
                Util.fifthFragment.onItemLongClick(matches.get(position).getName(), matches.get(position).getLabel().toString(), matches.get(position).getIcon());
            }
        } else {
            // Page 0 calls the same Util.mainFragment object as the search branch, just through
            // its ItemLongClickListener type.
            ItemLongClickListener itemLongClickListener = Util.mainFragment;
            Log.d(TAG, "Name is " + appDetails.get(position).getLabel().toString());
            Log.d(TAG, "Package Name is " + appDetails.get(position).getName());
            if (Util.pageSelected == 0) {
                itemLongClickListener.onItemLongClick(appDetails.get(position).getName(), appDetails.get(position).getLabel().toString(), appDetails.get(position).getIcon());
            } else if (Util.pageSelected == 1) {
                Util.secondFragment.onItemLongClick(appDetails.get(position).getName(), appDetails.get(position).getLabel().toString(), appDetails.get(position).getIcon());
            } else if (Util.pageSelected == 2) {
                Util.thirdFragment.onItemLongClick(appDetails.get(position).getName(), appDetails.get(position).getLabel().toString(), appDetails.get(position).getIcon());
            } else if (Util.pageSelected == 3) {
                Util.forthFragment.onItemLongClick(appDetails.get(position).getName(), appDetails.get(position).getLabel().toString(), appDetails.get(position).getIcon());
            } else if (Util.pageSelected == 4) {
                Util.fifthFragment.onItemLongClick(appDetails.get(position).getName(), appDetails.get(position).getLabel().toString(), appDetails.get(position).getIcon());
            }
        }
        customDialog.dismiss();
        // Finishing closes the app list so the user returns to the screen that received the
        // shortcut.
        finish();
    }

    public void filter(String charText) {
        // Scans appDetails in order, so matches keeps the full list's ordering.
        matches = new ArrayList<>();
        for (int i = 0; i < appDetails.size(); i++) {
            // The test is a case-sensitive prefix check: "Ca" keeps "Camera" but not "calculator"
            // or "My Camera".
            if (appDetails.get(i).getLabel().toString().startsWith(charText)) {
                matches.add(appDetails.get(i));
            }
        }
        // The local adapter leaves the appListAdapter field pointing at the full-list adapter.
        AppListAdapter appListAdapter = new AppListAdapter(getApplicationContext(), R.layout.appdetailsadapterlayout, matches);
        gridViewAppList.setAdapter(appListAdapter);
    }

    /**
     * Set by loadApps and used by the item-click handler to build launch intents.
     */
    private PackageManager manager;

    private void loadApps() {
        manager = getPackageManager();
        // ACTION_MAIN with CATEGORY_LAUNCHER selects activities that appear in a home-screen
        // launcher.
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> availableActivities = manager.queryIntentActivities(i, 0);
        Log.d(TAG, "Total Apps are " + availableActivities.size());
        // One AppDetail is added per launcher activity, so a package with two launcher activities
        // gets two entries sharing a package name.
        for (ResolveInfo ri : availableActivities) {
            AppDetail app = new AppDetail(ri.loadLabel(manager), ri.activityInfo.packageName,
                    ri.activityInfo.applicationInfo.flags, ri.activityInfo.loadIcon(manager));
            appDetails.add(app);
        }
        Log.d(TAG, "Data Saved");
        // Runs on the main thread after the whole query, so the grid appears only once every app
        // has been loaded.
        displayDataToGrid();
    }

    private void displayDataToGrid() {
        // This adapter is built over appDetails itself, while filter later replaces it with
        // adapters over matches.
        appListAdapter = new AppListAdapter(getApplicationContext(), R.layout.appdetailsadapterlayout, appDetails);
        gridViewAppList.setAdapter(appListAdapter);
        // Hides the loading overlay that covered the grid while apps were being loaded.
        findViewById(R.id.relativeLayoutLoading).setVisibility(View.INVISIBLE);
    }
}
