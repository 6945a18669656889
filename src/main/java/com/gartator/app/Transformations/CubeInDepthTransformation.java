package com.gartator.app.Transformations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Cube in with depth: the inside cube turns and each side dims as it turns away from the front.
 */
public class CubeInDepthTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        SimpleTransformation.reset(page);
        if (position < -1 || position > 1) {
            page.setAlpha(0);
            return;
        }
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setRotationY(-90 * position);
        // Half faded when edge-on, so the side is still seen going away.
        page.setAlpha(1 - 0.5f * Math.abs(position));
    }
}
