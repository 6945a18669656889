package com.gartator.app.Model;

/**
 * One entry of the transition list: a drawable resource id for its picture and the name that
 * DashBoardFragment.onRecyclerViewItemClick matches.
 */
public class TransitionModel {
    private int drawableImage;
    private String name;

    public TransitionModel(int drawableImage, String name) {
        this.drawableImage = drawableImage;
        this.name = name;
    }

    public int getDrawableImage() {
        return drawableImage;
    }

    public String getName() {
        return name;
    }
}
