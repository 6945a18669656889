package com.gartator.app.Transformations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Toss: a page is thrown off as it slides, tumbling, shrinking and rising in an arc.
 */
public class TossTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (SimpleTransformation.resetOffScreen(page, position)) {
            return;
        }
        float away = Math.abs(position);
        page.setRotation(180 * position);
        page.setScaleX(1 - 0.5f * away);
        page.setScaleY(1 - 0.5f * away);
        // Rises half the page height by the time it is a page away.
        page.setTranslationY(-0.5f * away * page.getHeight());
    }
}
