/*
 * Drives a state-saving view pager whose page count is the size of a key list, changed through add
 * and remove, each of which notifies the pager. getItem picks the fragment class from the current
 * count, the position and the shared Util.booleanAddFragment flag. It passes every numbered
 * fragment the DashBoardFragment stored by init, so init must run before pages are instantiated or
 * they receive null. getItem also writes the count into Util.countNumber as a side effect, and
 * falls back to a PlaceholderFragment built from the key when the count is not 2 to 6.
 */
package com.gartator.app.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.gartator.app.Fragments.DashBoardFragment;
import com.gartator.app.Fragments.FifthFragment;
import com.gartator.app.Fragments.ForthFragment;
import com.gartator.app.Fragments.ForwardAddFragment;
import com.gartator.app.Fragments.MainFragment;
import com.gartator.app.Fragments.PlaceholderFragment;
import com.gartator.app.Fragments.SecondFragment;
import com.gartator.app.Fragments.SixthFragment;
import com.gartator.app.Fragments.ThirdFragment;
import com.gartator.app.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link FragmentStatePagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentStatePagerAdapter {
    String TAG = SectionsPagerAdapter.class.getSimpleName();
    /**
     * For counts 2 to 6, only the number of keys decides which fragments appear; the key strings
     * are read only by the placeholder fallback.
     */
    private List<String> mKeyList = new ArrayList<>();
    DashBoardFragment dashBoardFragment;
    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    public void init(DashBoardFragment dashBoardFragment) {

        this.dashBoardFragment = dashBoardFragment;
    }

    @Override
    public Fragment getItem(int position) {

        // getItem is called to instantiate the fragment for the given page.
        Log.d(TAG, "Total number is " + getCount());
        // Shared static state: every page instantiation overwrites Util.countNumber with the
        // current page count, so other code reading it sees the count as of the last getItem call.
        Util.countNumber = getCount();

        // Pages follow a fixed order from position 0: Main, Second, Third, Forth, Fifth. For
        // counts 3 to 6 the last position becomes ForwardAddFragment when Util.booleanAddFragment
        // is true, and otherwise the next numbered fragment. Example: a count of 4 with the flag
        // set gives Main, Second, Third, ForwardAdd, while with the flag clear position 3 is Forth
        // instead.
        if(getCount() == 2){
            // With exactly two pages the flag is not consulted, so no ForwardAddFragment slot
            // exists.
            if (position == 0) {
                return MainFragment.newInstance(dashBoardFragment);
            } else if (position == 1) {
                return SecondFragment.newInstance(dashBoardFragment);
            }
        }else if(getCount() == 3){
            if(Util.booleanAddFragment){
                if (position == 0) {
                    return MainFragment.newInstance(dashBoardFragment);
                } else if (position == 1) {
                    return SecondFragment.newInstance(dashBoardFragment);
                } else if (position == 2) {
                    return ForwardAddFragment.newInstance(dashBoardFragment);
                }
            }else{
                if (position == 0) {
                    return MainFragment.newInstance(dashBoardFragment);
                } else if (position == 1) {
                    return SecondFragment.newInstance(dashBoardFragment);
                } else if (position == 2) {
                    return ThirdFragment.newInstance(dashBoardFragment);
                }
            }

        }else if(getCount() == 4){
            if(Util.booleanAddFragment){
                if (position == 0) {
                    return MainFragment.newInstance(dashBoardFragment);
                } else if (position == 1) {
                    return SecondFragment.newInstance(dashBoardFragment);
                } else if (position == 2) {
                    return ThirdFragment.newInstance(dashBoardFragment);
                } else if (position == 3) {
                    return ForwardAddFragment.newInstance(dashBoardFragment);
                }
            }else{
                if (position == 0) {
                    return MainFragment.newInstance(dashBoardFragment);
                } else if (position == 1) {
                    return SecondFragment.newInstance(dashBoardFragment);
                } else if (position == 2) {
                    return ThirdFragment.newInstance(dashBoardFragment);
                } else if (position == 3) {
                    return ForthFragment.newInstance(dashBoardFragment);
                }
            }
        }else if(getCount() == 5){
            if(Util.booleanAddFragment){
                if (position == 0) {
                    return MainFragment.newInstance(dashBoardFragment);
                } else if (position == 1) {
                    return SecondFragment.newInstance(dashBoardFragment);
                } else if (position == 2) {
                    return ThirdFragment.newInstance(dashBoardFragment);
                } else if (position == 3) {
                    return ForthFragment.newInstance(dashBoardFragment);
                } else if (position == 4) {

                    return ForwardAddFragment.newInstance(dashBoardFragment);
                }
            }else{
                if (position == 0) {
                    return MainFragment.newInstance(dashBoardFragment);
                } else if (position == 1) {
                    return SecondFragment.newInstance(dashBoardFragment);
                } else if (position == 2) {
                    return ThirdFragment.newInstance(dashBoardFragment);
                } else if (position == 3) {
                    return ForthFragment.newInstance(dashBoardFragment);
                } else if (position == 4) {
                    return FifthFragment.newInstance(dashBoardFragment);
                }
            }
        }else if(getCount() == 6){
            if(Util.booleanAddFragment){
                if (position == 0) {
                    return MainFragment.newInstance(dashBoardFragment);
                } else if (position == 1) {
                    return SecondFragment.newInstance(dashBoardFragment);
                } else if (position == 2) {
                    return ThirdFragment.newInstance(dashBoardFragment);
                } else if (position == 3) {
                    return ForthFragment.newInstance(dashBoardFragment);
                } else if (position == 4) {
                    return FifthFragment.newInstance(dashBoardFragment);
                } else if (position == 5) {

                    return ForwardAddFragment.newInstance(dashBoardFragment);
                }
            }else {
                if (position == 0) {
                    return MainFragment.newInstance(dashBoardFragment);
                } else if (position == 1) {
                    return SecondFragment.newInstance(dashBoardFragment);
                } else if (position == 2) {
                    return ThirdFragment.newInstance(dashBoardFragment);
                } else if (position == 3) {
                    return ForthFragment.newInstance(dashBoardFragment);
                } else if (position == 4) {
                    return FifthFragment.newInstance(dashBoardFragment);
                } else if (position == 5) {
                    return SixthFragment.newInstance(dashBoardFragment);
                }
            }
        }
        // Reached when the count is outside 2 to 6, for example 1 or 7; the page is then built
        // from the key at this position.
        return PlaceholderFragment.newInstance(mKeyList.get(position));
    }

    @Override
    public int getCount() {
        return mKeyList.size();

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every tab or indicator bound to this pager gets an empty title.
        return "";
    }

    /**
     * Inserts the key at position and shifts later keys up; ArrayList rejects a position outside 0
     * to the current size with IndexOutOfBoundsException. The notify makes the pager re-read
     * getCount. For example, adding a sixth key with the flag set moves ForwardAddFragment from
     * position 4 to position 5 in getItem's mapping and puts FifthFragment at position 4.
     */
    public void add(int position, String key) {
        mKeyList.add(position, key);
        notifyDataSetChanged();
    }

    /**
     * Removes the key at position, which must be below the current size; afterwards getCount drops
     * by one and getItem maps positions using the smaller count.
     */
    public void remove(int position) {
        mKeyList.remove(position);
        notifyDataSetChanged();
    }
}
