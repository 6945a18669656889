/*
 * Binds a list of AppDetail entries to rows that show each app's label and icon, reusing inflated
 * rows through a ViewHolder stored as the view tag. getView sets the label at once and defers the
 * icon to a Runnable posted on a Handler, which hands the Drawable to Glide through showIcon. Only
 * the row at index 15 also gets a star image.
 */
package com.gartator.app.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gartator.app.Model.AppDetail;
import com.gartator.app.R;

import java.util.ArrayList;
import java.util.Random;

public class AppListAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Held by reference, not copied, so getCount and getView see later changes to the caller's
     * list once the adapter is notified.
     */
    private ArrayList<AppDetail> appDetails;

    public AppListAdapter(Context context, int resource, ArrayList<AppDetail> objects) {
        this.context = context;
        this.appDetails = objects;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return appDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A null convertView means no row is available to recycle, so one is inflated and its
        // child views are cached in a ViewHolder; later reuse then skips the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.appdetailsadapterlayout,null);
            viewHolder.imageViewAdapterAppIcon = (ImageView) convertView.findViewById(R.id.imageViewAdapterAppIcon);
            viewHolder.imageViewAdapterBGIcon = (ImageView) convertView.findViewById(R.id.imageViewAdapterBGIcon);
            viewHolder.imageViewStar = (ImageView) convertView.findViewById(R.id.imageViewStar);
            viewHolder.textViewAdapterAppName = (TextView) convertView.findViewById(R.id.textViewAdapterAppName);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }


        /*
         * Textviews data are set
         */
        viewHolder.textViewAdapterAppName.setText(appDetails.get(position).getLabel());
        // The final copy lets the anonymous Runnable capture the holder. A Handler built with no
        // arguments posts to the current thread's Looper, so even with a zero delay the icon is
        // set on a later message-queue pass, after getView has returned.
        final ViewHolder viewHolder1 = viewHolder;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showIcon(viewHolder1.imageViewAdapterAppIcon, appDetails.get(position).getIcon());
            }
        }, 0);

        if(position == 15){
            viewHolder.imageViewStar.setImageResource(R.drawable.star);
        }else{
            // A recycled row may still show the star of position 15.
            viewHolder.imageViewStar.setImageDrawable(null);
        }

        return convertView;
    }

    class ViewHolder{
        ImageView imageViewAdapterBGIcon,imageViewAdapterAppIcon, imageViewStar;
        TextView textViewAdapterAppName;

    }
    /**
     * Passes the app's Drawable to Glide as the placeholder for the given ImageView, with the disk
     * cache strategy set to ALL.
     */
    private void showIcon(final ImageView imageViewAdapterAppIcon, Drawable icon) {
        Glide.with(context).load("").placeholder(icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewAdapterAppIcon);
    }


    private void showBGIcon(ImageView imageViewAdapterBGIcon) {
        int randomNum = new Random().nextInt(3) + 1;
    }

}
