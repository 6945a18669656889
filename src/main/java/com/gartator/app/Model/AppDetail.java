/*
 * The constructor sets all four fields and the class offers only getters, so an entry does not
 * change once it is built.
 */
package com.gartator.app.Model;

import android.graphics.drawable.Drawable;

/**
 * One launcher entry of the app drawer: its label, package name, ApplicationInfo flags and icon.
 */
public class AppDetail {
    private CharSequence label;
    private String name;
    /**
     * This is kept as the raw bit mask passed in; nothing here tests its bits.
     */
    private int applicationInfoFlag;
    private Drawable icon;

    public AppDetail(CharSequence label, String name, int applicationInfoFlag, Drawable icon) {
        this.label = label;
        this.name = name;
        this.applicationInfoFlag = applicationInfoFlag;
        this.icon = icon;
    }

    public CharSequence getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public int getApplicationInfoFlag() {
        return applicationInfoFlag;
    }

    public Drawable getIcon() {
        return icon;
    }
}
