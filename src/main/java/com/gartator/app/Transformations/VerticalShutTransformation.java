package com.gartator.app.Transformations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Vertical shut: pages stay in place; the leaving one shuts to a line across the middle while
 * the next opens out of it.
 */
public class VerticalShutTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (SimpleTransformation.resetOffScreen(page, position)) {
            return;
        }
        page.setTranslationX(-position * page.getWidth());
        page.setScaleY(1 - Math.abs(position));
    }
}
