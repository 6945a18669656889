package com.gartator.app.Transformations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Hinge: pages hang from their top-left corner; the leaving one swings down and fades while the
 * next swings up into place.
 */
public class HingeTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (SimpleTransformation.resetOffScreen(page, position)) {
            return;
        }
        float away = Math.abs(position);
        page.setTranslationX(-position * page.getWidth());
        page.setPivotX(0);
        page.setPivotY(0);
        page.setRotation(90 * away);
        page.setAlpha(1 - away);
    }
}
