/*
 * Shows a home-screen style grid of app icons in a SimpleRecyclerView and lets the user drag cells
 * or long-press to flip a view-pager mode kept in Util. The icon list lives in
 * Util.arrayListIconModelsMainFragment, so it outlives any one view. showIcons fills it once from
 * launcher activities that match a fixed set of package names or one label. bindBooks turns it
 * into a padded 20-slot grid of BookCell objects each time the view is built, and onItemLongClick
 * appends an icon and rebuilds. The root long-press, and a drag cancelled before it moves, call
 * back into the DashBoardFragment stored by newInstance.
 */
package com.gartator.app.Fragments;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.github.evsavia.draggablegridview.DraggableGridView;
import com.jaychang.srv.SimpleCell;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.behavior.DragAndDropCallback;
import com.gartator.app.BookCell;
import com.gartator.app.Interfaces.ItemLongClickListener;
import com.gartator.app.Model.IconModel;
import com.gartator.app.R;
import com.gartator.app.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.askerov.dynamicgrid.DynamicGridView;

/**
 * As an ItemLongClickListener it takes apps to add to this page, and onCreateView publishes the
 * live instance in Util.mainFragment.
 */
public class MainFragment extends Fragment implements ItemLongClickListener {

    static Random random = new Random();

    DraggableGridView draggableGridViewFragmentMain;

    EditText editTextWebSearch;

    ImageButton imageButtonCamera, imageButtonChrome, imageButtonContacts, imageButtonPlayStore, imageButtonSMS, imageButtonSettings;

    private DynamicGridView dynamicGrid;

    private PackageManager manager;

    private String[] vietnameseAlphabets = {"A", "B", "C", "D", "E", "F"};

    View fragmentView;

    String TAG = MainFragment.class.getSimpleName();

    /**
     * The DashBoardFragment goes into a static field, so every MainFragment shares whichever one
     * was passed last; changeViewPager reaches it only through that field.
     */
    public static MainFragment newInstance(DashBoardFragment context) {
        MainFragment fragment = new MainFragment();
        dashBoardFragmentContext = context;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    SimpleRecyclerView simpleRecyclerView;

    /**
     * Running counter for IconModel positions, advanced by showIcons and onItemLongClick;
     * bindBooks has a local of the same name and numbers cells by slot instead.
     */
    int iconModelPosition = 0;

    /**
     * Cells handed to the recycler view; bindBooks appends to it and passes the whole list to
     * addCells, so it is cleared first wherever the grid is rebuilt.
     */
    List<SimpleCell> cells = new ArrayList<>();

    /**
     * Each is set by showIcons to the last matching package of its kind and is never reset between
     * scans.
     */
    String smsPackageName, contactsPackageName, settingsPackageName, playStorePackageName, chromePackageName, cameraPackageName;

    static DashBoardFragment dashBoardFragmentContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here because the fragment manager attaches the
        // returned view itself.
        fragmentView = inflater.inflate(R.layout.fragment_main, container, false);
        Util.mainFragment = this;
        simpleRecyclerView = (SimpleRecyclerView) fragmentView.findViewById(R.id.gridRecyclerView);
        // A retained instance still holds the cells of its last view; the new grid starts empty.
        cells.clear();
        // Drag and drop is enabled while the grid is still empty; the posted bindBooks adds the
        // cells later.
        init();
        simpleRecyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "Called");

            }
        });
        // Passes the current Util.booleanViewPager to the dashboard before flipping it, and keeps
        // Util.booleanAnimation the opposite of the new value: from true, the dashboard gets true,
        // then booleanViewPager becomes false and booleanAnimation true. Returning false leaves
        // the long-press unconsumed.
        fragmentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.d(TAG, "MainFragment onLongClick Called");
                if (Util.booleanViewPager == true) {
                    changeViewPager(Util.booleanViewPager);
                    Util.booleanViewPager = false;
                    Util.booleanAnimation = true;
                } else {
                    changeViewPager(Util.booleanViewPager);
                    Util.booleanViewPager = true;
                    Util.booleanAnimation = false;
                }
                return false;
            }
        });
        // The shared icon list is filled only for the first view ever built; the flag is cleared
        // as soon as the scan is posted, so later views reuse the icons already in Util.
        if (Util.booleanMainFragmentFirstTime == true) {
            // A zero delay still defers showIcons until after onCreateView returns. Both runnables
            // go to the main thread's queue, and this one is posted first, so the list is filled
            // before bindBooks reads it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showIcons();

                }
            }, 0);

            Util.booleanMainFragmentFirstTime = false;
        }
            // Runs for every new view, so the grid always reflects what the shared list holds at
            // that moment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindBooks(simpleRecyclerView, false);

                }
            }, 0);
        return fragmentView;
    }

    /**
     * Shows one cell per stored icon with no empty padding slots, unlike bindBooks, and appends to
     * cells without clearing it.
     */
    private void displayData() {
        for (IconModel iconModel : Util.arrayListIconModelsMainFragment) {
            BookCell cell = new BookCell(getActivity(), iconModel);
            cell.setShowHandle(false);
            cells.add(cell);
        }
        simpleRecyclerView.addCells(cells);
    }

    /**
     * Searches the installed widget providers for one fixed package and provider class, then
     * builds a host view for it under a newly allocated widget id. If nothing matches,
     * appWidgetInfo stays the empty AppWidgetProviderInfo made before the loop, and that is what
     * createView receives.
     */
    private void showWidget(View fragmentView) {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getActivity());
        AppWidgetHost appWidgetHost = new AppWidgetHost(getActivity(), 2);
        AppWidgetProviderInfo appWidgetInfo = new AppWidgetProviderInfo();
        final int appWidgetId = appWidgetHost.allocateAppWidgetId();
        List<String> appNames = new ArrayList<String>();
        List<AppWidgetProviderInfo> providers = appWidgetManager.getInstalledProviders();
        for (int i = 0; i < providers.size(); ++i) {
            if (providers.get(i).provider.getPackageName().equals("com.google.android.googlequicksearchbox")
                    && providers.get(i).provider.getClassName().equals("com.google.android.googlequicksearchbox.SearchWidgetProvider")) {
                Log.d(TAG, "Matched " + providers.get(i).provider.getClassName());
                Log.d(TAG, "Matched " + providers.get(i).provider.getPackageName());
                Log.d(TAG, "Matched " + providers.get(i).provider.getShortClassName());
                appWidgetInfo = providers.get(i);
                break;
            }
        }
        AppWidgetHostView appWidgetView = appWidgetHost.createView(getActivity(), appWidgetId, appWidgetInfo);
        appWidgetView.setAppWidget(appWidgetId, appWidgetInfo);
    }

    /**
     * Registers the drag callbacks. The check field records the last drag phase (1 started, 2
     * moved, 3 dropped) so that a cancel can tell whether the cell ever moved.
     */
    private void init() {
        DragAndDropCallback<IconModel> dragAndDropCallback = new DragAndDropCallback<IconModel>() {
            @Override
            public boolean enableDefaultRaiseEffect() {
                return super.enableDefaultRaiseEffect();
            }

            @Override
            public void onCellDragStarted(SimpleRecyclerView simpleRecyclerView, View itemView, IconModel item, int position) {
                Log.d(TAG, "Started dragging " + item + " at position " + position);
                check = 1;
            }

            @Override
            public void onCellMoved(SimpleRecyclerView simpleRecyclerView, View itemView, IconModel item, int fromPosition, int toPosition) {
                Log.d(TAG, "Moved " + item + " from position " + fromPosition + " to position " + toPosition);
                if (toPosition == 2)
                    Log.d(TAG, "Remove Clicked");
                check = 2;
            }

            @Override
            public void onCellDropped(SimpleRecyclerView simpleRecyclerView, View itemView, IconModel item, int fromPosition, int toPosition) {
                Log.d(TAG, "Dragged " + item + " from position " + fromPosition + " to position " + toPosition);
                // The drop only records the phase and logs the shared list and the cells; neither
                // list is reordered in this callback.
                check = 3;
                Log.d(TAG, "Original Array is " + Util.arrayListIconModelsMainFragment);
                Log.d(TAG, "Original Cell is " + cells);


            }

            @Override
            public void onCellDragCancelled(SimpleRecyclerView simpleRecyclerView, View itemView, IconModel item, int currentPosition) {
                Log.d(TAG, "Cancelled dragging " + item + " at position " + currentPosition);
                // A drag cancelled while check is still 1, with no move or drop since it started,
                // toggles the view pager the same way the root long-press does. Unlike that
                // handler, it leaves Util.booleanAnimation as it was.
                if (check == 1) {
                    if (Util.booleanViewPager) {
                        changeViewPager(Util.booleanViewPager);
                        Util.booleanViewPager = false;
                    } else {
                        changeViewPager(Util.booleanViewPager);
                        Util.booleanViewPager = true;
                    }
                }
            }
        };
        simpleRecyclerView.enableDragAndDrop(dragAndDropCallback);
    }

    /**
     * Blanks a slot by replacing it with a placeholder that has an empty name, no drawable and
     * showIcon false, so the list keeps its size; fromPosition must be inside the list or set
     * throws.
     */
    private void removeItem(int fromPosition, int toPosition) {
        IconModel iconModel = new IconModel(fromPosition, "", null, false);
        Util.arrayListIconModelsMainFragment.set(fromPosition, iconModel);

    }

    /**
     * Swaps two entries of the shared list through a temporary. For example, moving from 1 to 4
     * puts the old item 4 at index 1 and item 1 at index 4; both indices must be in range.
     */
    private void moveArrayListPositions(int fromPosition, int toPosition) {
        IconModel iconModelTemp = Util.arrayListIconModelsMainFragment.get(toPosition);
        Util.arrayListIconModelsMainFragment.set(toPosition, Util.arrayListIconModelsMainFragment.get(fromPosition));
        Util.arrayListIconModelsMainFragment.set(fromPosition, iconModelTemp);
        Log.d(TAG, "Updated Array is " + Util.arrayListIconModelsMainFragment);
    }

    /**
     * Swaps two strings in place through a temporary; both indices must be within oneList.
     */
    void swap(int i, int j, ArrayList<String> oneList) {
        String temp = oneList.get(j);
        oneList.set(j, oneList.get(i));
        oneList.set(i, temp);
    }

    /**
     * Drag phase written by the callbacks in init; 0 until the first drag starts.
     */
    int check = 0;

    Boolean isShowTopIcons = true;

    private void hideTopIcons(List<SimpleCell> allCells) {
    }

    /**
     * Rebuilds the grid from the shared list, one cell per icon with no padding, after marking the
     * item at index 2 hidden. Only that index is touched, so a list shorter than three leaves
     * every flag unchanged. The flag is set on the shared IconModel itself, so it persists into
     * later rebuilds from that list.
     */
    private void hideTopIcons()  {
        simpleRecyclerView.removeAllCells();
        cells.clear();
        for (int i = 0; i < Util.arrayListIconModelsMainFragment.size(); i++) {
            if (i == 2) {
                Util.arrayListIconModelsMainFragment.get(i).setShowIcon(false);
            }
        }
        for (IconModel iconModel : Util.arrayListIconModelsMainFragment) {
            BookCell cell = new BookCell(getActivity(), iconModel);
            cell.setShowHandle(false);
            cells.add(cell);
        }
        simpleRecyclerView.addCells(cells);

    }
    /**
     * Counterpart of hideTopIcons: it sets index 2 visible again and rebuilds the grid the same
     * way.
     */
    private void showTopIcons()  {
        simpleRecyclerView.removeAllCells();
        cells.clear();
        for (int i = 0; i < Util.arrayListIconModelsMainFragment.size(); i++) {
            if (i == 2) {
                Util.arrayListIconModelsMainFragment.get(i).setShowIcon(true);
            }
        }
        for (IconModel iconModel : Util.arrayListIconModelsMainFragment) {
            BookCell cell = new BookCell(getActivity(), iconModel);
            cell.setShowHandle(false);
            cells.add(cell);
        }
        simpleRecyclerView.addCells(cells);

    }

    /**
     * Shadowed inside bindBooks by a local of the same name.
     */
    ArrayList<IconModel> arrayListIconModelsUpdated;

    // Fills a grid of 20 slots: empty placeholders first, then the stored icons at the end.
    private void bindBooks(SimpleRecyclerView simpleRecyclerView, boolean showHandle) {
        int iconModelPosition = 0;
        int storedIconPosition = 0;

        ArrayList<IconModel> arrayListIconModelsUpdated = new ArrayList<>();

        int gridSize = 20;

        // Example: 7 stored icons give insertCount 13, so slots 0–12 are placeholders and the icons
        // fill 13–19 in list order. With more than 20 icons insertCount is negative, the first loop
        // is skipped and the second runs once per icon, so the grid grows past 20.
        int insertCount = gridSize - Util.arrayListIconModelsMainFragment.size();
        for (int i = 0; i < insertCount; i++) {
            // Placeholders have an empty name, no drawable and showIcon false, and take slot
            // numbers from 0 upward.
            IconModel iconModel = new IconModel(iconModelPosition, "", null, false);
            iconModelPosition++;
            arrayListIconModelsUpdated.add(iconModel);
        }
        for (int i = insertCount; i < gridSize; i++) {
            // Stored icons are copied into new IconModel objects numbered by slot, so the entries
            // in Util keep their own positions. storedIconPosition walks the shared list from its
            // start.
            IconModel iconModel = new IconModel(iconModelPosition, Util.arrayListIconModelsMainFragment.get(storedIconPosition).getIconName(),
                    Util.arrayListIconModelsMainFragment.get(storedIconPosition).getIconDrawable(), true);
            iconModelPosition = iconModelPosition + 1;
            storedIconPosition = storedIconPosition + 1;
            arrayListIconModelsUpdated.add(iconModel);
        }
        // Every cell gets the same showHandle; the callers here pass false.
        for (IconModel iconModel : arrayListIconModelsUpdated) {
            BookCell cell = new BookCell(getActivity(), iconModel);
            cell.setShowHandle(showHandle);
            cells.add(cell);
        }
        simpleRecyclerView.addCells(cells);
    }

    /**
     * Forwards the mode to the dashboard. Any exception, including a NullPointerException when no
     * DashBoardFragment was stored, is printed and swallowed, so the gesture handlers carry on.
     */
    private void changeViewPager(Boolean booleanViewPager) {
        try {
            dashBoardFragmentContext.onViewPagerLongClickListener(booleanViewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Appends one IconModel to the shared list for each launcher activity whose package name
     * matches one of six fixed patterns, or whose label is exactly "Camera", in the order the
     * package manager returns them. String.matches treats each pattern as a regular expression
     * over the whole name. A package with several launcher activities adds one entry per activity.
     */
    private void showIcons() {

        manager = getActivity().getPackageManager();
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> availableActivities = manager.queryIntentActivities(i, 0);

        for (ResolveInfo ri : availableActivities) {
            if (ri.activityInfo.packageName.matches("com.android.mms")) {
                smsPackageName = ri.activityInfo.packageName;
                IconModel iconModel = new IconModel(iconModelPosition, smsPackageName, ri.activityInfo.loadIcon(manager), true);
                Util.arrayListIconModelsMainFragment.add(iconModel);
                iconModelPosition++;
            } else if (ri.activityInfo.packageName.matches("com.android.contacts")) {
                contactsPackageName = ri.activityInfo.packageName;
                IconModel iconModel = new IconModel(iconModelPosition, contactsPackageName, ri.activityInfo.loadIcon(manager), true);
                Util.arrayListIconModelsMainFragment.add(iconModel);
                iconModelPosition++;
            } else if (ri.activityInfo.packageName.matches("com.android.settings")) {
                settingsPackageName = ri.activityInfo.packageName;
                IconModel iconModel = new IconModel(iconModelPosition, settingsPackageName, ri.activityInfo.loadIcon(manager), true);
                Util.arrayListIconModelsMainFragment.add(iconModel);
                iconModelPosition++;
            } else if (ri.activityInfo.packageName.matches("com.android.vending")) {
                playStorePackageName = ri.activityInfo.packageName;
                IconModel iconModel = new IconModel(iconModelPosition, playStorePackageName, ri.activityInfo.loadIcon(manager), true);
                Util.arrayListIconModelsMainFragment.add(iconModel);
                iconModelPosition++;
            } else if (ri.activityInfo.packageName.matches("com.android.chrome")) {
                chromePackageName = ri.activityInfo.packageName;
                IconModel iconModel = new IconModel(iconModelPosition, chromePackageName, ri.activityInfo.loadIcon(manager), true);
                Util.arrayListIconModelsMainFragment.add(iconModel);
                iconModelPosition++;
            } else if (ri.activityInfo.packageName.matches("com.google.android.youtube")) {
                String youTubePackageName = ri.activityInfo.packageName;
                IconModel iconModel = new IconModel(iconModelPosition, youTubePackageName, ri.activityInfo.loadIcon(manager), true);
                Util.arrayListIconModelsMainFragment.add(iconModel);
                iconModelPosition++;
            } else if (ri.loadLabel(manager).toString().matches("Camera")) {
                cameraPackageName = ri.activityInfo.packageName;
                IconModel iconModel = new IconModel(iconModelPosition, cameraPackageName, ri.activityInfo.loadIcon(manager), true);
                Util.arrayListIconModelsMainFragment.add(iconModel);
                iconModelPosition++;

            }

        }
    }


    /**
     * Appends the given app to the shared list, then clears the recycler view and cells, which
     * also drops the cell just built, and rebuilds through bindBooks so the icon appears at the
     * end of the padded grid. Example: with 7 icons stored, the eighth lands in slot 19 and the
     * placeholders shrink from 13 to 12.
     */
    @Override
    public void onItemLongClick(String name, String label, Drawable icon) {
        Log.d(TAG, "onItemLongClick");
        IconModel iconModel = new IconModel(iconModelPosition, name, icon, true);
        Util.arrayListIconModelsMainFragment.add(iconModel);
        BookCell cell = new BookCell(getActivity(), iconModel);
        cells.add(cell);
        iconModelPosition++;
        simpleRecyclerView.removeAllCells();
        cells.clear();
        bindBooks(simpleRecyclerView, false);
    }
}
