/*
 * Checks the home screen's app pages on a 360 by 640 dp screen: which slots of each page's grid
 * hold icons, that the tab dots move the pager and Util.pageSelected, that tapping a cell starts
 * its app, and that dragging a cell reorders the page while an unmoved long-press enters edit
 * mode. Touches are sent to the activity as synthetic MotionEvents with the clock advanced between
 * them, so the grid's own long-press and drag handling runs. slots() finds what a cell shows by
 * tapping it and reading the package of the started activity, which is also how the expected order
 * for a drag is built.
 */
package com.gartator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.gartator.app.Fragments.ForwardAddFragment;
import com.gartator.app.UI.DashBoardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The app pages of the home screen, their icon cells, dragging and the cancelled drag. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomePagesTest {

    DashBoardActivity home;
    ViewPager pages;

    @Before
    public void openHome() {
        Apps.installPhone();
        home = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // 500 ms lets the pages and their grids lay out before Util.mainFragment's view is read.
        StartAndFlowTest.advance(500);
        pages = (ViewPager) home.findViewById(R.id.viewPagerDashBoardFragment);
    }

    @Test
    public void pagesShowTheirAppsAfterEmptySlotsAndDotsMoveThePageSelected() {
        // The main page fills the last five of its twenty slots and the second page its last
        // three, with Chrome on both; sets are compared, so the order within the filled slots is
        // not asserted.
        List<String> main = slots(Util.mainFragment);
        assertEquals(20, main.size());
        assertEquals(new HashSet<>(Arrays.asList("com.android.contacts", "com.android.mms",
                "com.android.chrome", "com.android.camera2", "com.android.settings")), new HashSet<>(main.subList(15, 20)));
        assertEquals(new HashSet<>(Arrays.asList("")), new HashSet<>(main.subList(0, 15)));
        List<String> second = slots(Util.secondFragment);
        assertEquals(new HashSet<>(Arrays.asList("com.android.gallery3d", "com.android.chrome", "com.android.email")),
                new HashSet<>(second.subList(17, 20)));
        assertEquals(new HashSet<>(Arrays.asList("")), new HashSet<>(second.subList(0, 17)));

        TabLayout dots = (TabLayout) home.findViewById(R.id.tabDotsDashBoardFragment);
        // Selecting a dot moves the pager and Util.pageSelected to that index.
        dots.getTabAt(1).select();
        assertEquals(1, pages.getCurrentItem());
        assertEquals(1, Util.pageSelected);
        dots.getTabAt(0).select();
        assertEquals(0, Util.pageSelected);
    }

    @Test
    public void tappingAnIconOpensItsAppAndAnEmptySlotNothing() {
        RecyclerView grid = grid(Util.mainFragment);
        // Slot 0 is empty, so its tap starts nothing, while slot 19 holds a system app and starts
        // that package's launch intent.
        cell(grid, 0).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        cell(grid, 19).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        String pkg = started.getComponent().getPackageName();
        assertTrue(pkg.startsWith("com.android."));
        assertTrue(started.filterEquals(home.getPackageManager().getLaunchIntentForPackage(pkg)));
    }

    @Test
    public void dragReordersTheCellsAndAnUnmovedLongPressTogglesEditMode() {
        RecyclerView grid = grid(Util.mainFragment);
        List<String> expected = slots(Util.mainFragment);
        // Expected order after the drag: the entry at 15 moves to 11, and those at 11 to 14 shift
        // down one.
        expected.add(11, expected.remove(15));
        // Picks up slot 15 and lifts it a little more than a row, over slot 11.
        View from = cell(grid, 15);
        // dy is -1.3 cell heights, for example -130 px for a 100 px cell.
        longPress(from, -from.getHeight() * 13 / 10);
        assertEquals(expected, slots(Util.mainFragment));
        // A moved drag reorders cells without entering edit mode, so the pager still has 2 pages.
        assertTrue(Util.booleanViewPager);
        assertEquals(2, pages.getAdapter().getCount());

        // A long-press with dy 0 enters edit mode: the flag turns false and the add page appears
        // as a third page.
        longPress(cell(grid, 19), 0);
        assertFalse(Util.booleanViewPager);
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        StartAndFlowTest.advance(100);
        boolean addPage = false;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            addPage |= fragment instanceof ForwardAddFragment;
        }
        assertTrue(addPage);
    }

    /** Down on the view, held past the long-press time, moved by dy in steps, then up. */
    private void longPress(View view, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The gesture starts at the centre of the view in window coordinates.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        // Holding 1000 ms before moving lets the long press fire first.
        StartAndFlowTest.advance(1000);
        // Four moves of a quarter of dy each, 100 ms apart; with dy -130 they reach -32.5, -65,
        // -97.5 and -130 px.
        for (int step = 1; step <= 4; step++) {
            touch(down, MotionEvent.ACTION_MOVE, x, y + dy * step / 4f);
            StartAndFlowTest.advance(100);
        }
        touch(down, MotionEvent.ACTION_UP, x, y + dy);
        // The wait after the up lets the drop and any settle animation finish.
        StartAndFlowTest.advance(1000);
    }

    private void touch(long down, int action, float x, float y) {
        // Every event carries the same down time so they form one gesture; recycle returns the
        // event to the pool after dispatch.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        home.dispatchTouchEvent(event);
        event.recycle();
    }

    /** What each slot shows: "" when empty, else the package that a tap on it starts. */
    private List<String> slots(Fragment page) {
        RecyclerView grid = grid(page);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = cell(grid, i);
            String pkg = "";
            // Only cells with a visible icon are tapped; the started intent is consumed, so it
            // does not reach a later getNextStartedActivity in the test.
            if (cell.findViewById(R.id.imageViewCellIcon).getVisibility() == View.VISIBLE) {
                cell.performClick();
                pkg = shadowOf(home).getNextStartedActivity().getComponent().getPackageName();
            }
            shown.add(pkg);
        }
        return shown;
    }

    private static RecyclerView grid(Fragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.gridRecyclerView);
    }

    private static View cell(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition returns null for positions not laid out, so only cells
        // on the first screen can be reached this way.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }
}
