/*
 * Feeds a grid with one ImageView cell per IconModel, showing the model's drawable and recycling
 * cells through a ViewHolder kept in the view tag. getItem returns the model itself. The list
 * passed to the constructor replaces the empty default and is used by reference.
 */
package com.gartator.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gartator.app.Fragments.MainFragment;
import com.gartator.app.Model.IconModel;
import com.gartator.app.R;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {
    String TAG = GridViewAdapter.class.getSimpleName();
    private LayoutInflater layoutInflater;
    private MainFragment mainFragment;
    private ArrayList<IconModel> arrayListIconModels = new ArrayList<>();
    public GridViewAdapter(Context context, ArrayList<IconModel> arrayListIconModels, int resource, MainFragment mainFragment) {
        this.arrayListIconModels = arrayListIconModels;
        this.mainFragment = mainFragment;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    @Override
    public int getCount() {
        return arrayListIconModels.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayListIconModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The model is fetched before the recycle check, so recycled and freshly inflated cells
        // both go through the same drawable assignment below, which overwrites whatever a recycled
        // cell showed before.
        IconModel iconModel = arrayListIconModels.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_grid, null);
            viewHolder.imageViewAppIcon = (ImageView) convertView.findViewById(R.id.imageViewAppIcon);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.imageViewAppIcon.setImageDrawable(iconModel.getIconDrawable());
        return convertView;
    }
    class ViewHolder{
        ImageView imageViewAppIcon;
    }

    /**
     * BaseAdapter reports a single view type, so any recycled cell can be reused for any position.
     */
    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();

    }
}
