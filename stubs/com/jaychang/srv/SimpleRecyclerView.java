// Small working replacement for an outside library, written from this app's callers: a
// RecyclerView that shows SimpleCells and reorders them by long-press drag.
package com.jaychang.srv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaychang.srv.behavior.DragAndDropCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView over a list of SimpleCells through its own adapter. The layout manager comes from
 * the layout XML (app:layoutManager), which RecyclerView reads itself.
 */
public class SimpleRecyclerView extends RecyclerView {

    private final List<SimpleCell> cells = new ArrayList<>();

    private final Adapter<ViewHolder> adapter = new Adapter<ViewHolder>() {
        // The layout resource is the view type, so holders are recycled between cells of one layout.
        @Override
        public int getItemViewType(int position) {
            return cells.get(position).getLayoutRes();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View cellView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            for (SimpleCell cell : cells) {
                if (cell.getLayoutRes() == viewType) {
                    return cell.onCreateViewHolder(parent, cellView);
                }
            }
            return null;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            cells.get(position).onBindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return cells.size();
        }
    };

    public SimpleRecyclerView(Context context) {
        this(context, null);
    }

    public SimpleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    /** Appends the cells; the list given is copied, so the caller may clear it afterwards. */
    public void addCells(List<? extends SimpleCell> newCells) {
        cells.addAll(newCells);
        adapter.notifyDataSetChanged();
    }

    public void removeAllCells() {
        cells.clear();
        adapter.notifyDataSetChanged();
    }

    /** A long press picks a cell up; dragging it over another cell moves it to that position. */
    public void enableDragAndDrop(final DragAndDropCallback callback) {
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            int fromPosition;
            boolean moved;

            @Override
            public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }

            @Override
            public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
                    return;
                }
                fromPosition = viewHolder.getAdapterPosition();
                moved = false;
                if (callback.enableDefaultRaiseEffect()) {
                    viewHolder.itemView.setScaleX(1.2f);
                    viewHolder.itemView.setScaleY(1.2f);
                }
                callback.onCellDragStarted(SimpleRecyclerView.this, viewHolder.itemView, cells.get(fromPosition).getItem(), fromPosition);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                cells.add(to, cells.remove(from));
                adapter.notifyItemMoved(from, to);
                moved = true;
                callback.onCellMoved(SimpleRecyclerView.this, viewHolder.itemView, cells.get(to).getItem(), from, to);
                return true;
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
            }

            // Runs once the released cell has settled, so its position is final.
            @Override
            public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setScaleX(1f);
                viewHolder.itemView.setScaleY(1f);
                int position = viewHolder.getAdapterPosition();
                Object item = cells.get(position).getItem();
                if (moved) {
                    callback.onCellDropped(SimpleRecyclerView.this, viewHolder.itemView, item, fromPosition, position);
                } else {
                    callback.onCellDragCancelled(SimpleRecyclerView.this, viewHolder.itemView, item, position);
                }
            }
        }).attachToRecyclerView(this);
    }
}
