package com.gartator.app.Transformations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Horizontal flip: the page turns over side to side (around its vertical axis) in place, and
 * the next page is its back.
 */
public class HorizontalFlipTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (SimpleTransformation.resetOffScreen(page, position)) {
            return;
        }
        page.setTranslationX(-position * page.getWidth());
        page.setRotationY(-180 * position);
        // Past a quarter turn a page shows its back, so only the page within half a page shows.
        page.setAlpha(Math.abs(position) <= 0.5f ? 1 : 0);
    }
}
