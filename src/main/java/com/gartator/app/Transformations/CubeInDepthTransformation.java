package com.gartator.app.Transformations;

import android.view.View;

/**
 * Cube in with depth: the inside cube turns and each side dims as it turns away from the front.
 */
public class CubeInDepthTransformation extends CubeInRotationTransformation {
    @Override
    public void transformPage(View page, float position) {
        super.transformPage(page, position);
        if (position <= -1 || position >= 1) {
            return;
        }
        CubeOutDepthTransformation.dim(page, position);
    }
}
