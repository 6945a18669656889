/*
 * Shows a drag-and-drop grid of app icons backed by Util.arrayListIconModelsThirdFragment, a
 * shared list that outlives each instance. On the first view creation showIcons fills that list
 * from launcher activities. Each later view creation and each onItemLongClick rebuild the cells
 * through showData, which places the stored icons at the end of a 20-slot grid. A drag that starts
 * and is then cancelled without a move or drop toggles the dashboard's view pager through the
 * static dashBoardFragmentContext, which newInstance sets.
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
import android.widget.ImageView;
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

public class ThirdFragment extends Fragment implements ItemLongClickListener {


    SimpleRecyclerView simpleRecyclerView;
    View fragmentView;
    private PackageManager manager;
    ImageView imageViewRemove;
    /**
     * Static, so every instance shares it; each newInstance call overwrites it, and it stays null
     * until the first call.
     */
    static DashBoardFragment dashBoardFragmentContext;
    //For Logging
    String TAG = ThirdFragment.class.getSimpleName();

    /**
     * Cells handed to the recycler view; showData only appends to it, so each caller clears it
     * before a rebuild.
     */
    List<SimpleCell> cells = new ArrayList<>();
    /**
     * Last drag event seen: 1 after a drag starts, 2 after a move, 3 after a drop. It is never
     * reset to 0, so it keeps its value until the next drag starts.
     */
    int check = 0;
    /**
     * Next position for a new IconModel; showIcons and onItemLongClick share it, and it starts at
     * 0 in every new instance.
     */
    int iconModelPosition = 0;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ThirdFragment.
     */
    public static ThirdFragment newInstance(DashBoardFragment context) {
        ThirdFragment fragment = new ThirdFragment();
        // Written to the static field, so this fragment and every other instance see the same
        // dashboard.
        dashBoardFragmentContext = context;
        return fragment;
    }

    public ThirdFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.fragment_third, container, false);
        // Stores this instance in a static Util field; each new view replaces the previous
        // reference there.
        Util.thirdFragment = this;
        simpleRecyclerView = (SimpleRecyclerView) fragmentView.findViewById(R.id.gridRecyclerView);
        // A retained instance still holds the cells of its last view; the new grid starts empty.
        cells.clear();

        // init calls enableDragAndDrop on simpleRecyclerView, so it has to run after the view is
        // looked up above.
        init();



        // The Util flag lets showIcons run only once; later views reuse the icons already in the
        // shared list, and querying again would append duplicates.
        if (Util.booleanThirdFragmentFirstTime) {
            showIcons();
            Util.booleanThirdFragmentFirstTime=false;
        }

        showData(simpleRecyclerView, false);

        return fragmentView;
    }


    private void init() {
        DragAndDropCallback<IconModel> dragAndDropCallback = new DragAndDropCallback<IconModel>() {
            @Override
            public boolean enableDefaultRaiseEffect() {
                return super.enableDefaultRaiseEffect();
            }

            @Override
            public void onCellDragStarted(SimpleRecyclerView simpleRecyclerView, View itemView, final IconModel item, int position) {
                Toast.makeText(getActivity(), "Started dragging " + item + " at position " + position, Toast.LENGTH_SHORT).show();
                // onCellMoved and onCellDropped overwrite this, so onCellDragCancelled sees 1 only
                // when nothing moved or dropped since the drag started.
                check=1;
            }

            @Override
            public void onCellMoved(SimpleRecyclerView simpleRecyclerView, View itemView, IconModel item, int fromPosition, int toPosition) {
                Toast.makeText(getActivity(), "Moved " + item + " from position " + fromPosition + " to position " + toPosition, Toast.LENGTH_SHORT).show();
                check=2;
            }

            @Override
            public void onCellDropped(SimpleRecyclerView simpleRecyclerView, View itemView, IconModel item, int fromPosition, int toPosition) {


                Toast.makeText(getActivity(), "Dragged " + item + " from position " + fromPosition + " to position " + toPosition, Toast.LENGTH_SHORT).show();
                check=3;
            }

            @Override
            public void onCellDragCancelled(SimpleRecyclerView simpleRecyclerView, View itemView, IconModel item, int currentPosition) {
                Toast.makeText(getActivity(), "Cancelled dragging " + item + " at position " + currentPosition, Toast.LENGTH_SHORT).show();

                // The flag's current value is passed before it is flipped, so repeated cancels
                // alternate: true passes true and stores false, and false passes false and stores
                // true.
                if(check==1){

                    if(Util.booleanViewPager){
                        changeViewPager(Util.booleanViewPager);
                        Util.booleanViewPager=false;

                    }else {
                        changeViewPager(Util.booleanViewPager);
                        Util.booleanViewPager=true;

                    }
                }
            }
        };


        simpleRecyclerView.enableDragAndDrop(dragAndDropCallback);

    }


    private void changeViewPager(Boolean booleanViewPager) {
        try {
            // Any exception, including the NullPointerException when newInstance never set the
            // static dashboard, is printed and swallowed here.
            dashBoardFragmentContext.onViewPagerLongClickListener(booleanViewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showIcons() {


        // Resolves every activity that handles MAIN with the LAUNCHER category, which is the set
        // of apps a launcher lists.
        manager = getActivity().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> availableActivities = manager.queryIntentActivities(intent, 0);
        for (ResolveInfo ri : availableActivities) {

            // String.matches requires the whole string to match, so only an app labelled exactly
            // Gallery is taken here; the other branches test package names instead. Each hit
            // stores the package name, not the label, and takes the next iconModelPosition.
            if (ri.loadLabel(manager).toString().matches("Gallery")) {
                String name = ri.activityInfo.packageName;
                Drawable drawable = ri.activityInfo.loadIcon(manager);
                IconModel iconModel = new IconModel(iconModelPosition, name, drawable, true);
                Util.arrayListIconModelsThirdFragment.add(iconModel);

                iconModelPosition = iconModelPosition + 1;

            } else if (ri.activityInfo.packageName.matches("com.android.chrome")) {
                String name = ri.activityInfo.packageName;
                Drawable drawable = ri.activityInfo.loadIcon(manager);
                IconModel iconModel = new IconModel(iconModelPosition, name, drawable, true);
                Util.arrayListIconModelsThirdFragment.add(iconModel);

                iconModelPosition = iconModelPosition + 1;

            } else if (ri.activityInfo.packageName.matches("com.android.email")) {
                String name = ri.activityInfo.packageName;
                Drawable drawable = ri.activityInfo.loadIcon(manager);
                IconModel iconModel = new IconModel(iconModelPosition, name, drawable, true);
                Util.arrayListIconModelsThirdFragment.add(iconModel);

                iconModelPosition = iconModelPosition + 1;
            } else if (ri.activityInfo.packageName.matches("com.google.android.music")) {
                String name = ri.activityInfo.packageName;
                Drawable drawable = ri.activityInfo.loadIcon(manager);
                IconModel iconModel = new IconModel(iconModelPosition, name, drawable, true);
                Util.arrayListIconModelsThirdFragment.add(iconModel);

                iconModelPosition = iconModelPosition + 1;
            }
        }
    }

    private void showData(SimpleRecyclerView simpleRecyclerView, boolean showHandle) {

        // Fixed 20-slot grid: stored icons fill the last slots and blank models pad the front.
        // Example: 4 stored icons give insertCount 16, so slots 0 to 15 are blank and slots 16 to
        // 19 hold icons 0 to 3.
        int sizeArrayList = 20;
        int arrayListPosition = 0;
        ArrayList<IconModel> arrayListIconModelsUpdated = new ArrayList<>();
        int countLoop = Util.arrayListIconModelsThirdFragment.size();


        // With more than 20 stored icons this goes negative, so the padding loop runs zero times
        // and the second loop runs countLoop times. For example, 21 icons give insertCount -1 and
        // 21 cells.
        int insertCount = sizeArrayList - countLoop;
        int j = 0;

        //Filling the empty spaces at the beginning of the grid.
        for (int i = 0; i < insertCount; i++) {

            // Blank slot: an empty name, no drawable and a false flag.
            IconModel iconModel = new IconModel(arrayListPosition, "", null, false);
            arrayListPosition = arrayListPosition + 1;
            arrayListIconModelsUpdated.add(iconModel);
        }

        for (int i = insertCount; i < sizeArrayList; i++) {
            // Copies the name and drawable from the shared list but renumbers the position to the
            // grid slot.
            IconModel iconModel = new IconModel(arrayListPosition, Util.arrayListIconModelsThirdFragment.get(j).getIconName(), Util.arrayListIconModelsThirdFragment.get(j).getIconDrawable(), true);
            arrayListPosition = arrayListPosition + 1;
            j = j + 1;
            arrayListIconModelsUpdated.add(iconModel);
        }

        for (IconModel item : arrayListIconModelsUpdated) {
            BookCell bookCell = new BookCell(getActivity(), item);
            bookCell.setShowHandle(showHandle);
            cells.add(bookCell);
        }
        // Each caller starts from an empty grid: onCreateView has a freshly inflated view, and
        // onItemLongClick calls removeAllCells first.
        simpleRecyclerView.addCells(cells);
    }


    @Override
    public void onItemLongClick(String packageName, String label, Drawable icon) {

        Log.d(TAG, "onItemLongClick");

        // Appended to the shared list, so after the rebuild it fills the last grid slot and
        // earlier icons move one slot toward the front.
        IconModel iconModel = new IconModel(iconModelPosition, packageName, icon, true);
        Util.arrayListIconModelsThirdFragment.add(iconModel);


        BookCell bookCell = new BookCell(getActivity(), iconModel);
        cells.add(bookCell);
        iconModelPosition = iconModelPosition + 1;

        // Both the recycler view and the cell list are emptied, so the cell added above is dropped
        // and showData recreates every cell from the shared list.
        simpleRecyclerView.removeAllCells();

        cells.clear();

        showData(simpleRecyclerView, false);


    }
}
