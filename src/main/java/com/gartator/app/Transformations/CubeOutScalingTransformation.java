package com.gartator.app.Transformations;

import android.view.View;

/**
 * Cube out with scaling: the outside cube shrinks while it turns and is full size again when
 * a side faces the front.
 */
public class CubeOutScalingTransformation extends CubeOutRotationTransformation {
    @Override
    public void transformPage(View page, float position) {
        super.transformPage(page, position);
        if (position <= -1 || position >= 1) {
            return;
        }
        shrinkMidTurn(page, position);
    }

    static void shrinkMidTurn(View page, float position) {
        // Both visible sides get the same size (their distances add up to 1); 0.8 at half a turn.
        float scale = 1 - 0.2f * (1 - Math.abs(1 - 2 * Math.abs(position)));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
