package com.gartator.app.Transformations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Spinner: pages are spokes of a wheel with its hub at the bottom centre; the wheel turns the
 * next page up as the current one goes down.
 */
public class SpinnerTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (SimpleTransformation.resetOffScreen(page, position)) {
            return;
        }
        page.setTranslationX(-position * page.getWidth());
        page.setPivotY(page.getHeight());
        page.setRotation(90 * position);
        // A spoke a quarter turn off lies along the bottom edge; fading hides it there.
        page.setAlpha(1 - Math.abs(position));
    }
}
