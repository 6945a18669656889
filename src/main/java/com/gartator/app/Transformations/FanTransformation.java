package com.gartator.app.Transformations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fan: pages slide tilted like fanned cards held at their bottom centre.
 */
public class FanTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (SimpleTransformation.resetOffScreen(page, position)) {
            return;
        }
        page.setPivotY(page.getHeight());
        // 30 degrees a page: the tilt of the next card in a hand.
        page.setRotation(30 * position);
    }
}
