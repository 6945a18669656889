package com.gartator.app.Transformations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Simple: pages slide as ViewPager lays them out, with nothing of an earlier transformer left on.
 */
public class SimpleTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        reset(page);
    }

    /**
     * Undoes everything the transformers here change. Each one calls it first, because ViewPager
     * keeps a page's properties when the transformer is swapped.
     */
    static void reset(View page) {
        page.setAlpha(1);
        page.setTranslationX(0);
        page.setTranslationY(0);
        page.setRotation(0);
        page.setRotationX(0);
        page.setRotationY(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
    }

    /**
     * Resets the page; true when it rests at or past the screen's edge, where it stays as ViewPager
     * lays it out, so nothing is left on it when the transformer is cleared.
     */
    static boolean resetOffScreen(View page, float position) {
        reset(page);
        return position <= -1 || position >= 1;
    }
}
