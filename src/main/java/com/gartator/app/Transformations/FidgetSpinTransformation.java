package com.gartator.app.Transformations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fidget spin: pages stay in the centre and whirl three turns, the leaving one spinning down
 * to nothing while the next spins up to full size.
 */
public class FidgetSpinTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (SimpleTransformation.resetOffScreen(page, position)) {
            return;
        }
        float left = 1 - Math.abs(position);
        page.setTranslationX(-position * page.getWidth());
        page.setRotation(-1080 * position);
        page.setScaleX(left);
        page.setScaleY(left);
        page.setAlpha(left);
    }
}
