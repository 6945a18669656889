/*
 * Second page of the icon grid, built the same way as MainFragment but from
 * Util.arrayListIconModelsSecondFragment and its own first-time flag. showIcons fills that shared
 * list once from matching launcher activities, and showData pads it into a 20-slot grid of
 * BookCell objects each time the view is built. onItemLongClick appends an app and rebuilds the
 * grid. The drag callbacks report each phase in a Toast, and a drag cancelled before moving
 * toggles the dashboard's view pager through the DashBoardFragment stored by newInstance.
 */
package com.gartator.app.Fragments;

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
import android.widget.ImageButton;
import android.widget.Toast;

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

/**
 * As an ItemLongClickListener it takes apps to add to this page, and onCreateView publishes the
 * live instance in Util.secondFragment.
 */
public class SecondFragment extends Fragment implements ItemLongClickListener{
    static DashBoardFragment dashBoardFragmentContext;
    /**
     * The DashBoardFragment goes into a static field shared by every SecondFragment, so the last
     * one passed is the one changeViewPager calls.
     */
    public static SecondFragment newInstance(DashBoardFragment context) {
        SecondFragment fragment = new SecondFragment();
        dashBoardFragmentContext = context;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    String TAG = SecondFragment.class.getSimpleName();

    SimpleRecyclerView simpleRecyclerView;

    /**
     * Running counter advanced by showIcons and onItemLongClick; showData numbers its cells
     * independently.
     */
    int iconModelPosition = 0;
    /**
     * Cleared before each rebuild because showData passes the whole list to addCells.
     */
    List<SimpleCell> cells = new ArrayList<>();

    View fragmentView;

    ImageButton imageButtonEmail, imageButtonGallery, imageButtonMusic, imageButtonSbrowser;

    private PackageManager manager;
    /**
     * Each holds the last matching package of its kind found by showIcons.
     */
    String galleryPackageName, sbrowserPackageName, emailPackageName, musicPackageName;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here because the fragment manager attaches the
        // returned view itself.
        fragmentView = inflater.inflate(R.layout.fragment_second, container, false);
        Util.secondFragment = this;
        simpleRecyclerView = (SimpleRecyclerView) fragmentView.findViewById(R.id.gridRecyclerView);
        // A retained instance still holds the cells of its last view; the new grid starts empty.
        cells.clear();
        // Drag and drop is set up on the still-empty grid; the posted showData adds the cells
        // later.
        init();
        // Only the first view ever built scans for apps. The flag is cleared right after posting,
        // so later views show the icons already stored in Util.
        if (Util.booleanSecondFragmentFirstTime == true) {
            // Posted before the showData runnable on the same main-thread queue, so the list is
            // filled before showData reads it, even with zero delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showIcons();

                }
            }, 0);

        Util.booleanSecondFragmentFirstTime = false;
        }
        // Runs for every new view, after onCreateView has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showData(simpleRecyclerView, false);

            }
        }, 0);
        return fragmentView;
    }

    // Fills a grid of 20 slots: empty placeholders first, then the stored icons at the end.
    private void showData(SimpleRecyclerView simpleRecyclerView, boolean showHandle) {
        // These locals shadow the fields of the same names. Example: 4 stored icons give insertCount
        // 16, so slots 0–15 are empty placeholders and the icons fill 16–19. Above 20 icons
        // insertCount turns negative and the grid grows to one cell per icon. cells is appended to,
        // not cleared.
        int iconModelPosition = 0;
        int storedIconPosition = 0;
        int gridSize = 20;
        ArrayList<IconModel> arrayListIconModelsUpdated = new ArrayList<>();
        int insertCount = gridSize - Util.arrayListIconModelsSecondFragment.size();
        for (int i = 0; i < insertCount; i++) {
            // Placeholder slots carry an empty name, no drawable and showIcon false.
            IconModel iconModel = new IconModel(iconModelPosition, "", null, false);
            iconModelPosition++;
            arrayListIconModelsUpdated.add(iconModel);
        }
        // Copies each stored icon's name and drawable into a new IconModel numbered by slot,
        // reading the shared list from index 0.
        for (int i = insertCount; i < gridSize; i++) {
            IconModel iconModel = new IconModel(iconModelPosition, Util.arrayListIconModelsSecondFragment.get(storedIconPosition).getIconName(),
                    Util.arrayListIconModelsSecondFragment.get(storedIconPosition).getIconDrawable(), true);
            iconModelPosition = iconModelPosition + 1;
            storedIconPosition = storedIconPosition + 1;
            arrayListIconModelsUpdated.add(iconModel);
        }
        for (IconModel iconModel : arrayListIconModelsUpdated) {
            BookCell cell = new BookCell(getActivity(), iconModel);
            cell.setShowHandle(showHandle);
            cells.add(cell);
        }
        simpleRecyclerView.addCells(cells);
    }

    /**
     * Registers the drag callbacks; each phase shows a Toast and sets check (1 started, 2 moved, 3
     * dropped) so the cancel handler knows whether the cell moved.
     */
    private void init() {
        DragAndDropCallback<IconModel> dragAndDropCallback = new DragAndDropCallback<IconModel>() {
            @Override
            public boolean enableDefaultRaiseEffect() {
                return super.enableDefaultRaiseEffect();
            }

            @Override
            public void onCellDragStarted(SimpleRecyclerView simpleRecyclerView, View itemView, IconModel item, int position) {
                Toast.makeText(getActivity(),"Started dragging "+item+" at position "+position,Toast.LENGTH_SHORT).show();
                check = 1;
            }

            @Override
            public void onCellMoved(SimpleRecyclerView simpleRecyclerView, View itemView, IconModel item, int fromPosition, int toPosition) {
                Toast.makeText(getActivity(),"Moved "+item+" from position "+fromPosition+" to position "+toPosition,Toast.LENGTH_SHORT).show();
                check = 2;

            }

            @Override
            public void onCellDropped(SimpleRecyclerView simpleRecyclerView, View itemView, IconModel item, int fromPosition, int toPosition) {
                Toast.makeText(getActivity(),"Dragged "+item+" from position "+fromPosition+" to position "+toPosition,Toast.LENGTH_SHORT).show();
                check = 3;

            }

            @Override
            public void onCellDragCancelled(SimpleRecyclerView simpleRecyclerView, View itemView, IconModel item, int currentPosition) {
                Toast.makeText(getActivity(),"Cancelled dragging "+item+" at position "+currentPosition,Toast.LENGTH_SHORT).show();
                // Toggles the view pager only when the drag is cancelled with no move or drop
                // since it started, passing the value before the flip.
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

    int check = 0;

    /**
     * Forwards the mode to the dashboard. Any exception, including a NullPointerException when no
     * DashBoardFragment was stored, is printed and ignored.
     */
    private void changeViewPager(Boolean booleanViewPager) {
        try {
            dashBoardFragmentContext.onViewPagerLongClickListener(booleanViewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends an IconModel to the shared list for each launcher activity whose label is exactly
     * "Gallery" or whose package name matches one of three fixed patterns, in package-manager
     * order. String.matches compares the whole string as a regular expression.
     */
    private void showIcons() {

        manager = getActivity().getPackageManager();
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> availableActivities = manager.queryIntentActivities(i, 0);

        for(ResolveInfo ri:availableActivities){
            // The label test runs first, so an activity labelled "Gallery" is added by this branch
            // even if its package would also match. The localized label makes the result depend on
            // the device language.
            if (ri.loadLabel(manager).toString().matches("Gallery")) {
                galleryPackageName = ri.activityInfo.packageName;
                IconModel iconModel = new IconModel(iconModelPosition, galleryPackageName, ri.activityInfo.loadIcon(manager), true);
                Util.arrayListIconModelsSecondFragment.add(iconModel);
                iconModelPosition++;
            } else if (ri.activityInfo.packageName.matches("com.android.chrome")) {
                String chromePackageName = ri.activityInfo.packageName;
                IconModel iconModel = new IconModel(iconModelPosition, chromePackageName, ri.activityInfo.loadIcon(manager), true);
                Util.arrayListIconModelsSecondFragment.add(iconModel);
                iconModelPosition++;
            } else if (ri.activityInfo.packageName.matches("com.android.email")){
                emailPackageName = ri.activityInfo.packageName;
                IconModel iconModel = new IconModel(iconModelPosition, emailPackageName, ri.activityInfo.loadIcon(manager), true);
                Util.arrayListIconModelsSecondFragment.add(iconModel);
                iconModelPosition++;
            } else if (ri.activityInfo.packageName.matches("com.google.android.music")){
                musicPackageName = ri.activityInfo.packageName;
                IconModel iconModel = new IconModel(iconModelPosition, musicPackageName, ri.activityInfo.loadIcon(manager), true);
                Util.arrayListIconModelsSecondFragment.add(iconModel);
                iconModelPosition++;
            }
        }
    }

    /**
     * Appends the given app to the shared list, then clears the recycler view and cells, which
     * also drops the cell just built, and rebuilds through showData. Example: with 4 icons stored,
     * the fifth fills slot 19 and the placeholders drop from 16 to 15.
     */
    @Override
    public void onItemLongClick(String name, String label, Drawable icon) {
        Log.d(TAG, "onItemLongClick");
        IconModel iconModel = new IconModel(iconModelPosition, name, icon, true);
        Util.arrayListIconModelsSecondFragment.add(iconModel);
        BookCell cell = new BookCell(getActivity(), iconModel);
        cells.add(cell);
        iconModelPosition++;
        simpleRecyclerView.removeAllCells();
        cells.clear();
        showData(simpleRecyclerView, false);
    }

}
