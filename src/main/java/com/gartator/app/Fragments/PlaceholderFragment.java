/*
 * Builds a page whose only content is a label set from the key passed to newInstance. A long press
 * calls back into the hosting activity, which must implement ViewPagerLongClickListener, and then
 * flips the shared Util.booleanViewPager flag.
 */
package com.gartator.app.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartator.app.Interfaces.ViewPagerLongClickListener;
import com.gartator.app.R;
import com.gartator.app.Util;

/**
 * A page that shows its key; a long press toggles the host activity's edit mode.
 */
public class PlaceholderFragment extends Fragment {

    private static final String ARG_KEY = "key";
    String TAG = PlaceholderFragment.class.getSimpleName();

    public static PlaceholderFragment newInstance(String key) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        // The key travels in the arguments Bundle rather than a field, so a fragment that is
        // recreated without newInstance still finds it.
        args.putString(ARG_KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_placeholder, container, false);
        ((TextView) fragmentView.findViewById(R.id.section_label)).setText(getArguments().getString(ARG_KEY));
        fragmentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.d(TAG, "onLongClick " + Util.booleanViewPager);
                // Same toggle as the dashboard pages: the value before the flip is passed on.
                ((ViewPagerLongClickListener) getActivity()).onViewPagerLongClickListener(Util.booleanViewPager);
                Util.booleanViewPager = !Util.booleanViewPager;
                // Returning true consumes the long press, so no ordinary click fires after it.
                return true;
            }
        });
        return fragmentView;
    }
}
