package com.gartator.app.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartator.app.Interfaces.AddNewPageListener;
import com.gartator.app.R;

/**
 * The extra page shown in edit mode; a tap on it asks the dashboard for a new page.
 */
public class ForwardAddFragment extends Fragment {

    String TAG = ForwardAddFragment.class.getSimpleName();
    // Static like the other pages' context: the latest newInstance decides the dashboard.
    static AddNewPageListener addNewPageListener;

    public static ForwardAddFragment newInstance(DashBoardFragment context) {
        ForwardAddFragment fragment = new ForwardAddFragment();
        addNewPageListener = context;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_forward_add, container, false);
        fragmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "Add page clicked");
                addNewPageListener.addNewPageListener();
            }
        });
        return fragmentView;
    }
}
