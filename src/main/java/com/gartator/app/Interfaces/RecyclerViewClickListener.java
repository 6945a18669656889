/*
 * Reports a clicked list entry by name, such as a transition.
 */
package com.gartator.app.Interfaces;

public interface RecyclerViewClickListener {
    void onRecyclerViewItemClick(String name);
}
