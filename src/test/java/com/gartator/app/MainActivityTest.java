/*
 * Drives the older home screen, MainActivity, under Robolectric on a device set up by
 * Apps.installPhone. One test walks its eight pages, the lower bar and dots that depend on the
 * page, the long-press edit mode and its exit, then the dock and main-menu buttons. It reads each
 * outcome from view state and from the next intent the activity started. The other test removes
 * the dock apps' activities first and checks that their buttons then start nothing.
 */
package com.gartator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older home screen's pages, dots, edit mode, dock and main menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pagesDotsEditModeDockAndMenu() {
        Apps.installPhone();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View below = home.findViewById(R.id.relativeLayoutBelow);
        View pager = home.findViewById(R.id.relativeLayoutViewPager);
        // Eight pages with one dot each, and the pager opens on page 1 rather than page 0.
        assertEquals(8, home.vpPager.getAdapter().getCount());
        assertEquals(8, home.tabLayout.getTabCount());
        assertEquals(1, home.vpPager.getCurrentItem());

        // Page 0 hides the lower bar and the dots, and page 2 shows them again.
        home.vpPager.setCurrentItem(0);
        assertEquals(View.GONE, below.getVisibility());
        assertEquals(View.GONE, home.tabLayout.getVisibility());
        home.vpPager.setCurrentItem(2);
        assertEquals(View.VISIBLE, below.getVisibility());
        assertEquals(View.VISIBLE, home.tabLayout.getVisibility());

        // A long press on a page enters edit mode, and 600 ms of clock lets the inset margin and
        // the tinted background settle before they are read.
        longPress(home, 2);
        StartAndFlowTest.advance(600);
        assertEquals(100, ((ViewGroup.MarginLayoutParams) pager.getLayoutParams()).leftMargin);
        assertEquals(0x68e1dada, ((ColorDrawable) pager.getBackground()).getColor());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.linearLayoutMenu).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.imageButtonTransition).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.imageButtonMainSettings).getVisibility());
        // Edit mode moves to page 0 but keeps the lower bar and dots.
        assertEquals(View.VISIBLE, below.getVisibility());

        // A long press on page 0 leaves edit mode. The 1100 ms wait covers the way back, after
        // which the margin is 0, the background is gone and the pager is on page 1 again.
        longPress(home, 0);
        StartAndFlowTest.advance(1100);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) pager.getLayoutParams()).leftMargin);
        assertEquals(null, pager.getBackground());
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearLayoutMenu).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.imageButtonTransition).getVisibility());
        assertEquals(1, home.vpPager.getCurrentItem());

        // Each dock button, in this order, must start an activity of the matching package.
        // getNextStartedActivity takes the intent off the queue, so each check sees only the
        // intent from its own click.
        int[] dock = {R.id.imageButtonContacts, R.id.imageButtonSMS, R.id.imageButtonChrome, R.id.imageButtonCamera};
        String[] apps = {"com.android.contacts", "com.android.mms", "com.android.chrome", "com.android.camera2"};
        for (int i = 0; i < dock.length; i++) {
            home.findViewById(dock[i]).performClick();
            assertEquals(apps[i], shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
        }
        home.findViewById(R.id.imageButtonMainMenu).performClick();
        assertEquals(AppListActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dockButtonsOfMissingAppsOpenNothing() {
        Apps.installPhone();
        // Removing each package's .Main activity leaves the dock apps unresolvable, so their
        // buttons must then start nothing.
        for (String pkg : new String[]{"com.android.contacts", "com.android.mms", "com.android.chrome", "com.android.camera2"}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeActivity(new ComponentName(pkg, pkg + ".Main"));
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[]{R.id.imageButtonContacts, R.id.imageButtonSMS, R.id.imageButtonChrome, R.id.imageButtonCamera}) {
            home.findViewById(id).performClick();
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    /** Long-presses the view of the page the pager shows at that position. */
    private static void longPress(MainActivity home, int position) {
        // Runs the pending main-looper work first, so the pager's fragments have their views
        // before one is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = (Fragment) home.sectionsPagerAdapter.instantiateItem(home.vpPager, position);
        page.getView().performLongClick();
    }
}
