/*
 * Shows a grid of wallpaper images with one WallpaperModel per entry of the fixed URL array,
 * displayed through WallpaperGridAdapter. onCreateView rebuilds the model list, sets a new
 * adapter, and installs a click listener that sends the chosen URL to the hosting activity. The
 * activity has to implement both DashBoardActivityWallpaperChangeListener and ImageListener,
 * because the listener casts getActivity() to each.
 */
package com.gartator.app.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.gartator.app.Adapter.WallpaperGridAdapter;
import com.gartator.app.Interfaces.DashBoardActivityWallpaperChangeListener;
import com.gartator.app.Interfaces.ImageListener;
import com.gartator.app.Model.WallpaperModel;
import com.gartator.app.R;

import java.util.ArrayList;

public class WallpaperFragment extends Fragment {

    GridView gridViewWallpaper;
    View view;
    static DashBoardFragment dashBoardFragmentContext;

    //For Logging
    String TAG = WallpaperFragment.class.getSimpleName();

    /**
     * The grid order and the click lookup both index this array, so reordering it changes which
     * wallpaper each cell selects.
     */
    String[] wallpaperImageURL =
            {
                    "http://wallpapers.example/bg.png",
                    "http://wallpapers.example/bg2.png",
                    "http://wallpapers.example/bg3.png",
                    "http://wallpapers.example/bg4.png",
                    "http://wallpapers.example/bg5.png",
                    "http://wallpapers.example/bg6.png",
                    "http://wallpapers.example/bg7.png",
                    "http://wallpapers.example/bg8.png",
                    "http://wallpapers.example/bg9.png",
                    "http://wallpapers.example/bg10.png",
                    "http://wallpapers.example/bg11.png",
                    "http://wallpapers.example/bg12.png",
                    "http://wallpapers.example/bg13.png",
                    "http://wallpapers.example/w1.png",
                    "http://wallpapers.example/w2.png",
                    "http://wallpapers.example/w3.png",
                    "http://wallpapers.example/w4.png",
                    "http://wallpapers.example/w5.png",
                    "http://wallpapers.example/w6.png",
                    "http://wallpapers.example/w7.png",
                    "http://wallpapers.example/w8.png",
                    "http://wallpapers.example/w9.png",
                    "http://wallpapers.example/w10.png",
            };

    /**
     * Backs the adapter; it is emptied and refilled on each onCreateView.
     */
    ArrayList<WallpaperModel> wallpaperModels=new ArrayList<>();

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment WallpaperFragment.
     */

    public static WallpaperFragment newInstance() {
        WallpaperFragment fragment = new WallpaperFragment();
        return fragment;
    }

    public WallpaperFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        gridViewWallpaper=(GridView)view.findViewById(R.id.gridViewWallpaper);


        // Adds one model per URL in array order, so grid item i shows wallpaperImageURL[i]. A
        // retained instance still holds the models of its last view, so they go first.
        wallpaperModels.clear();
        for(int i=0;i<wallpaperImageURL.length;i++) {
            setDataToGridAdapter(wallpaperImageURL[i]);
        }

        displayDataToGrid();

        // Set after the adapter, so the click positions follow the adapter's order of the 23
        // models.
        gridViewWallpaper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Casting getActivity() throws ClassCastException if the activity lacks either
                // interface. changedWallpaper receives the URL first, and then onChangeWallpaper
                // is called with no argument.
                Log.d(TAG, "Item is " + wallpaperImageURL[position]);

                ((DashBoardActivityWallpaperChangeListener)getActivity()).changedWallpaper(wallpaperImageURL[position]);
                ((ImageListener)getActivity()).onChangeWallpaper();
            }
        });


        return view;
    }

    private void setDataToGridAdapter(String wallpaperURL) {

        // Each call appends one model, so calling it once per array entry keeps each list index
        // equal to its array index.
        WallpaperModel wallpaperModel=new WallpaperModel(wallpaperURL);
        wallpaperModels.add(wallpaperModel);
    }

    private void displayDataToGrid() {

        // Called after the model loop in onCreateView, so the new adapter gets the full list of 23
        // models.
        WallpaperGridAdapter wallpaperGridAdapter=new WallpaperGridAdapter(getActivity(),R.layout.wallpapergridadapter,wallpaperModels);
        gridViewWallpaper.setAdapter(wallpaperGridAdapter);
    }
}
