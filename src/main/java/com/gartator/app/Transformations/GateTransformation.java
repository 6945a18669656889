package com.gartator.app.Transformations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Gate: pages stay in place and swing like gate wings, the leaving one on its left edge, the
 * next on its right edge.
 */
public class GateTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (SimpleTransformation.resetOffScreen(page, position)) {
            return;
        }
        page.setTranslationX(-position * page.getWidth());
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setRotationY(90 * position);
    }
}
