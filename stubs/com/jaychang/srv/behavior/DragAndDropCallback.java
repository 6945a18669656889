// Small working replacement for an outside library, written from this app's callers: the drag
// events of a SimpleRecyclerView.
package com.jaychang.srv.behavior;

import android.view.View;

import com.jaychang.srv.SimpleRecyclerView;

/**
 * Drag events of SimpleRecyclerView.enableDragAndDrop. A release after a move is a drop; a release
 * without one is a cancel.
 */
public abstract class DragAndDropCallback<T> {

    public boolean enableDefaultRaiseEffect() {
        return true;
    }

    public void onCellDragStarted(SimpleRecyclerView simpleRecyclerView, View itemView, T item, int position) {
    }

    public void onCellMoved(SimpleRecyclerView simpleRecyclerView, View itemView, T item, int fromPosition, int toPosition) {
    }

    public void onCellDropped(SimpleRecyclerView simpleRecyclerView, View itemView, T item, int fromPosition, int toPosition) {
    }

    public void onCellDragCancelled(SimpleRecyclerView simpleRecyclerView, View itemView, T item, int currentPosition) {
    }
}
