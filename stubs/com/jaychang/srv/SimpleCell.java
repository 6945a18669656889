// Small working replacement for an outside library, written from this app's callers: one cell of a
// SimpleRecyclerView.
package com.jaychang.srv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds one item; the subclass names its layout, makes its view holder and binds it.
 */
public abstract class SimpleCell<T, VH extends RecyclerView.ViewHolder> {

    private final T item;

    public SimpleCell(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    protected abstract int getLayoutRes();

    /** cellView is getLayoutRes() inflated into parent (not attached). */
    protected abstract VH onCreateViewHolder(ViewGroup parent, View cellView);

    protected abstract void onBindViewHolder(VH holder, int position);
}
