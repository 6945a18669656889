package com.gartator.app.Transformations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pop: a page slides small until its middle crosses half the screen, then pops to full size.
 */
public class PopTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (SimpleTransformation.resetOffScreen(page, position)) {
            return;
        }
        float away = Math.abs(position);
        float scale = away < 0.5f ? 1 : 1 - away;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
