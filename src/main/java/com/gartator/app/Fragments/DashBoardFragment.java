/*
 * Runs the launcher home screen: a wallpaper background, a swipeable pager of pages, shortcut
 * buttons for apps found on the device, quick toggles for Wi-Fi, Bluetooth and ringer mode, and a
 * web search field. onCreateView builds all of this and then defers showIcons, which fills in the
 * app icons and the package names the shortcut clicks need. A long press on the pager calls
 * changeViewPager(true) to enter an edit mode. In that mode the pager shrinks, a trailing page is
 * added, and buttons appear for picking a page transition or opening a settings panel. The back
 * handlers and changeViewPager(false) undo these steps. The mode is tracked both here, in
 * viewPosition, and in static Util flags that other code reads.
 */
package com.gartator.app.Fragments;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gartator.app.Adapter.SectionsPagerAdapter;
import com.gartator.app.Adapter.TransitionAdapter;
import com.gartator.app.AppListActivity;
import com.gartator.app.Interfaces.AddNewPageListener;
import com.gartator.app.Interfaces.BackPress;
import com.gartator.app.Interfaces.DashBoardFragmentWallpaperChangeListener;
import com.gartator.app.Interfaces.ImageListener;
import com.gartator.app.Interfaces.ItemLongClickListener;
import com.gartator.app.Interfaces.RecyclerViewClickListener;
import com.gartator.app.Interfaces.RemovePageListener;
import com.gartator.app.Interfaces.ViewPagerLongClickListener;
import com.gartator.app.Model.TransitionModel;
import com.gartator.app.R;
import com.gartator.app.Transformations.AntiClockSpinTransformation;
import com.gartator.app.Transformations.Clock_SpinTransformation;
import com.gartator.app.Transformations.CubeInDepthTransformation;
import com.gartator.app.Transformations.CubeInRotationTransformation;
import com.gartator.app.Transformations.CubeInScalingTransformation;
import com.gartator.app.Transformations.CubeOutDepthTransformation;
import com.gartator.app.Transformations.CubeOutRotationTransformation;
import com.gartator.app.Transformations.CubeOutScalingTransformation;
import com.gartator.app.Transformations.DepthTransformation;
import com.gartator.app.Transformations.FadeOutTransformation;
import com.gartator.app.Transformations.FanTransformation;
import com.gartator.app.Transformations.FidgetSpinTransformation;
import com.gartator.app.Transformations.GateTransformation;
import com.gartator.app.Transformations.HingeTransformation;
import com.gartator.app.Transformations.HorizontalFlipTransformation;
import com.gartator.app.Transformations.PopTransformation;
import com.gartator.app.Transformations.SpinnerTransformation;
import com.gartator.app.Transformations.TossTransformation;
import com.gartator.app.Transformations.VerticalFlipTransformation;
import com.gartator.app.Transformations.VerticalShutTransformation;
import com.gartator.app.Transformations.ZoomOutTransformation;
import com.gartator.app.UI.DashBoardActivity;
import com.gartator.app.Util;
import com.pddstudio.easyflashlight.EasyFlashlight;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for pager long clicks, page add and remove requests, transition picks,
 * wallpaper changes, back presses and item long clicks, so the pages and adapters call back into
 * this one fragment. viewPosition is the index of the last page in sectionsPagerAdapter. It starts
 * at 1 after the two initial pages and is kept at or below 4 by the add paths.
 */
public class DashBoardFragment extends Fragment implements ViewPagerLongClickListener, AddNewPageListener, RemovePageListener, RecyclerViewClickListener, DashBoardFragmentWallpaperChangeListener, BackPress, ItemLongClickListener {

    //Init
    String TAG = DashBoardFragment.class.getSimpleName();
    /**
     * The inflated root. Click handlers, changeViewPager and the back handlers look up layout
     * parts through it by id each time, so it must be set by onCreateView before any of them run.
     */
    View view;

    // UI Element
    ImageButton imageButtonContacts, imageButtonSMS, imageButtonMainMenu, imageButtonChrome, imageButtonCamera,
            imageButtonWifi, imageButtonMobileData, imageButtoBlueTooth, imageButtonGPS, imageButtonPhoneState, imageButtonTorchLight;
    /**
     * Target of the wallpaper loads started through changedWallpaper; it shows whatever Glide last
     * delivered.
     */
    ImageView imageViewDashboardBG;
    EditText editTextWebSearch;

    //View Pager
    ViewPager viewPagerDashBoardFragment;

    //Recycler View
    TransitionAdapter mAdapter;
    /**
     * Horizontal list of transition choices; it stays invisible except while the transition picker
     * is open in edit mode.
     */
    RecyclerView recyclerViewTransition;

    // Tab Dot
    TabLayout tabDotsDashBoardFragment;

    // Index of the last added page
    int viewPosition = 0;

    //Audio Manager
    AudioManager audioManager;

    //Package Manager
    private PackageManager manager;

    //Package Name
    String contactsPackageName, smsPackageName, chromePackageName, cameraPackageName;

    // Adapter
    SectionsPagerAdapter sectionsPagerAdapter;

    //List
    List<TransitionModel> transitionModels = new ArrayList<>();

    //Boolean
    Boolean wifiBoolean;

    //Check FLash Light
    Boolean checkFlashLight = true;


    // Factory method
    public static DashBoardFragment newInstance() {
        DashBoardFragment fragment = new DashBoardFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Keeps the soft keyboard hidden when the dashboard opens, even though the search field is
        // on screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        imageViewDashboardBG = (ImageView) view.findViewById(R.id.imageViewDashboardBG);
        imageButtonContacts = (ImageButton) view.findViewById(R.id.imageButtonContacts);
        imageButtonSMS = (ImageButton) view.findViewById(R.id.imageButtonSMS);
        imageButtonMainMenu = (ImageButton) view.findViewById(R.id.imageButtonMainMenu);
        imageButtonChrome = (ImageButton) view.findViewById(R.id.imageButtonChrome);
        imageButtonCamera = (ImageButton) view.findViewById(R.id.imageButtonCamera);
        viewPagerDashBoardFragment = (ViewPager) view.findViewById(R.id.viewPagerDashBoardFragment);
        tabDotsDashBoardFragment = (TabLayout) view.findViewById(R.id.tabDotsDashBoardFragment);
        imageButtonWifi = (ImageButton) view.findViewById(R.id.imageButtonWifi);
        imageButtonMobileData = (ImageButton) view.findViewById(R.id.imageButtonMobileData);
        imageButtoBlueTooth = (ImageButton) view.findViewById(R.id.imageButtoBlueTooth);
        imageButtonGPS = (ImageButton) view.findViewById(R.id.imageButtonGPS);
        imageButtonPhoneState = (ImageButton) view.findViewById(R.id.imageButtonPhoneState);

        // The edit-mode buttons and the settings panel start hidden; changeViewPager(true) and the
        // settings button reveal them later.
        view.findViewById(R.id.imageButtonTransition).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.imageButtonMainSettings).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.relativeLayoutSetting).setVisibility(View.INVISIBLE);

        // Basic View Pager Controller
        DashBoardActivity.getDashBoardFragmentContext(this);
        // Uses the activity's fragment manager, so the page fragments belong to the activity
        // rather than to this fragment.
        sectionsPagerAdapter = new SectionsPagerAdapter(getActivity().getSupportFragmentManager());
        sectionsPagerAdapter.init(this);
        // Seeds the pager with pages at indices 0 and 1; after the increment viewPosition is 1,
        // the index of the last page.
        sectionsPagerAdapter.add(viewPosition, "First");
        viewPosition++;
        sectionsPagerAdapter.add(viewPosition, "Second");
        viewPagerDashBoardFragment.setAdapter(sectionsPagerAdapter);
        viewPagerDashBoardFragment.setCurrentItem(0);
        // Passing true keeps the dot indicator in step with the adapter, so dots follow the pages
        // added and removed later.
        tabDotsDashBoardFragment.setupWithViewPager(viewPagerDashBoardFragment, true);
        viewPagerDashBoardFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d(TAG, "onPageScrolled" + position);
            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "onPageSelected" + position);
                // Publishes the current page index through Util for code outside this fragment.
                Util.pageSelected = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d(TAG, "onPageScrollStateChanged" + state);

            }
        });


        // Set Package Name to Button OnClickListener

        imageButtonContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays null when showIcons found no such app, so there is nothing to open.
                if (contactsPackageName == null) {
                    return;
                }
                // manager and contactsPackageName are both assigned in showIcons, so the null
                // check above also covers a click that arrives before showIcons has run.
                Intent i = manager.getLaunchIntentForPackage(contactsPackageName);
                startActivity(i);
            }
        });

        // Same pattern as the contacts button; each shortcut launches the package showIcons
        // matched for it, or does nothing if none matched.
        imageButtonSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (smsPackageName == null) {
                    return;
                }
                Intent i = manager.getLaunchIntentForPackage(smsPackageName);
                startActivity(i);
            }
        });

        imageButtonMainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores this fragment in Util before the app list opens, so code there can reach
                // this instance.
                Util.dashBoardFragment = DashBoardFragment.this;
                Intent intent = new Intent(getActivity(), AppListActivity.class);
                startActivity(intent);
            }
        });

        imageButtonChrome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chromePackageName == null) {
                    return;
                }
                Intent i = manager.getLaunchIntentForPackage(chromePackageName);
                startActivity(i);
            }
        });

        imageButtonCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraPackageName == null) {
                    return;
                }
                Intent i = manager.getLaunchIntentForPackage(cameraPackageName);
                startActivity(i);
            }
        });


        // Initialize Recycler View

        recyclerViewTransition = (RecyclerView) view.findViewById(R.id.recyclerViewTransition);
        // The adapter is bound to transitionModels while the list is still empty;
        // setTransitionData fills it afterwards and notifies the adapter.
        mAdapter = new TransitionAdapter(transitionModels, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewTransition.setLayoutManager(mLayoutManager);
        recyclerViewTransition.setItemAnimator(new DefaultItemAnimator());
        recyclerViewTransition.setAdapter(mAdapter);
        // Hidden here; the transition button shows it, and onTransitionBackPressed or
        // changeViewPager(false) hides it again.
        recyclerViewTransition.setVisibility(View.INVISIBLE);
        setTransitionData();

        // Swaps the two edit-mode buttons for the transition list. Util.booleanTransitions marks
        // this state, and onTransitionBackPressed or leaving edit mode undoes it.
        view.findViewById(R.id.imageButtonTransition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                view.findViewById(R.id.imageButtonTransition).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.imageButtonMainSettings).setVisibility(View.INVISIBLE);
                recyclerViewTransition.setVisibility(View.VISIBLE);
                Util.booleanTransitions = true;
            }
        });

        view.findViewById(R.id.imageButtonMainSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settings panel in place of the pager and the lower area.
                // Util.booleanSetting marks this state until onSettinBackPressed restores the
                // views. booleanAddDeletePage is cleared while settings are shown.
                view.findViewById(R.id.relativeLayoutViewPager).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.relativeLayoutBelow).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.relativeLayoutSetting).setVisibility(View.VISIBLE);
                Util.booleanAddDeletePage = false;
                Util.booleanSetting = true;
            }
        });


        imageButtonWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the live Wi-Fi state on each click instead of a cached flag, so the toggle
                // follows changes made outside the app.
                WifiManager wifi = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifi.isWifiEnabled()) {
                    wifi.setWifiEnabled(false);
                    // The wifi drawable stands for off and wifiselector for on, the same mapping
                    // checkWifiState uses at startup.
                    imageButtonWifi.setImageResource(R.drawable.wifi);
                } else {
                    wifi.setWifiEnabled(true);
                    imageButtonWifi.setImageResource(R.drawable.wifiselector);
                }
            }
        });

        imageButtonMobileData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mobile data is not toggled directly; an explicit component intent opens the
                // system data usage screen instead.
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                startActivity(intent);
            }
        });

        imageButtoBlueTooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // Null on a device without Bluetooth, which has nothing to switch.
                if (mBluetoothAdapter == null) {
                    return;
                }
                // The icon is switched before the adapter call. The log below may still report the
                // old state, because enable and disable return before the radio has changed.
                if (mBluetoothAdapter.isEnabled()) {
                    imageButtoBlueTooth.setImageResource(R.drawable.bluetooth);
                    mBluetoothAdapter.disable();
                } else {
                    imageButtoBlueTooth.setImageResource(R.drawable.bluetoothselector);
                    mBluetoothAdapter.enable();
                }
                Log.d(TAG, "BlueTooth is " + mBluetoothAdapter.isEnabled());
            }
        });

        imageButtonGPS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Location cannot be switched from here, so this opens the system location
                // settings screen.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

            }
        });


        imageButtonPhoneState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NotificationManager notificationManager=(NotificationManager)getActivity().getSystemService(Context.NOTIFICATION_SERVICE);


                 // On Android 6.0 and later, without Do Not Disturb policy access, the access
                 // settings screen is opened. The ringer change below is still attempted.
                 if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !notificationManager.isNotificationPolicyAccessGranted()){
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    startActivity(intent);
                }


                AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                Log.d(TAG, "Ringer Mode is" + audioManager.getRingerMode());

                // Cycle silent -> vibrate -> sound -> silent. Entering or leaving silent without
                // that access throws, so the mode and its icon stay as they are.
                try {
                    if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                        Log.d(TAG, "First Ringer Mode Silent is" + audioManager.getRingerMode());
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                        imageButtonPhoneState.setImageResource(R.drawable.vibrate);
                    } else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                        Log.d(TAG, "First Ringer Mode Vibrate is" + audioManager.getRingerMode());
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        imageButtonPhoneState.setImageResource(R.drawable.sound);
                    } else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                        Log.d(TAG, "First Ringer Mode Sound is" + audioManager.getRingerMode());
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                        imageButtonPhoneState.setImageResource(R.drawable.silent);
                    }
                } catch (SecurityException e) {
                    Log.d(TAG, "Ringer Mode not changed " + e.getMessage());
                }

                // Logs the mode as it stands after the attempt, so a failed change shows the
                // unchanged mode.
                if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                    Log.d(TAG, "Ringer Mode Silent is" + audioManager.getRingerMode());
                } else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                    Log.d(TAG, "Ringer Mode Vibrate is" + audioManager.getRingerMode());
                } else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                    Log.d(TAG, "Ringer Mode Sound is" + audioManager.getRingerMode());
                }


            }
        });


        // Side Button
        final ImageView imageViewSideButton = (ImageView) view.findViewById(R.id.imageViewSideButton);
        // The host activity must implement ImageListener; the cast is checked only when the side
        // button is clicked.
        imageViewSideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ImageListener) getActivity()).onClickSideImageListener();
            }
        });

        // Side Animation
        RotateAnimation rotate = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn about the view's center every 5000 ms, at constant speed, restarting
        // forever.
        rotate.setDuration(5000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.RESTART);
        imageViewSideButton.startAnimation(rotate);

        // EditText
        editTextWebSearch = (EditText) view.findViewById(R.id.editTextWebSearch);
        editTextWebSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is handled. The text is URL-encoded into a
                // Google query, opened in a browser, and then cleared. For any other action false
                // is returned, so the default editor handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.d(TAG, "Search " + v.getText().toString());
                    String url = "https://www.google.com/search?q=" + Uri.encode(v.getText().toString());
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);
                    editTextWebSearch.setText("");
                    handled = true;
                }
                return handled;
            }
        });


        view.findViewById(R.id.relativeLayoutSetting).setVisibility(View.INVISIBLE);

        // Sets the toggle icons from the current system state, so the screen matches reality
        // before any click.
        checkWifiState();

        checkBluetoothState();

        checkPhoneState();


        // A zero delay still posts showIcons to run after the current message, so onCreateView
        // returns its view before the package query runs. Until then the shortcut buttons keep
        // their layout icons and ignore clicks.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showIcons();
            }
        }, 0);


        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards permission results to the EasyFlashlight singleton so the flashlight library
        // can handle its own permission requests.
        EasyFlashlight.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Checked with the application context, like the Wi-Fi click handler.
     */
    private void checkWifiState() {
        WifiManager wifi = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi.isWifiEnabled()) {
            imageButtonWifi.setImageResource(R.drawable.wifiselector);
        } else {
            imageButtonWifi.setImageResource(R.drawable.wifi);
        }
    }

    private void checkBluetoothState() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth gets a null adapter and is shown as off.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            imageButtoBlueTooth.setImageResource(R.drawable.bluetoothselector);
        } else {
            imageButtoBlueTooth.setImageResource(R.drawable.bluetooth);
        }
    }


    private void checkPhoneState() {
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        Log.d(TAG, "Ringer Mode is" + audioManager.getRingerMode());

        // Only the three standard ringer modes change the icon; any other value leaves the current
        // icon in place.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            Log.d(TAG, "Ringer Mode Silent is" + audioManager.getRingerMode());
            imageButtonPhoneState.setImageResource(R.drawable.silent);
        } else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            Log.d(TAG, "Ringer Mode Vibrate is" + audioManager.getRingerMode());
            imageButtonPhoneState.setImageResource(R.drawable.vibrate);
        } else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            Log.d(TAG, "Ringer Mode Sound is" + audioManager.getRingerMode());
            imageButtonPhoneState.setImageResource(R.drawable.sound);
        }


    }


    /**
     * Called with a new wallpaper address; the image is loaded into the dashboard background.
     */
    @Override
    public void changedWallpaper(String imageURL) {
        Log.d(TAG, "DashBoardFragment " + imageURL);
        changeBGWallpaper(imageURL);
    }

    private void changeBGWallpaper(String imageURL) {
        DownloadImage(imageViewDashboardBG, imageURL);
    }

    private void DownloadImage(ImageView imageView, String imageURL) {
        // Glide first shows a half-size thumbnail, then cross-fades to the full image. It caches
        // both the source and the transformed result on disk, so reloading the same URL can skip
        // the network.
        Glide.with(getActivity())
                .load(imageURL)
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        System.out.println("Failed ");
                        return false;    // important to return false so the error placeholder can be placed
                    }

                    // Returning false here lets Glide put the loaded drawable into the view
                    // itself.
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        System.out.println("REady");
                        return false;
                    }
                })
                .into(imageView);
    }


    //View Pager Transitions
    @Override
    public void onRecyclerViewItemClick(String name) {
        // Maps the picked name to a PageTransformer. The transformer is cleared first, so "Simple"
        // and any unmatched name leave plain sliding. The names contain no regex characters, so
        // matches behaves like an exact comparison. For example, "Depth" sets DepthTransformation,
        // the pager scrolls to page 0, and one second later it scrolls to page 1 so the effect can
        // be seen.
        Log.d(TAG, "Name is " + name);
        viewPagerDashBoardFragment.setPageTransformer(false, null);
        if (name.matches("Simple")) {
        } else if (name.matches("Depth")) {
            viewPagerDashBoardFragment.setPageTransformer(false, new DepthTransformation());
        } else if (name.matches("ZoomOut")) {
            viewPagerDashBoardFragment.setPageTransformer(false, new ZoomOutTransformation());
        } else if (name.matches("ClockSpin")) {
            viewPagerDashBoardFragment.setPageTransformer(false, new Clock_SpinTransformation());
        } else if (name.matches("AntiClockSpin")) {
            viewPagerDashBoardFragment.setPageTransformer(false, new AntiClockSpinTransformation());
        } else if (name.matches("FidgetSpin")) {
            viewPagerDashBoardFragment.setPageTransformer(false, new FidgetSpinTransformation());
        } else if (name.matches("VerticalFlip")) {
            viewPagerDashBoardFragment.setPageTransformer(false, new VerticalFlipTransformation());
        } else if (name.matches("HorizontalFlip")) {
            viewPagerDashBoardFragment.setPageTransformer(false, new HorizontalFlipTransformation());
        } else if (name.matches("Pop")) {
            viewPagerDashBoardFragment.setPageTransformer(false, new PopTransformation());
        } else if (name.matches("FadeOut")) {
            viewPagerDashBoardFragment.setPageTransformer(false, new FadeOutTransformation());
        } else if (name.matches("CubeOutRotation")) {
            viewPagerDashBoardFragment.setPageTransformer(false, new CubeOutRotationTransformation());
        } else if (name.matches("CubeInRotation")) {
            viewPagerDashBoardFragment.setPageTransformer(false, new CubeInRotationTransformation());
        } else if (name.matches("CubeOutScaling")) {
            viewPagerDashBoardFragment.setPageTransformer(false, new CubeOutScalingTransformation());
        } else if (name.matches("CubeInScaling")) {
            viewPagerDashBoardFragment.setPageTransformer(false, new CubeInScalingTransformation());
        } else if (name.matches("CubeOutDepth")) {
            viewPagerDashBoardFragment.setPageTransformer(false, new CubeOutDepthTransformation());
        } else if (name.matches("CubeInDepth")) {
            viewPagerDashBoardFragment.setPageTransformer(false, new CubeInDepthTransformation());
        } else if (name.matches("Hinge")) {
            viewPagerDashBoardFragment.setPageTransformer(false, new HingeTransformation());
        } else if (name.matches("Gate")) {
            viewPagerDashBoardFragment.setPageTransformer(false, new GateTransformation());
        } else if (name.matches("Toss")) {
            viewPagerDashBoardFragment.setPageTransformer(false, new TossTransformation());
        } else if (name.matches("Fan")) {
            viewPagerDashBoardFragment.setPageTransformer(false, new FanTransformation());
        } else if (name.matches("Spinner")) {
            viewPagerDashBoardFragment.setPageTransformer(false, new SpinnerTransformation());
        } else if (name.matches("VerticalShut")) {
            viewPagerDashBoardFragment.setPageTransformer(false, new VerticalShutTransformation());
        }
        // Refreshes the pages so the new transformer is applied to them before the demonstration
        // scroll.
        sectionsPagerAdapter.notifyDataSetChanged();
        viewPagerDashBoardFragment.setCurrentItem(0, true);
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPagerDashBoardFragment.setCurrentItem(1, true);
            }
        }, 1000);
    }


    private void setTransitionData() {
        // Appends to the shared list in display order without clearing it. Only these nine names
        // appear in the picker, out of the many that onRecyclerViewItemClick recognises.
        transitionModels.add(new TransitionModel(R.drawable.simple, "Simple"));
        transitionModels.add(new TransitionModel(R.drawable.depthtransformation, "Depth"));
        transitionModels.add(new TransitionModel(R.drawable.zoomout, "ZoomOut"));
        transitionModels.add(new TransitionModel(R.drawable.clockspin, "ClockSpin"));
        transitionModels.add(new TransitionModel(R.drawable.anticlockspin, "AntiClockSpin"));
        transitionModels.add(new TransitionModel(R.drawable.fidgetspint, "FidgetSpin"));
        transitionModels.add(new TransitionModel(R.drawable.gatetransformation, "Gate"));
        transitionModels.add(new TransitionModel(R.drawable.fantransformation, "Fan"));
        transitionModels.add(new TransitionModel(R.drawable.spinner, "Spinner"));
        mAdapter.notifyDataSetChanged();
    }


    static public void setAutoOrientationEnabled(Context context, boolean enabled)
    {
        // Writes the system auto-rotate setting: true stores 1 and false stores 0.
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
    }


    private void showIcons() {
        // Also stores the PackageManager that the shortcut click handlers use to build launch
        // intents.
        manager = getActivity().getPackageManager();
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);

        // Lists every activity that appears in the launcher. Contacts, SMS and Chrome are matched
        // by exact package name, and the camera by an activity label equal to "Camera". Because of
        // the else-if chain, an activity matched by package is never tested by label. If several
        // activities match one button, the last one in the list sets both its icon and its
        // package.
        List<ResolveInfo> availableActivities = manager.queryIntentActivities(i, 0);
        for (ResolveInfo resolveInfo : availableActivities) {
            if (resolveInfo.activityInfo.packageName.matches("com.android.contacts")) {
                imageButtonContacts.setImageDrawable(resolveInfo.activityInfo.loadIcon(manager));
                contactsPackageName = resolveInfo.activityInfo.packageName;

            } else if (resolveInfo.activityInfo.packageName.matches("com.android.mms")) {
                imageButtonSMS.setImageDrawable(resolveInfo.activityInfo.loadIcon(manager));
                smsPackageName = resolveInfo.activityInfo.packageName;

            } else if (resolveInfo.activityInfo.packageName.matches("com.android.chrome")) {
                imageButtonChrome.setImageDrawable(resolveInfo.activityInfo.loadIcon(manager));
                chromePackageName = resolveInfo.activityInfo.packageName;
            } else if (resolveInfo.loadLabel(manager).toString().matches("Camera")) {
                imageButtonCamera.setImageDrawable(resolveInfo.activityInfo.loadIcon(manager));
                cameraPackageName = resolveInfo.activityInfo.packageName;
            }
        }
    }

    //ViewPager Long Click Interface
    @Override
    public void onViewPagerLongClickListener(Boolean booleanViewPager) {
        // Enters or leaves edit mode depending on the flag, then sets Util.booleanAddDeletePage so
        // other code knows page editing is active.
        Log.d(TAG, "Interface Called " + booleanViewPager);
        changeViewPager(booleanViewPager);
        Util.booleanAddDeletePage = true;
    }

    //AddNewPage Interface
    @Override
    public void addNewPageListener() {
        Log.d(TAG, "addNewPageListener Called");
        Log.d(TAG, "addNewPageListener View Position " + viewPosition);
        // Adds a page only while viewPosition is below 4, which allows at most five pages at
        // indices 0 to 4. For example, 1 becomes 2 and a page is added at index 2. At 4 nothing is
        // added and Util.booleanAddFragment is cleared instead. In every case the pager returns to
        // the first page.
        if (viewPosition < 4) {
            Log.d(TAG, "addNewPageListener View Position " + viewPosition);
            viewPosition = viewPosition + 1;
            sectionsPagerAdapter.add(viewPosition, "Second");
            sectionsPagerAdapter.notifyDataSetChanged();

            int offSet = viewPosition - 1;
            Log.d(TAG, "Off Set is " + offSet);
        } else if (viewPosition == 4) {
            Util.booleanAddFragment = false;
            Log.d(TAG, "addNewPageListener View Position " + viewPosition);
        } else {
            Log.d(TAG, "addNewPageListener View Position " + viewPosition);
        }
        viewPagerDashBoardFragment.setCurrentItem(0);
    }

    //RemovePage Interface
    @Override
    public void removePageListener(int position) {
        Log.d(TAG, "removePageListener " + position);
        // Only indices 2 to 4 can be removed, so the first two pages stay. For index 4 the page is
        // removed and then a fresh page is added at the same index. With viewPosition at 4 it goes
        // to 3 and back to 4, and booleanAddFragment is set again. This way a trailing page stays
        // in place after the last page is deleted.
        if (position == 2) {
            Log.d(TAG, "FifthFragment removePageListener");
            sectionsPagerAdapter.remove(position);
            viewPosition = viewPosition - 1;
            sectionsPagerAdapter.notifyDataSetChanged();
        } else if (position == 3) {
            Log.d(TAG, "FifthFragment removePageListener");
            sectionsPagerAdapter.remove(position);
            viewPosition = viewPosition - 1;
            sectionsPagerAdapter.notifyDataSetChanged();
        } else if (position == 4) {
            Log.d(TAG, "FifthFragment removePageListener");
            sectionsPagerAdapter.remove(position);
            viewPosition = viewPosition - 1;
            sectionsPagerAdapter.notifyDataSetChanged();
            Util.booleanAddFragment = true;
            viewPosition = viewPosition + 1;
            sectionsPagerAdapter.add(viewPosition, "" + viewPosition);
            sectionsPagerAdapter.notifyDataSetChanged();
            int offSet = viewPosition - 1;
            Log.d(TAG, "Off Set is " + offSet);
        }
        viewPagerDashBoardFragment.setCurrentItem(0);
    }


    void changeViewPager(Boolean booleanViewPager) {

        // Entering edit mode animates the pager's margins to 30 over 500 ms. It also appends a
        // trailing page when there is room and sets Util.booleanAddFragment. For example,
        // viewPosition 1 becomes 2 with a page "2" added. Finally it swaps the bottom menu for the
        // transition and settings buttons.
        if (booleanViewPager) {
            ViewPropertyObjectAnimator
                    .animate(view.findViewById(R.id.relativeLayoutViewPager))
                    .leftMargin(30)
                    .rightMargin(30)
                    .topMargin(30)
                    .bottomMargin(30)
                    .setDuration(500)
                    .start();
            Log.d(TAG, "Count Number " + Util.countNumber);
            Log.d(TAG, "View Position " + viewPosition);
            if (viewPosition < 4) {
                Util.booleanAddFragment = true;
                viewPosition = viewPosition + 1;
                sectionsPagerAdapter.add(viewPosition, "" + viewPosition);
                sectionsPagerAdapter.notifyDataSetChanged();
                Log.d(TAG, "Before OFf Screen Limit " + viewPagerDashBoardFragment.getOffscreenPageLimit());
            }

            // Gives the shrunken pager a fixed-color backdrop, which the exit branch clears by
            // setting the background to null.
            view.findViewById(R.id.relativeLayoutViewPager).setBackground(new ColorDrawable(Color.parseColor("#68e1dada")));
            view.findViewById(R.id.linearLayoutMenu).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.imageButtonTransition).setVisibility(View.VISIBLE);
            view.findViewById(R.id.imageButtonMainSettings).setVisibility(View.VISIBLE);
        } else {
            // Leaving edit mode animates the margins back to 0 over 1000 ms. It restores the menu,
            // hides the edit buttons and the transition list, and resets Util.booleanTransitions.
            ViewPropertyObjectAnimator
                    .animate(view.findViewById(R.id.relativeLayoutViewPager))
                    .margin(0)
                    .setDuration(1000)
                    .start();
            view.findViewById(R.id.relativeLayoutViewPager).setBackground(null);
            view.findViewById(R.id.linearLayoutMenu).setVisibility(View.VISIBLE);
            view.findViewById(R.id.imageButtonTransition).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.imageButtonMainSettings).setVisibility(View.INVISIBLE);
            recyclerViewTransition.setVisibility(View.INVISIBLE);
            Util.booleanTransitions = false;
            // Removes the trailing page added on entry, but only if booleanAddFragment still marks
            // it. For example, viewPosition 2 drops back to 1. addNewPageListener clears this flag
            // at the five-page limit, and then no page is removed here.
            if (Util.booleanAddFragment) {
                Util.booleanAddFragment = false;
                sectionsPagerAdapter.remove(viewPosition);
                viewPosition = viewPosition - 1;
                sectionsPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewPagerBackPressed() {
        // Leaves edit mode and resets the shared flags so the pager counts as back in its normal
        // state.
        changeViewPager(false);
        Util.booleanAddDeletePage = false;
        Util.booleanViewPager = true;
        Util.booleanAnimation = false;
    }

    @Override
    public void onSettinBackPressed() {
        // Restores the pager and lower area hidden by the settings button. It then leaves edit
        // mode as well, so one back press from settings returns to the normal dashboard.
        view.findViewById(R.id.relativeLayoutViewPager).setVisibility(View.VISIBLE);
        view.findViewById(R.id.relativeLayoutBelow).setVisibility(View.VISIBLE);
        view.findViewById(R.id.relativeLayoutSetting).setVisibility(View.INVISIBLE);
        onViewPagerBackPressed();
        Util.booleanSetting = false;
    }

    @Override
    public void onTransitionBackPressed() {
        // Reverses the transition button's click: the two edit buttons come back and the
        // transition list is hidden.
        view.findViewById(R.id.imageButtonTransition).setVisibility(View.VISIBLE);
        view.findViewById(R.id.imageButtonMainSettings).setVisibility(View.VISIBLE);
        recyclerViewTransition.setVisibility(View.INVISIBLE);
        Util.booleanTransitions = false;
    }

    @Override
    public void onItemLongClick(String name, String label, Drawable icon) {
        // Only logs; a long click on an item causes no other change here.
        Log.d(TAG, "onItemLongClick");
    }
}
