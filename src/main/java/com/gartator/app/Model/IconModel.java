package com.gartator.app.Model;

import android.graphics.drawable.Drawable;

/**
 * One slot of a home page grid. The name is the package that a tap opens; an empty slot has an
 * empty name, no drawable and showIcon false.
 */
public class IconModel {
    private int position;
    private String iconName;
    private Drawable iconDrawable;
    private boolean showIcon;

    public IconModel(int position, String iconName, Drawable iconDrawable, boolean showIcon) {
        this.position = position;
        this.iconName = iconName;
        this.iconDrawable = iconDrawable;
        this.showIcon = showIcon;
    }

    public String getIconName() {
        return iconName;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }
}
