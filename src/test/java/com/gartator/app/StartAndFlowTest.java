/*
 * Checks the app's opening flow under Robolectric: the splash screen's timed reveals, its Agree
 * button leading to the tutorial, and the tutorial's button leading to the dashboard. The
 * dashboard is then built from the very intent the tutorial started. The advance helper is the
 * clock through which every timed check here, and in the other tests of this package, moves.
 */
package com.gartator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.gartator.app.UI.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** The splash timeline, Agree, the tutorial and its way to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartAndFlowTest {

    @Test
    public void splashRunsItsTimelineAndAgreeOpensTheTutorial() {
        // Frames run only as the clock moves, so the infinite spin can't run the clock ahead.
        ShadowChoreographer.setPaused(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View bottom = splash.findViewById(R.id.relativeLayoutBottom);
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.my_view).getVisibility());

        // Clock time counts from setup. At 2 s the first view shows, at 4 s both side views show
        // while the text is still typing, and at 10 s the text is complete and the bottom bar with
        // Agree appears.
        advance(2000);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.my_view).getVisibility());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.rightView).getVisibility());

        advance(2000);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rightView).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.leftView).getVisibility());
        assertTrue(splash.textView.isAnimating());
        assertEquals(View.INVISIBLE, bottom.getVisibility());

        advance(6000);
        assertEquals("Galaxy Theme", splash.textView.getText().toString());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.my_view).getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());

        splash.findViewById(R.id.buttonAgree).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        // Agree both starts the tutorial and finishes the splash, so the splash is left behind.
        assertTrue(splash.isFinishing());
    }

    /** Steps the clock, so that what a task posts runs in its time too. */
    static void advance(long millis) {
        // Idles in 50 ms slices rather than in one jump, so a task posted by another task runs at
        // its own time. A length that is not a multiple of 50 rounds up: 120 ms runs slices at 0,
        // 50 and 100 and moves the clock 150 ms, while 0 moves nothing.
        for (long step = 0; step < millis; step += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void tutorialButtonOpensTheHomeScreen() {
        Apps.installPhone();
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        assertTrue(tutorial.findViewById(R.id.textViewTutorial).isShown());

        tutorial.findViewById(R.id.buttonTutorialDone).performClick();
        Intent next = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(tutorial.isFinishing());

        DashBoardActivity home = Robolectric.buildActivity(DashBoardActivity.class, next).setup().get();
        // Runs the work the dashboard posted during setup before its pager is checked as shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.findViewById(R.id.viewPagerDashBoardFragment).isShown());
    }
}
