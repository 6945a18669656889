/*
 * Checks each ViewPager page transformer in the package against one table, where each row pairs a
 * transformer with the predicate its page must meet at position 0.5. The loop hands a single
 * laid-out view to each transformer at the centre, at the halfway point and at four edge
 * positions. The whole check demands identity alpha, translation, rotation and scale at every
 * position but the halfway one. Because the view carries over from row to row, each row starts
 * from what the previous row left at its last edge.
 */
package com.gartator.app.Transformations;

import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Predicate;

/**
 * Every transformer shows the centred page whole, at half a page does what its name says, and
 * leaves a page at or past the screen's edge as ViewPager lays it out.
 */
@RunWith(RobolectricTestRunner.class)
public class TransformationsTest {

    @Test
    public void centredAndEdgePagesAreWholeAndHalfwayPageIsTransformed() {
        // A halfway predicate checks the direction of the effect, not its size: for example, a
        // rotation below 0 for the clockwise spin and above 0 for the anti-clockwise one.
        Object[][] table = {
                {new DepthTransformation(), (Predicate<View>) p -> p.getScaleX() < 1},
                {new ZoomOutTransformation(), (Predicate<View>) p -> p.getScaleX() < 1},
                {new Clock_SpinTransformation(), (Predicate<View>) p -> p.getRotation() < 0},
                {new AntiClockSpinTransformation(), (Predicate<View>) p -> p.getRotation() > 0},
                {new FidgetSpinTransformation(), (Predicate<View>) p -> p.getRotation() != 0 && p.getScaleX() < 1},
                {new VerticalFlipTransformation(), (Predicate<View>) p -> p.getRotationX() != 0},
                {new HorizontalFlipTransformation(), (Predicate<View>) p -> p.getRotationY() != 0},
                {new PopTransformation(), (Predicate<View>) p -> p.getScaleX() < 1},
                {new FadeOutTransformation(), (Predicate<View>) p -> p.getAlpha() < 1},
                {new CubeOutRotationTransformation(), (Predicate<View>) p -> p.getRotationY() > 0},
                {new CubeInRotationTransformation(), (Predicate<View>) p -> p.getRotationY() < 0},
                {new CubeOutScalingTransformation(), (Predicate<View>) p -> p.getRotationY() > 0 && p.getScaleX() < 1},
                {new CubeInScalingTransformation(), (Predicate<View>) p -> p.getRotationY() < 0 && p.getScaleX() < 1},
                {new CubeOutDepthTransformation(), (Predicate<View>) p -> p.getRotationY() > 0 && p.getAlpha() < 1},
                {new CubeInDepthTransformation(), (Predicate<View>) p -> p.getRotationY() < 0 && p.getAlpha() < 1},
                {new HingeTransformation(), (Predicate<View>) p -> p.getRotation() != 0 && p.getPivotY() == 0},
                {new GateTransformation(), (Predicate<View>) p -> p.getRotationY() != 0},
                {new TossTransformation(), (Predicate<View>) p -> p.getRotation() != 0 && p.getTranslationY() < 0},
                {new FanTransformation(), (Predicate<View>) p -> p.getRotation() != 0},
                {new SpinnerTransformation(), (Predicate<View>) p -> p.getRotation() != 0},
                {new VerticalShutTransformation(), (Predicate<View>) p -> p.getScaleY() < 1},
                // Last, so it also shows a page the others have left transformed whole again.
                {new SimpleTransformation(), (Predicate<View>) TransformationsTest::whole},
        };
        // One page for all, as ViewPager reuses pages when the transformer changes.
        View page = new View(RuntimeEnvironment.getApplication());
        // Laid out to 400 by 800, so transformers that size translations or pivots by the page's
        // width or height see a real size rather than 0.
        page.layout(0, 0, 400, 800);
        for (Object[] row : table) {
            ViewPager.PageTransformer transformer = (ViewPager.PageTransformer) row[0];
            String name = transformer.getClass().getSimpleName();
            // Position 0 is the page that fills the screen. The transformer's name goes into each
            // message so that a failing row can be told apart.
            transformer.transformPage(page, 0);
            assertTrue(name + " at 0", whole(page));
            transformer.transformPage(page, 0.5f);
            assertTrue(name + " at 0.5", ((Predicate<View>) row[1]).test(page));
            // Resting at or past the edge, as ViewPager lays it out, so clearing the transformer keeps it whole.
            for (float edge : new float[] {-2, -1, 1, 2}) {
                transformer.transformPage(page, edge);
                assertTrue(name + " at " + edge, whole(page));
            }
        }
    }

    /**
     * Pivot points are not compared, so a transformer that moves the pivot can still count as
     * whole; the hinge row even requires a pivot Y of 0 at 0.5.
     */
    private static boolean whole(View p) {
        return p.getAlpha() == 1 && p.getTranslationX() == 0 && p.getTranslationY() == 0
                && p.getRotation() == 0 && p.getRotationX() == 0 && p.getRotationY() == 0
                && p.getScaleX() == 1 && p.getScaleY() == 1;
    }
}
