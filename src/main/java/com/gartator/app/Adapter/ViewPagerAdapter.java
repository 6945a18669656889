package com.gartator.app.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.gartator.app.Fragments.DashBoardFragment;
import com.gartator.app.Fragments.WallpaperFragment;

/**
 * Two fixed pages; FragmentPagerAdapter keeps each page fragment in memory once created.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must match the cases in getItem; any other position yields null.
     */
    private static int NUM_ITEMS = 2;
    private String TAG = ViewPagerAdapter.class.getSimpleName();
    DashBoardFragment dashBoardFragment;
    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);

    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: // Page 0 shows the wallpaper
                // Log text counts pages from 1, while positions start at 0.
                Log.d(TAG, "Page 1 Called");
                return WallpaperFragment.newInstance();
            case 1: // Page 1 shows the dashboard
                Log.d(TAG, "Page 2 Called");
                return DashBoardFragment.newInstance();
            default:
                return null;
        }
    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {
        // For example, position 0 gives "Page 0".
        return "Page " + position;
    }

}
