/*
 * Shows a RecyclerView list of TransitionModel entries, each with its name and image, and reports
 * a tap on the image to the DashBoardFragment by the tapped entry's name. The view holder is an
 * inner class, so its click handler reads the adapter's list and fragment directly and looks the
 * entry up by its current adapter position.
 */
package com.gartator.app.Adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartator.app.Fragments.DashBoardFragment;
import com.gartator.app.Model.TransitionModel;
import com.gartator.app.R;

import java.util.List;

public class TransitionAdapter extends RecyclerView.Adapter<TransitionAdapter.MyViewHolder> {
    private String TAG = TransitionAdapter.class.getSimpleName();
    private List<TransitionModel> transitionModels;
    private DashBoardFragment dashBoardFragmentContext;
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textViewTransitionAdapter;
        ImageView imageViewTransitionAdapter;

        public MyViewHolder(View view) {
            super(view);
            imageViewTransitionAdapter = (ImageView) view.findViewById(R.id.imageViewTransitionAdapter);
            textViewTransitionAdapter = (TextView) view.findViewById(R.id.textViewTransitionAdapter);
            // Only the image is clickable; taps on the text are not forwarded.
            imageViewTransitionAdapter.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Log.d(TAG, "Position is " + transitionModels.get(getAdapterPosition()).getName());
            // getAdapterPosition gives the entry's position at click time rather than the one it
            // was bound at, so the name matches the list as it currently stands.
            dashBoardFragmentContext.onRecyclerViewItemClick(transitionModels.get(getAdapterPosition()).getName());

        }

    }


    public TransitionAdapter(List<TransitionModel> transitionModels, DashBoardFragment dashBoardFragmentContext) {
        this.transitionModels = transitionModels;
        this.dashBoardFragmentContext = dashBoardFragmentContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params to the row
        // but leaves attaching it to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transitionadapterlayout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TransitionModel transitionModel = transitionModels.get(position);
        holder.textViewTransitionAdapter.setText(transitionModel.getName());
        // getDrawableImage is used as a drawable resource id.
        holder.imageViewTransitionAdapter.setImageResource(transitionModel.getDrawableImage());

    }


    @Override
    public int getItemCount() {
        return transitionModels.size();
    }
}
