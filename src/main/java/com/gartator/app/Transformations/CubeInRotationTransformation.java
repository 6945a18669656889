package com.gartator.app.Transformations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Cube in: pages are the sides of a cube seen from inside, turning on their shared edge.
 */
public class CubeInRotationTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (SimpleTransformation.resetOffScreen(page, position)) {
            return;
        }
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setRotationY(-90 * position);
    }
}
