/*
 * Pager moves on DashBoardActivity: to the dashboard or the wallpapers.
 */
package com.gartator.app.Interfaces;

public interface ImageListener {
    void onChangeWallpaper();

    void onClickSideImageListener();
}
