package com.gartator.app.Transformations;

import android.view.View;

/**
 * Cube in with scaling: the inside cube shrinks while it turns and is full size again when a
 * side faces the front.
 */
public class CubeInScalingTransformation extends CubeInRotationTransformation {
    @Override
    public void transformPage(View page, float position) {
        super.transformPage(page, position);
        if (position <= -1 || position >= 1) {
            return;
        }
        CubeOutScalingTransformation.shrinkMidTurn(page, position);
    }
}
