/*
 * Binds an IconModel into a SimpleRecyclerView cell. The icon drawable is set and, when showIcon
 * is false, hidden while still keeping its space. The drag handle shows only while showHandle is
 * set. A tap asks the package manager for a launch intent for the package held as the icon name
 * and starts it through the context given at construction.
 */
package com.gartator.app;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gartator.app.Model.IconModel;
import com.jaychang.srv.SimpleCell;

/**
 * One slot of a home page grid: shows the model's icon and opens its package on a tap. An empty
 * slot (name "") does nothing.
 */
public class BookCell extends SimpleCell<IconModel, BookCell.ViewHolder> {

    String TAG = BookCell.class.getSimpleName();

    private Context context;

    /**
     * Defaults to false and is read only in onBindViewHolder, so a change shows after the cell is
     * bound again.
     */
    private boolean showHandle;

    public BookCell(Context context, IconModel item) {
        super(item);
        this.context = context;
    }

    public void setShowHandle(boolean showHandle) {
        this.showHandle = showHandle;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.bookcell;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View cellView) {
        return new ViewHolder(cellView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position) {
        // This is final so that the click listener created below captures the model bound now.
        final IconModel iconModel = getItem();
        holder.imageViewCellIcon.setImageDrawable(iconModel.getIconDrawable());
        // INVISIBLE rather than GONE keeps the empty slot's space, so the grid does not shift.
        holder.imageViewCellIcon.setVisibility(iconModel.isShowIcon() ? View.VISIBLE : View.INVISIBLE);
        holder.imageViewCellHandle.setVisibility(showHandle ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick " + iconModel.getIconName());
                if (!iconModel.getIconName().isEmpty()) {
                    Intent i = context.getPackageManager().getLaunchIntentForPackage(iconModel.getIconName());
                    context.startActivity(i);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewCellIcon, imageViewCellHandle;

        ViewHolder(View itemView) {
            super(itemView);
            imageViewCellIcon = (ImageView) itemView.findViewById(R.id.imageViewCellIcon);
            imageViewCellHandle = (ImageView) itemView.findViewById(R.id.imageViewCellHandle);
        }
    }
}
