/*
 * Exercises the dashboard of DashBoardActivity under Robolectric with the Choreographer paused, so
 * animations progress only as tests call StartAndFlowTest.advance. The @Before method reinstalls
 * the phone's packages and resets Util's static flags; each test then adjusts packages or shadows
 * if needed and calls start(). Helpers find views, read the resource an image was created from,
 * click and capture the started intent, and count or find the pager's pages. Tests cover the dock
 * and quick-toggle buttons, web search, the side button, and edit mode entered by long-pressing
 * the main page: its margin animation, adding and removing pages, choosing a page transformer, the
 * settings panel and the order in which Back closes them.
 */
package com.gartator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.gartator.app.Fragments.DashBoardFragment;
import com.gartator.app.Fragments.ForwardAddFragment;
import com.gartator.app.Transformations.*;
import com.gartator.app.UI.DashBoardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;

/** The dashboard of DashBoardActivity as the tutorial opens it. */
@RunWith(RobolectricTestRunner.class)
public class DashBoardTest {

    /**
     * Built anew in start(), so anything a test changes on packages or system services before
     * start() is what the dashboard sees.
     */
    DashBoardActivity activity;
    /**
     * The application whose package manager Apps installs into and whose services the toggles
     * change.
     */
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Runs before each test body, so a test can still remove activities or set icons on these
        // packages before start().
        Apps.installPhone();
    }

    void start() {
        // Frames run as the clock moves, so animations take their time.
        ShadowChoreographer.setPaused(true);
        // The 100 ms advance after setup lets layout and short start-up work run before
        // assertions.
        activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        StartAndFlowTest.advance(100);
    }

    View v(int id) {
        return activity.findViewById(id);
    }

    int icon(int id) {
        // getCreatedFromResId returns the drawable resource the image was loaded from, so icons
        // are compared against R.drawable ids rather than pixels.
        return shadowOf(((ImageView) v(id)).getDrawable()).getCreatedFromResId();
    }

    Intent click(int id) {
        // Returns null when the click started nothing, which dockButtonsOfMissingAppsOpenNothing
        // relies on.
        v(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    ViewPager pager() {
        return (ViewPager) v(R.id.viewPagerDashBoardFragment);
    }

    int pages() {
        return pager().getAdapter().getCount();
    }

    Fragment fragment(Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Skips instances whose view is gone, so a detached fragment of that class does not
            // count; null means no such page is showing, which the add-page checks use.
            if (type.isInstance(f) && f.getView() != null) return f;
        }
        return null;
    }

    ViewGroup.MarginLayoutParams margins() {
        // The pager container whose margins edit mode animates.
        return (ViewGroup.MarginLayoutParams) v(R.id.relativeLayoutViewPager).getLayoutParams();
    }

    /** Draws the window as the clock moves, as the screen does, so the pager's smooth scroll runs. */
    void drawFrames(int millis) {
        // A 480 by 800 ARGB canvas; drawing the decor view every 50 ms gives the pager the draw
        // passes its scroll needs, so 700 ms means 14 frames.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int t = 0; t < millis; t += 50) {
            StartAndFlowTest.advance(50);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    void longPressPage() {
        // Long-presses the main page's root view and waits 1100 ms, past the 550 ms in which
        // longPressEntersEditMode sees the margins settle.
        Util.mainFragment.getView().performLongClick();
        StartAndFlowTest.advance(1100);
    }

    void tapAddPage() {
        // The last page is the add page in edit mode; each 100 ms wait lets the page's fragment
        // attach and the tap take effect.
        pager().setCurrentItem(pages() - 1);
        StartAndFlowTest.advance(100);
        fragment(ForwardAddFragment.class).getView().performClick();
        StartAndFlowTest.advance(100);
    }

    @Test
    public void dockOpensTheAppsShowIconsFound() {
        PackageManager pm = app.getPackageManager();
        // Each dock app gets a distinct unbadged icon colour, 1 to 4, before start, so a button
        // showing the wrong app's icon fails on its colour.
        String[] pkgs = {"com.android.contacts", "com.android.mms", "com.android.chrome", "com.android.camera2"};
        for (int i = 0; i < 4; i++) {
            shadowOf(pm).setUnbadgedApplicationIcon(pkgs[i], new ColorDrawable(i + 1));
        }
        start();
        int[] ids = {R.id.imageButtonContacts, R.id.imageButtonSMS, R.id.imageButtonChrome, R.id.imageButtonCamera};
        for (int i = 0; i < 4; i++) {
            assertEquals(pkgs[i], i + 1, ((ColorDrawable) ((ImageView) v(ids[i])).getDrawable()).getColor());
            // filterEquals compares action, data, type, component and categories, not extras, with
            // the package's own launch intent.
            assertTrue(pkgs[i], pm.getLaunchIntentForPackage(pkgs[i]).filterEquals(click(ids[i])));
        }
    }

    @Test
    public void dockButtonsOfMissingAppsOpenNothing() {
        for (String pkg : new String[]{"com.android.contacts", "com.android.mms", "com.android.chrome", "com.android.camera2"}) {
            // Removing the .Main activity Apps registered leaves the package installed but with
            // nothing to launch.
            shadowOf(app.getPackageManager()).removeActivity(new ComponentName(pkg, pkg + ".Main"));
        }
        start();
        for (int id : new int[]{R.id.imageButtonContacts, R.id.imageButtonSMS, R.id.imageButtonChrome, R.id.imageButtonCamera}) {
            assertNull(click(id));
        }
    }

    @Test
    public void mainMenuOpensTheAppDrawer() {
        start();
        // The main-menu button starts the app drawer activity.
        assertEquals(AppListActivity.class.getName(), click(R.id.imageButtonMainMenu).getComponent().getClassName());
    }

    /** The device's rule: a ringer change into or out of silent needs notification policy access. */
    @Implements(AudioManager.class)
    public static class ShadowDeviceAudioManager extends ShadowAudioManager {
        @Implementation
        @Override
        protected void setRingerMode(int ringerMode) {
            NotificationManager policy = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // The check fires only when the mode crosses silent: vibrate to normal passes, while
            // normal to silent throws unless access is granted.
            if ((getRingerMode() == AudioManager.RINGER_MODE_SILENT) != (ringerMode == AudioManager.RINGER_MODE_SILENT)
                    && !policy.isNotificationPolicyAccessGranted()) {
                throw new SecurityException("Not allowed to change Do Not Disturb state");
            }
            // Otherwise the stock shadow records the new mode.
            super.setRingerMode(ringerMode);
        }
    }

    /** Quick toggles with the ringer cycle's three branches; each toggle starts from another state. */
    @Test
    @Config(shadows = ShadowDeviceAudioManager.class)
    public void quickTogglesSwitchAndShowTheState() {
        // Wi-Fi starts on, Bluetooth off and the ringer on vibrate, so the first tap on each
        // toggle leaves a different state.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        wifi.setWifiEnabled(true);
        shadowOf(bluetooth).setEnabled(false);
        // Normal to vibrate does not cross silent, so the shadow lets this pass without policy
        // access.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        start();
        assertEquals(R.drawable.wifiselector, icon(R.id.imageButtonWifi));
        assertEquals(R.drawable.bluetooth, icon(R.id.imageButtoBlueTooth));
        assertEquals(R.drawable.vibrate, icon(R.id.imageButtonPhoneState));

        // Wi-Fi goes off then back on, and the icon follows between wifi and wifiselector.
        click(R.id.imageButtonWifi);
        assertFalse(wifi.isWifiEnabled());
        assertEquals(R.drawable.wifi, icon(R.id.imageButtonWifi));
        click(R.id.imageButtonWifi);
        assertTrue(wifi.isWifiEnabled());
        assertEquals(R.drawable.wifiselector, icon(R.id.imageButtonWifi));

        // Bluetooth goes on then off, and the icon follows between bluetoothselector and
        // bluetooth.
        click(R.id.imageButtoBlueTooth);
        assertTrue(bluetooth.isEnabled());
        assertEquals(R.drawable.bluetoothselector, icon(R.id.imageButtoBlueTooth));
        click(R.id.imageButtoBlueTooth);
        assertFalse(bluetooth.isEnabled());
        assertEquals(R.drawable.bluetooth, icon(R.id.imageButtoBlueTooth));

        // Without policy access the ringer button also opens the access screen, and a step into
        // silent is refused as the device refuses it; with access, every step is taken.
        int[][] cycle = {{AudioManager.RINGER_MODE_NORMAL, R.drawable.sound}, {AudioManager.RINGER_MODE_NORMAL, R.drawable.sound},
                {AudioManager.RINGER_MODE_SILENT, R.drawable.silent}, {AudioManager.RINGER_MODE_VIBRATE, R.drawable.vibrate}};
        // Trace from vibrate: tap 0 goes to normal and opens the access screen; tap 1 tries
        // silent, is refused, stays normal and opens the screen again, after which access is
        // granted; tap 2 enters silent with no intent; tap 3 goes to vibrate.
        for (int i = 0; i < 4; i++) {
            Intent started = click(R.id.imageButtonPhoneState);
            if (i < 2) {
                assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, started.getAction());
            } else {
                assertNull(started);
            }
            if (i == 1) {
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
            }
            assertEquals(cycle[i][0], audio.getRingerMode());
            assertEquals(cycle[i][1], icon(R.id.imageButtonPhoneState));
        }

        // GPS and mobile data open settings screens instead of switching anything themselves.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, click(R.id.imageButtonGPS).getAction());
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity",
                click(R.id.imageButtonMobileData).getComponent().getClassName());
    }

    @Test
    public void searchOpensGoogleAndClearsTheField() {
        start();
        EditText field = (EditText) v(R.id.editTextWebSearch);
        // The space and ampersand check that the query is percent-encoded, as %20 and %26, rather
        // than left raw or turned into a plus sign.
        field.setText("a b&c");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.google.com/search?q=a%20b%26c", browser.getDataString());
        // The field is emptied after the search is sent.
        assertEquals("", field.getText().toString());
    }

    @Test
    public void sideButtonOpensTheWallpaperPage() {
        start();
        ViewPager outer = (ViewPager) v(R.id.viewPagerDashBoardActivity);
        // The outer pager opens on page 1; the side button moves it to page 0.
        assertEquals(1, outer.getCurrentItem());
        v(R.id.imageViewSideButton).performClick();
        assertEquals(0, outer.getCurrentItem());
    }

    @Test
    public void longPressEntersEditMode() {
        start();
        Util.mainFragment.getView().performLongClick();
        StartAndFlowTest.advance(250);
        // At 250 ms the left margin is strictly between 0 and 30, so it is animated rather than
        // set in one step; by 550 ms it has reached 30 on the left and bottom.
        int half = margins().leftMargin;
        assertTrue(half > 0 && half < 30);
        StartAndFlowTest.advance(300);
        assertEquals(30, margins().leftMargin);
        assertEquals(30, margins().bottomMargin);
        assertEquals(0x68e1dada, ((ColorDrawable) v(R.id.relativeLayoutViewPager).getBackground()).getColor());
        assertEquals(View.INVISIBLE, v(R.id.linearLayoutMenu).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.imageButtonTransition).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.imageButtonMainSettings).getVisibility());
        // Edit mode shows three pages, and index 2 is the add page.
        assertEquals(3, pages());
        pager().setCurrentItem(2);
        StartAndFlowTest.advance(100);
        assertNotNull(fragment(ForwardAddFragment.class));
    }

    /** Adding pages and its cap; leaving edit mode drops the added page, unless the cap took it. */
    @Test
    public void addPageGrowsToFiveAndLeavingEditMode() {
        start();
        longPressPage();
        // Back in edit mode drops the added page, leaving 2.
        activity.onBackPressed();
        assertEquals(2, pages());
        longPressPage();
        // In the second edit mode taps go from 3 pages to 4, then 5, and a third tap at five stays
        // at five; after each tap the pager is back on page 0.
        for (int expected : new int[]{4, 5, 5}) {
            tapAddPage();
            assertEquals(expected, pages());
            assertEquals(0, pager().getCurrentItem());
        }
        // The tap at five pages turns the add page into the fifth page, which then stays.
        pager().setCurrentItem(4);
        StartAndFlowTest.advance(100);
        // No add page remains once the cap turned it into the fifth page.
        assertNull(fragment(ForwardAddFragment.class));
        activity.onBackPressed();
        assertEquals(5, pages());
    }

    @Test
    public void removePageAtTwoThreeAndFour() {
        start();
        longPressPage();
        tapAddPage();
        tapAddPage();
        DashBoardFragment dashBoard = (DashBoardFragment) fragment(DashBoardFragment.class);
        // removePageListener is called directly with page indices: at 5 pages, index 4 keeps the
        // count at 5, then 3 and 2 each remove one page, and index 1 leaves 3, so the first two
        // pages are not removed this way.
        pager().setCurrentItem(3);
        // At 4 the add page is put back in place of the removed one.
        dashBoard.removePageListener(4);
        assertEquals(5, pages());
        // The test requires this flag to be set after the add page is put back.
        assertTrue(Util.booleanAddFragment);
        assertEquals(0, pager().getCurrentItem());
        dashBoard.removePageListener(3);
        assertEquals(4, pages());
        dashBoard.removePageListener(2);
        assertEquals(3, pages());
        dashBoard.removePageListener(1);
        assertEquals(3, pages());
        activity.onBackPressed();
        // Leaving edit mode drops the add page, leaving the two starting pages.
        assertEquals(2, pages());
    }

    @Test
    public void transitionListSetsTheTransformer() throws Exception {
        start();
        longPressPage();
        v(R.id.imageButtonTransition).performClick();
        RecyclerView list = (RecyclerView) v(R.id.recyclerViewTransition);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(9, list.getAdapter().getItemCount());
        // Index 0, the plain entry, expects no transformer at all.
        Class<?>[] expected = {null, DepthTransformation.class, ZoomOutTransformation.class, Clock_SpinTransformation.class,
                AntiClockSpinTransformation.class, FidgetSpinTransformation.class, GateTransformation.class,
                FanTransformation.class, SpinnerTransformation.class};
        // Reads the pager's private transformer field by reflection to see which class each list
        // entry installs.
        Field transformer = ViewPager.class.getDeclaredField("mPageTransformer");
        transformer.setAccessible(true);
        // Starts on page 1 so each choice's jump to page 0 and back is visible.
        pager().setCurrentItem(1);
        // Backwards, so that "Simple" comes last and has a transformer to clear.
        for (int i = 8; i >= 0; i--) {
            // Scrolling first gives entry i a view holder, since off-screen positions have none.
            list.scrollToPosition(i);
            StartAndFlowTest.advance(100);
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.imageViewTransitionAdapter).performClick();
            // Each choice sends the pager to page 0 at once, keeps it there through 900 ms and
            // returns it to page 1 by 1000 ms; drawFrames then runs the scroll so the next choice
            // starts settled.
            Object set = transformer.get(pager());
            assertEquals(expected[i], set == null ? null : set.getClass());
            assertEquals(0, pager().getCurrentItem());
            StartAndFlowTest.advance(900);
            assertEquals(0, pager().getCurrentItem());
            StartAndFlowTest.advance(100);
            assertEquals(1, pager().getCurrentItem());
            drawFrames(700);
        }
        // Simple keeps no turn, fade or shrink that the transition before it left on a page.
        for (int c = 0; c < pager().getChildCount(); c++) {
            // After the plain entry is chosen last, every page must have alpha 1, scale 1 and no
            // rotation left from the transformer before it.
            View page = pager().getChildAt(c);
            assertTrue(page.getAlpha() == 1 && page.getScaleX() == 1 && page.getRotation() == 0);
        }
    }

    @Test
    public void settingsPanelAndAutoRotate() throws Exception {
        // Opening settings shows its panel, hides the pager and sets Util.booleanSetting.
        start();
        longPressPage();
        v(R.id.imageButtonMainSettings).performClick();
        assertEquals(View.VISIBLE, v(R.id.relativeLayoutSetting).getVisibility());
        assertEquals(View.INVISIBLE, v(R.id.relativeLayoutViewPager).getVisibility());
        assertTrue(Util.booleanSetting);
        // The static setter writes ACCELEROMETER_ROTATION as 1 or 0 through the activity's content
        // resolver.
        DashBoardFragment.setAutoOrientationEnabled(activity, true);
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
        DashBoardFragment.setAutoOrientationEnabled(activity, false);
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
    }

    @Test
    public void backClosesSettingsThenTransitionsThenEditMode() {
        // Back closes settings first, bringing back the pager and menu and clearing
        // Util.booleanSetting.
        start();
        longPressPage();
        v(R.id.imageButtonMainSettings).performClick();
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, v(R.id.relativeLayoutSetting).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.relativeLayoutViewPager).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.linearLayoutMenu).getVisibility());
        assertFalse(Util.booleanSetting);
        assertTrue(Util.booleanViewPager);

        // With the transition list open, the first Back closes only the list; the second leaves
        // edit mode, restoring a 0 top margin and 2 pages and clearing the flags; a third at the
        // plain home screen does not finish the activity.
        longPressPage();
        v(R.id.imageButtonTransition).performClick();
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, v(R.id.recyclerViewTransition).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.imageButtonTransition).getVisibility());
        assertFalse(Util.booleanTransitions);
        activity.onBackPressed();
        StartAndFlowTest.advance(1000);
        assertEquals(0, margins().topMargin);
        assertEquals(View.VISIBLE, v(R.id.linearLayoutMenu).getVisibility());
        assertEquals(2, pages());
        assertTrue(Util.booleanViewPager);
        assertFalse(Util.booleanAddDeletePage || Util.booleanAddFragment || Util.booleanAnimation);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAfterLeavingEditModeWithTheListOpenDoesNothing() {
        start();
        longPressPage();
        v(R.id.imageButtonTransition).performClick();
        // The second long-press leaves edit mode while the list is still open; the Back after it
        // leaves the menu shown and the transition button hidden.
        longPressPage();
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, v(R.id.imageButtonTransition).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.linearLayoutMenu).getVisibility());
        // The next edit mode is left by the first Back.
        longPressPage();
        activity.onBackPressed();
        assertEquals(View.VISIBLE, v(R.id.linearLayoutMenu).getVisibility());
    }
}
