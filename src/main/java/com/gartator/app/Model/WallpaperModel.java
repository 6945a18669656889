package com.gartator.app.Model;

/**
 * One wallpaper of the wallpaper page, known by its image URL.
 */
public class WallpaperModel {
    private String url;

    public WallpaperModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
