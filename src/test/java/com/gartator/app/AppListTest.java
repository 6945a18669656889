/*
 * Drives the app drawer end to end under Robolectric. setUp installs the phone's launcher entries
 * and starts DashBoardActivity. It then clicks the main-menu button and builds AppListActivity
 * from the intent that click started, so every test begins with the drawer's grid laid out.
 * Helpers read the grid's labels, type into the search field, and long-press an entry at the index
 * its label has among the grid's children, returning the dialog that press showed. The tests check
 * what the grid lists, what taps, searches and the long-press menu do, and how the uninstaller's
 * result changes the list, idling the main looper after each step.
 */
package com.gartator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartator.app.Model.IconModel;
import com.gartator.app.UI.DashBoardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The app drawer, opened from the dashboard's main-menu button. */
@RunWith(RobolectricTestRunner.class)
public class AppListTest {

    /**
     * The dashboard that opened the drawer, kept so openDrawer can click its button again after
     * packages are added or the selected page changes.
     */
    Activity home;
    AppListActivity drawer;
    /**
     * Read only through its laid-out children, so labels, position and longPress see just the
     * entries currently given a view.
     */
    GridView grid;

    @Before
    public void setUp() {
        // Runs before the dashboard is built, so both activities see the installed packages and
        // Util's reset static state.
        Apps.installPhone();
        home = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // Lets posted work finish so the dashboard's views are ready before its button is clicked.
        idle();
        openDrawer();
    }

    void openDrawer() {
        // Under Robolectric the click only records the intent; the drawer is then built from that
        // same intent, so it gets whatever the dashboard put on it.
        home.findViewById(R.id.imageButtonMainMenu).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        drawer = Robolectric.buildActivity(AppListActivity.class, intent).setup().get();
        // Runs any work the drawer posted while loading before the grid is read.
        idle();
        grid = (GridView) drawer.findViewById(R.id.gridViewAppList);
    }

    /**
     * Runs the tasks queued on the main looper so far; helpers call it after each action whose
     * effect may be posted.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the name text of each child in display order; with an empty adapter the grid has no
     * children and the list is empty.
     */
    List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.textViewAdapterAppName)).getText().toString());
        }
        return labels;
    }

    void search(String text) {
        ((EditText) drawer.findViewById(R.id.editTextSearch)).setText(text);
        // Idles after the text change so a filter applied through the looper is on the grid before
        // it is read.
        idle();
    }

    int position(String label) {
        // Gives -1 when no child shows that label.
        return labels().indexOf(label);
    }

    /** Long-presses the entry shown with this label and returns the menu it opens. */
    Dialog longPress(String label) {
        int p = position(label);
        // Calls the listener directly with the child index as position and id; in a freshly opened
        // grid the first child is position 0, so the index and the adapter position agree.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(p), p, p);
        // Takes the newest dialog, so a second press in the same test returns its own menu rather
        // than the first.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void gridListsEveryLauncherEntryAndHidesTheLoading() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<String> expected = new ArrayList<>();
        // The expected list comes straight from the package manager's MAIN/LAUNCHER query, so the
        // grid must keep that order and add or drop no entry.
        for (ResolveInfo ri : drawer.getPackageManager().queryIntentActivities(main, 0)) {
            expected.add(ri.loadLabel(drawer.getPackageManager()).toString());
        }
        // Confirms the user app from Apps.installPhone is in the query, so the comparison covers a
        // non-system entry.
        assertTrue(expected.contains("notes"));
        assertEquals(expected, labels());
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertNotNull(((ImageView) grid.getChildAt(i).findViewById(R.id.imageViewAdapterAppIcon)).getDrawable());
        }
        // The loading overlay must be hidden once the list is shown.
        assertEquals(View.INVISIBLE, drawer.findViewById(R.id.relativeLayoutLoading).getVisibility());

        // Scrolling hands the row of position 15, the starred one, to another position.
        for (int i = 0; i < 8; i++) {
            // Eight more packages make the list long enough for an adapter position 15; the drawer
            // is reopened so it loads them.
            Apps.install("org.example.app" + i, "app" + i, false);
        }
        openDrawer();
        // The row is inflated fresh with no convertView, then handed back as convertView for
        // position 3, which must come back with no star drawable, so the star is cleared on reuse
        // and not only set.
        View row = grid.getAdapter().getView(15, null, grid);
        assertNotNull(((ImageView) row.findViewById(R.id.imageViewStar)).getDrawable());
        assertNull(((ImageView) grid.getAdapter().getView(3, row, grid).findViewById(R.id.imageViewStar)).getDrawable());
    }

    @Test
    public void tapOpensTheApp() {
        // Found by label rather than a fixed index, since the grid follows the package manager's
        // order.
        int p = position("Email");
        grid.performItemClick(grid.getChildAt(p), p, p);
        assertEquals("com.android.email", shadowOf(drawer).getNextStartedActivity().getComponent().getPackageName());

        // The prefix "n" matches only notes, so child 0 of the filtered grid is notes, checking
        // that a tap maps through the filtered list rather than the full one.
        search("n");
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("org.example.notes", shadowOf(drawer).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void searchFiltersByCaseSensitivePrefix() {
        List<String> all = labels();
        search("C");
        // Three labels start with a capital C: Contacts, Chrome and Camera.
        assertEquals(3, labels().size());
        for (String label : labels()) {
            assertTrue(label.startsWith("C"));
        }
        search("c");
        // Lower-case "c" matches nothing, so the adapter count is 0; the empty search below
        // restores the full list in its original order.
        assertEquals(0, grid.getAdapter().getCount());
        search("");
        assertEquals(all, labels());
    }

    @Test
    public void longPressVibratesAndShowsTheMatchingUninstallEntry() {
        // Chrome was installed with FLAG_SYSTEM, so its menu shows the system-app uninstall entry
        // and hides the normal one; notes, installed without the flag, shows the reverse.
        Dialog menu = longPress("Chrome");
        assertTrue(shadowOf((Vibrator) drawer.getSystemService(Activity.VIBRATOR_SERVICE)).isVibrating());
        assertTrue(menu.isShowing());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.textViewUninstallSystemApp).getVisibility());
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.textViewUninstallNormalApp).getVisibility());

        menu = longPress("notes");
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.textViewUninstallSystemApp).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.textViewUninstallNormalApp).getVisibility());
    }

    @Test
    public void addShortcutLandsOnTheSelectedPage() {
        // With Util.pageSelected at 0 after installPhone, the shortcut is appended to page 0's
        // icon list and the drawer finishes itself.
        longPress("notes").findViewById(R.id.textViewAddShortcut).performClick();
        List<IconModel> page0 = Util.arrayListIconModelsMainFragment;
        assertEquals("org.example.notes", page0.get(page0.size() - 1).getIconName());
        assertTrue(drawer.isFinishing());

        // From a search result, on page 1: the result's own icon goes with its package.
        Util.pageSelected = 1;
        openDrawer();
        // "G" matches only Gallery, so child 0 is its row; the shown drawable is captured first so
        // assertSame can check the shortcut reuses that very instance.
        search("G");
        ImageView shown = (ImageView) grid.getChildAt(0).findViewById(R.id.imageViewAdapterAppIcon);
        longPress("Gallery").findViewById(R.id.textViewAddShortcut).performClick();
        List<IconModel> page1 = Util.arrayListIconModelsSecondFragment;
        IconModel added = page1.get(page1.size() - 1);
        assertEquals("com.android.gallery3d", added.getIconName());
        assertSame(shown.getDrawable(), added.getIconDrawable());
        assertTrue(drawer.isFinishing());
    }

    /** Long-presses label, taps Uninstall and feeds the uninstaller's result back. */
    Dialog uninstall(String label, int result) {
        // Always taps the normal-app entry and expects notes' package in the delete intent with
        // request code 10, so it fits only notes; receiveResult hands the result back under that
        // request, and the idle lets any refresh it posts run.
        Dialog menu = longPress(label);
        menu.findViewById(R.id.textViewUninstallNormalApp).performClick();
        ShadowActivity.IntentForResult started = shadowOf(drawer).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, started.intent.getAction());
        assertEquals("package:org.example.notes", started.intent.getDataString());
        assertEquals(10, started.requestCode);
        shadowOf(drawer).receiveResult(started.intent, result, null);
        idle();
        return menu;
    }

    @Test
    public void uninstallRemovesTheLongPressedAppOnOk() {
        List<String> all = labels();
        // notes is not at position 0, so removing the first row instead of the pressed one would
        // change a different label.
        assertTrue(all.indexOf("notes") > 0);
        // A cancelled uninstall leaves the menu open and the list as it was.
        assertTrue(uninstall("notes", Activity.RESULT_CANCELED).isShowing());
        assertEquals(all, labels());

        // A search typed and cleared leaves filter()'s adapter on the grid.
        search("n");
        // Typing and clearing a search leaves the grid on the adapter the filter installed, so the
        // OK below must update that adapter.
        search("");
        Dialog menu = uninstall("notes", Activity.RESULT_OK);
        all.remove("notes");
        // On OK only notes disappears, and the menu is dismissed.
        assertEquals(all, labels());
        assertFalse(menu.isShowing());
    }

    @Test
    public void uninstallFromASearchRemovesThatApp() {
        List<String> all = labels();
        search("n");
        uninstall("notes", Activity.RESULT_OK);
        // Still filtered by "n", now without notes.
        assertEquals(0, grid.getAdapter().getCount());
        search("");
        all.remove("notes");
        assertEquals(all, labels());
    }

    @Test
    public void appInfoOpensTheDetailsScreen() {
        // App info opens the system details screen for the pressed package.
        longPress("notes").findViewById(R.id.textViewAppInfo).performClick();
        Intent started = shadowOf(drawer).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:org.example.notes", started.getDataString());
    }
}
