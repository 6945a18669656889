package com.gartator.app.Fragments;

import android.support.v4.app.Fragment;

/**
 * The sixth page slot of SectionsPagerAdapter; the five-page cap keeps the pager from reaching it.
 */
public class SixthFragment extends Fragment {

    public static SixthFragment newInstance(DashBoardFragment context) {
        return new SixthFragment();
    }
}
