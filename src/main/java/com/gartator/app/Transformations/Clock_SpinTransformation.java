package com.gartator.app.Transformations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Clockwise spin: a page turns one full turn clockwise as it crosses from the right edge to
 * the left (-360 at the right edge, 0 in the centre, 360 at the left).
 */
public class Clock_SpinTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (SimpleTransformation.resetOffScreen(page, position)) {
            return;
        }
        page.setRotation(-360 * position);
    }
}
