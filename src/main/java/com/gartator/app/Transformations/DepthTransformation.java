package com.gartator.app.Transformations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Depth: the page leaving to the left stays put and sinks back (smaller, fading) while the
 * next slides in over it, growing out of the same depth.
 */
public class DepthTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (SimpleTransformation.resetOffScreen(page, position)) {
            return;
        }
        // 0.75 is the size a page has one full page away.
        float scale = 1 - 0.25f * Math.abs(position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        if (position < 0) {
            // Pages further right are drawn on top, so the left one is the one that stays under.
            page.setTranslationX(-position * page.getWidth());
            page.setAlpha(1 + position);
        }
    }
}
