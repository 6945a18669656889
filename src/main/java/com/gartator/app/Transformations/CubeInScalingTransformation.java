package com.gartator.app.Transformations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Cube in with scaling: the inside cube shrinks while it turns and is full size again when a
 * side faces the front.
 */
public class CubeInScalingTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        SimpleTransformation.reset(page);
        if (position < -1 || position > 1) {
            page.setAlpha(0);
            return;
        }
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setRotationY(-90 * position);
        // Both visible sides get the same size (their distances add up to 1); 0.8 at half a turn.
        float scale = 1 - 0.2f * (1 - Math.abs(1 - 2 * Math.abs(position)));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
