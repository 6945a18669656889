/*
 * Receives the name, label and icon of a long-pressed item.
 */
package com.gartator.app.Interfaces;

import android.graphics.drawable.Drawable;

public interface ItemLongClickListener {
    void onItemLongClick(String name, String label, Drawable icon);
}
