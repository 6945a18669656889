package com.gartator.app.Transformations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Anticlockwise spin: a page turns one full turn anticlockwise as it crosses from the right
 * edge to the left.
 */
public class AntiClockSpinTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (SimpleTransformation.resetOffScreen(page, position)) {
            return;
        }
        page.setRotation(360 * position);
    }
}
