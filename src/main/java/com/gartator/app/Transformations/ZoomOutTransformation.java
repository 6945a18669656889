package com.gartator.app.Transformations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Zoom out: pages shrink and dim as they slide away from the centre, drawn in towards it.
 */
public class ZoomOutTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (SimpleTransformation.resetOffScreen(page, position)) {
            return;
        }
        float away = Math.abs(position);
        // 0.85: shrinks enough to see the zoom while the page stays readable.
        float scale = 1 - 0.15f * away;
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Pulls the page in by the gap its shrinking leaves, so neighbours stay side by side.
        page.setTranslationX(-position * page.getWidth() * (1 - scale) / 2);
        page.setAlpha(1 - 0.5f * away);
    }
}
