package com.gartator.app.Transformations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fade out: pages stay in place and cross-fade, the leaving one fading out as the next fades in.
 */
public class FadeOutTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (SimpleTransformation.resetOffScreen(page, position)) {
            return;
        }
        page.setTranslationX(-position * page.getWidth());
        page.setAlpha(1 - Math.abs(position));
    }
}
