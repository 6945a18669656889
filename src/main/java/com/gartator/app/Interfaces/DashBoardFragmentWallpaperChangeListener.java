/*
 * Dashboard side of a wallpaper change, receiving the image URL.
 */
package com.gartator.app.Interfaces;

public interface DashBoardFragmentWallpaperChangeListener {
    void changedWallpaper(String imageURL);
}
