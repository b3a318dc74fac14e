/*
 * Robolectric tests of the side drawer shared by the app's screens. Each test signs a member in
 * from a JSON profile, launches a screen and drives the drawer through its menu button and list
 * rows, then checks which activity starts next, which static or preference state changes, and how
 * the content frame is laid out. tapRow is the common path: it opens the drawer, finds the row's
 * list position from its id, clicks it and reads the started intent only after a further
 * drawFrames.
 */
package com.ralrarix.eurofresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import com.ralrarix.eurofresh.Utils.PrefUtils;
import com.ralrarix.eurofresh.Utils.Utility;
import com.ralrarix.eurofresh.webapi.EnvironmentConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends AppTestSupport {
    /**
     * The closing brace is left off so each test can append fields such as FlipDetails and then
     * close the object with "}".
     */
    private static final String JANE = "{\"UserId\":\"101\",\"MemberNumber\":\"4000000101\",\"Email\":\"jane@example.com\"";

    /** Opens the drawer with the menu button, taps the row with this id and lets the drawer settle. */
    private static Intent tapRow(BaseActivity screen, int id) throws InterruptedException {
        screen.findViewById(R.id.menu).performClick();
        drawFrames(screen);
        assertTrue(screen.mDrawerLayout.isDrawerOpen(screen.leftDrawer));
        ListView list = screen.findViewById(R.id.left_drawer_list);
        int position = 0;
        // Rows are matched by id, not by position. The loop has no bound, so an id missing from
        // _items ends in an IndexOutOfBoundsException from get.
        while (screen._items.get(position).getId() != id) {
            position++;
        }
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Nothing may start at the click itself; the next screen is expected only once the drawer
        // has finished closing in the following drawFrames.
        assertNull(shadowOf(screen).getNextStartedActivity());
        drawFrames(screen);
        return nextStarted();
    }

    private String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void aRowStartsItsScreenOnceTheDrawerSettles() throws Exception {
        signIn(JANE + "}");
        HomeActivity home = launch(HomeActivity.class);
        // Row 5 starts HomeActivity again with currentSelectTab set to 1, rather than opening a
        // separate screen.
        Intent rewards = tapRow(home, 5);
        assertEquals(HomeActivity.class.getName(), started(rewards));
        assertEquals(1, Utility.currentSelectTab);
        assertFalse(home.mDrawerLayout.isDrawerOpen(home.leftDrawer));
    }

    @Test
    public void weeklyAdFollowsTheStoredDetails() throws Exception {
        // Each block signs in again with another WeeklyAdType and taps row 4 on the same Home
        // screen. This shows the choice is read from the stored profile when the row is tapped,
        // not when the screen was built.
        signIn(JANE + ",\"FlipDetails\":{\"WeeklyAdType\":\"fenrolor\",\"AccessToken\":\"t1\",\"DefaultStoreID\":\"7\",\"MerchantID\":\"m1\"}}");
        HomeActivity home = launch(HomeActivity.class);
        assertEquals(WeeklyAdFlyerActivity.class.getName(), started(tapRow(home, 4)));
        // The FlipDetails fields are copied into BaseActivity statics, and the merchant id into
        // EnvironmentConfig.
        assertEquals("t1", BaseActivity.fenrolor_access_token);
        assertEquals("7", BaseActivity.fenrolor_defaultstoreid);
        assertEquals("m1", EnvironmentConfig.getMerchantIdentifier());

        signIn(JANE + ",\"FlipDetails\":{\"WeeklyAdType\":\"Gallery\"}}");
        Intent gallery = tapRow(home, 4);
        assertEquals(WeeklyAdActivity.class.getName(), started(gallery));
        assertTrue(gallery.getBooleanExtra("Gallery", false));

        // A "List" type and a profile with no FlipDetails at all both fall through to the plain
        // WeeklyAdActivity without the Gallery extra.
        for (String user : new String[]{JANE + ",\"FlipDetails\":{\"WeeklyAdType\":\"List\"}}", JANE + "}"}) {
            signIn(user);
            Intent list = tapRow(home, 4);
            assertEquals(WeeklyAdActivity.class.getName(), started(list));
            assertFalse(list.hasExtra("Gallery"));
        }
    }

    @Test
    public void productSearchClearsTheFilterAndLogoutClearsTheTask() throws Exception {
        signIn(JANE + "}");
        // A filter is stored beforehand so the test can show that choosing row 6 removes it.
        app.getSharedPreferences(PrefUtils.PREF_FILE, 0).edit().putString(PrefUtils.PREF_FILTER_RESULT, "dairy").commit();
        HomeActivity home = launch(HomeActivity.class);
        assertEquals(ProductSearchActivity.class.getName(), started(tapRow(home, 6)));
        assertNull(app.getSharedPreferences(PrefUtils.PREF_FILE, 0).getString(PrefUtils.PREF_FILTER_RESULT, null));

        Intent logout = tapRow(home, 15);
        assertEquals(ThirdVersionActivity.class.getName(), started(logout));
        // Logout must clear the task so that Back cannot return to the signed-in screens.
        assertTrue((logout.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void backOnHomeAsksToLogOutAndElsewhereCloses() throws Exception {
        signIn(JANE + "}");
        // A controller is built instead of using launch so Home can be paused later, before
        // MessageActivity is started.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().onBackPressed();
        AlertDialog question = latestDialog();
        assertEquals(home.get().getString(R.string.logout_confirmation), message(question));
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent landing = nextStarted();
        assertEquals(ThirdVersionActivity.class.getName(), started(landing));
        Robolectric.buildActivity(ThirdVersionActivity.class, landing).setup();
        assertTrue(PrefUtils.getPrefIsLogout(app));
        // After the member confirms, Home itself is not finishing; by contrast, on MessageActivity
        // Back finishes the screen at once without asking.
        assertFalse(home.get().isFinishing());

        home.pause();
        MessageActivity messages = launch(MessageActivity.class);
        messages.onBackPressed();
        assertTrue(messages.isFinishing());
    }

    @Test
    public void openDrawerMovesTheContentBelowTheFirstThreeRows() throws Exception {
        signIn(JANE + "}");
        HomeActivity home = launch(HomeActivity.class);
        ListView list = home.findViewById(R.id.left_drawer_list);
        // This sums the natural heights of the first three rows. measure(0, 0) passes UNSPECIFIED
        // for both dimensions, so each row takes the size it wants.
        int rows = 0;
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            row.measure(0, 0);
            rows += row.getMeasuredHeight();
        }
        home.openDrawer(home.findViewById(R.id.menu));
        drawFrames(home);
        assertTrue(home.mDrawerLayout.isDrawerOpen(home.leftDrawer));
        View content = home.findViewById(R.id.content_frame);
        // The expected top margin is the three rows, the two dividers between them and a fixed
        // 100. For example, rows of 48 with a divider of 1 give 144 + 2 + 100 = 246.
        assertEquals(rows + 2 * list.getDividerHeight() + 100, ((DrawerLayout.LayoutParams) content.getLayoutParams()).topMargin);
        // This proves the rows really measured taller than zero, so the margin check does not pass
        // on the dividers and the 100 alone.
        assertTrue(rows > 0);
    }
}
