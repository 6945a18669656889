/*
 * Feeds a grid view from a list of WallpaperModel that it keeps by reference, so the count and
 * items always reflect that list. A cell is inflated from the given layout only when no recycled
 * one is passed in, and every bind has Glide load the model's URL into the cell's image.
 */
package com.gartator.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gartator.app.Model.WallpaperModel;
import com.gartator.app.R;

import java.util.ArrayList;

/**
 * Grid adapter of the wallpaper page: one Glide thumbnail per WallpaperModel, in list order.
 */
public class WallpaperGridAdapter extends BaseAdapter {
    private Context context;
    private int resource;
    private ArrayList<WallpaperModel> wallpaperModels;

    public WallpaperGridAdapter(Context context, int resource, ArrayList<WallpaperModel> wallpaperModels) {
        this.context = context;
        this.resource = resource;
        this.wallpaperModels = wallpaperModels;
    }

    @Override
    public int getCount() {
        return wallpaperModels.size();
    }

    @Override
    public Object getItem(int position) {
        return wallpaperModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
        }
        ImageView imageViewWallpaper = (ImageView) convertView.findViewById(R.id.imageViewWallpaper);
        // Loading on every bind replaces a recycled cell's old image with this position's picture.
        Glide.with(context).load(wallpaperModels.get(position).getUrl()).into(imageViewWallpaper);
        return convertView;
    }
}
