package com.gartator.app.Transformations;

import android.view.View;

/**
 * Cube out with depth: the outside cube turns and each side dims as it turns away from the
 * front.
 */
public class CubeOutDepthTransformation extends CubeOutRotationTransformation {
    @Override
    public void transformPage(View page, float position) {
        super.transformPage(page, position);
        if (position <= -1 || position >= 1) {
            return;
        }
        dim(page, position);
    }

    static void dim(View page, float position) {
        // Half faded when edge-on, so the side is still seen going away.
        page.setAlpha(1 - 0.5f * Math.abs(position));
    }
}
