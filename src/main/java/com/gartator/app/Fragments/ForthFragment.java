/*
 * Holds a twenty-slot grid of app icons in a SimpleRecyclerView, drawn from the shared list
 * Util.arrayListIconModelsForthFragment, with drag and drop enabled on its cells. onCreateView
 * attaches the drag callbacks through init, then showData pads the list with blank slots and adds
 * one cell per slot. onItemLongClick appends a new icon to the shared list and redraws the whole
 * grid. showIcons can seed that list from launcher activities picked by label or package name. A
 * drag cancelled right after it starts toggles Util.booleanViewPager and passes the prior value to
 * the DashBoardFragment held by newInstance.
 */
package com.gartator.app.Fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class ForthFragment extends Fragment implements ItemLongClickListener {
    String TAG = ForthFragment.class.getSimpleName();
    SimpleRecyclerView simpleRecyclerView;
    View fragmentView;
    View view;
    /**
     * Static, so all ForthFragment instances use the dashboard from the most recent newInstance
     * call; null before any call.
     */
    static DashBoardFragment dashBoardFragmentContext;
    private PackageManager manager;
    /**
     * Tracks the latest drag event (1 started, 2 moved, 3 dropped) so the cancel handler can tell
     * whether anything happened after the start.
     */
    int check = 0;
    /**
     * Shared by showIcons and onItemLongClick to number new icons from zero per instance; showData
     * ignores these numbers and renumbers slots 0–19.
     */
    int iconModelPosition = 0;

    public ForthFragment() {
    }

    /**
     * Returns a fragment with no arguments bundle and replaces the static dashboard reference with
     * the given one.
     */
    public static ForthFragment newInstance(DashBoardFragment context) {
        ForthFragment fragment = new ForthFragment();
        dashBoardFragmentContext = context;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.fragment_forth, container, false);
        // Exposes this instance through a static Util field, overwritten on every view creation.
        Util.forthFragment = this;
        simpleRecyclerView = (SimpleRecyclerView) fragmentView.findViewById(R.id.gridRecyclerView);
        // A retained instance still holds the cells of its last view; the new grid starts empty.
        cells.clear();
        init();
        // Only clears the first-time flag on the first view creation; nothing else here depends on
        // it.
        if (Util.booleanForthFragmentFirstTime) {
            Util.booleanForthFragmentFirstTime = false;
        }
        showData(simpleRecyclerView,false);
        return fragmentView;
    }

    private void init() {
        DragAndDropCallback dragAndDropCallback = new DragAndDropCallback<IconModel>() {

            @Override
            public boolean enableDefaultRaiseEffect() {
                return super.enableDefaultRaiseEffect();
            }

            @Override
            public void onCellDragStarted(SimpleRecyclerView simpleRecyclerView, View itemView, IconModel item, int position) {
                check = 1;
            }

            @Override
            public void onCellMoved(SimpleRecyclerView simpleRecyclerView, View itemView, IconModel item, int fromPosition, int toPosition) {
                check = 2;
            }

            @Override
            public void onCellDropped(SimpleRecyclerView simpleRecyclerView, View itemView, IconModel item, int fromPosition, int toPosition) {
                check = 3;
            }

            @Override
            public void onCellDragCancelled(SimpleRecyclerView simpleRecyclerView, View itemView, IconModel item, int currentPosition) {
                // Only a start with no later move or drop leaves check at 1. The dashboard then
                // gets the current flag, which is inverted afterwards: false is sent and the flag
                // becomes true, for example.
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

    private void changeViewPager(Boolean booleanViewPager) {
        try {
            // Exceptions from the dashboard, a NullPointerException before newInstance has run
            // among them, are printed and not rethrown, so the callback finishes.
            dashBoardFragmentContext.onViewPagerLongClickListener(booleanViewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the PackageManager for every activity answering a MAIN intent in the LAUNCHER category
     * and appends an icon model for each match, in the order the query returns them. Earlier
     * entries stay, so each call adds again, and an app with several launcher activities can add
     * several icons.
     */
    private void showIcons() {

        manager = getActivity().getPackageManager();
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> availableActivities = manager.queryIntentActivities(i, 0);
        for (ResolveInfo ri : availableActivities) {

            // This branch tests the visible label and the others test the package name;
            // String.matches compares the whole string as a regular expression, so a label such as
            // "Gallery Pro" is not picked.
            if (ri.loadLabel(manager).toString().matches("Gallery")) {
                String packageName = ri.activityInfo.packageName;
                Drawable drawable = ri.activityInfo.loadIcon(manager);
                // The model keeps the package name, not the label, as its name, together with the
                // next free position.
                IconModel iconModel = new IconModel(iconModelPosition, packageName, drawable, true);
                Util.arrayListIconModelsForthFragment.add(iconModel);
                iconModelPosition++;
            } else if (ri.activityInfo.packageName.matches("com.android.chrome")) {
                String packageName = ri.activityInfo.packageName;
                Drawable drawable = ri.activityInfo.loadIcon(manager);
                IconModel iconModel = new IconModel(iconModelPosition, packageName, drawable, true);
                Util.arrayListIconModelsForthFragment.add(iconModel);
                iconModelPosition++;
            } else if (ri.activityInfo.packageName.matches("com.android.email")) {
                String packageName = ri.activityInfo.packageName;
                Drawable drawable = ri.activityInfo.loadIcon(manager);
                IconModel iconModel = new IconModel(iconModelPosition, packageName, drawable, true);
                Util.arrayListIconModelsForthFragment.add(iconModel);
                iconModelPosition++;

            } else if (ri.activityInfo.packageName.matches("com.google.android.music")) {
                String packageName = ri.activityInfo.packageName;
                Drawable drawable = ri.activityInfo.loadIcon(manager);
                IconModel iconModel = new IconModel(iconModelPosition, packageName, drawable, true);
                Util.arrayListIconModelsForthFragment.add(iconModel);
                iconModelPosition++;
            }
        }

    }
    List<SimpleCell> cells = new ArrayList<>();

    // Fills the grid with empty slots first, then the saved icons in the remaining positions
    private void showData(SimpleRecyclerView simpleRecyclerView,boolean showHandle) {
        int totalSize = 20;
        int iconModelPositionUpdated = 0;
        ArrayList<IconModel> arrayListIconModelsUpdated = new ArrayList<>();
        int j = 0;
        int i = 0;
        // Count of empty slots placed before the icons: with 4 icons it is 16, giving blanks at
        // 0–15 and icons at 16–19. Past 20 icons it turns negative, the first loop does nothing
        // and the second runs once per icon, so every icon appears and none is blank.
        int newSize = totalSize - Util.arrayListIconModelsForthFragment.size();
        for (i = 0; i < newSize; i++) {
            IconModel iconModel = new IconModel(iconModelPositionUpdated, "", null, false);
            iconModelPositionUpdated++;
            arrayListIconModelsUpdated.add(iconModel);
        }

        for (i = newSize; i < totalSize; i++) {
            IconModel iconModel = new IconModel(iconModelPositionUpdated, Util.arrayListIconModelsForthFragment.get(j).getIconName(), Util.arrayListIconModelsForthFragment.get(j).getIconDrawable(), true);
            iconModelPositionUpdated++;
            j++;
            arrayListIconModelsUpdated.add(iconModel);
        }

        for (IconModel item : arrayListIconModelsUpdated) {
            BookCell cell = new BookCell(getActivity(), item);
            cell.setShowHandle(showHandle);
            cells.add(cell);
        }
        // Adds whatever cells holds, so the list and the view must be emptied beforehand or cells
        // appear twice.
        simpleRecyclerView.addCells(cells);
    }

    @Override
    public void onItemLongClick(String packageName,String label, Drawable drawable){
        Log.d(TAG,"onItemLongClick");
        IconModel iconModel = new IconModel(iconModelPosition, packageName, drawable, true);
        Util.arrayListIconModelsForthFragment.add(iconModel);
        BookCell cell = new BookCell(getActivity(), iconModel);
        cells.add(cell);
        iconModelPosition++;
        // Rebuilds from scratch: the view and the cell list are emptied, then showData lays out
        // all slots again from the shared list with the new icon last.
        simpleRecyclerView.removeAllCells();
        cells.clear();
        showData(simpleRecyclerView,false);

    }
}
