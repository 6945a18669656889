/*
 * Receives a chosen wallpaper URL, which DashBoardActivity forwards to the dashboard.
 */
package com.gartator.app.Interfaces;

public interface DashBoardActivityWallpaperChangeListener {
    void changedWallpaper(String imageURL);
}
