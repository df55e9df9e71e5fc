/*
 * Robolectric tests of the home tiles that leave the app and of the rate prompt shown on back.
 * tile clicks a grid position and returns the intent that click started, so each test checks URIs
 * and actions without running the target. When no store app can be resolved, the store tiles fall
 * back to https addresses. The prompt is read from the activity's pwindo field. Whether the prompt
 * is showing, together with the show_msg preference, decides what back does.
 */
package dranetix.com.drivingschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Contact us, the store and share tiles, and the rate prompt on back. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    /**
     * This app's store path, checked in the share text and in both the market and https forms.
     */
    private static final String DETAILS = "details?id=dranetix.com.drivingschool";

    private static Intent tile(MainActivity home, int position) {
        ((GridView) home.findViewById(R.id.gridview)).performItemClick(null, position, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void contactTileOpensAboutUs() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        Intent next = tile(home, 7);
        about_us screen = Robolectric.buildActivity(about_us.class, next).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.textView22)).getText().toString().contains("SAMPLE PUBLISHER"));
    }

    @Test
    public void storeAndShareTilesStartTheirIntents() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        assertEquals("market://dev?id=<SAMPLE%20PUBLISHER>", tile(home, 4).getDataString());
        Intent share = tile(home, 5);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(DETAILS));
        assertEquals("market://" + DETAILS, tile(home, 6).getDataString());
        assertEquals("market://details?id=com.example.smartdrive", tile(home, 8).getDataString());
    }

    @Test
    public void withoutAStoreAppTheTilesOpenTheBrowser() {
        // Registers only a browser for https VIEW intents. With checkActivities on, Robolectric
        // refuses to start any intent that no registered activity resolves, so the market links
        // cannot open and each tile ends up starting an https address.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        assertEquals("https://play.google.com/store/apps/developer?id=SAMPLE%20PUBLISHER&hl=en", tile(home, 4).getDataString());
        assertEquals("https://play.google.com/store/apps/" + DETAILS, tile(home, 6).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.smartdrive", tile(home, 8).getDataString());
    }

    @Test
    public void backShowsTheRatePromptUntilTheStoreIsOpened() throws Exception {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(home);
        // Back while the prompt is still allowed shows the popup instead of moving the task back.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        PopupWindow prompt = Wait.field(home, "pwindo");
        assertTrue(prompt.isShowing());
        assertFalse(shadow.isTaskMovedToBack());
        // The store button opens this app's store page and saves show_msg as false.
        prompt.getContentView().findViewById(R.id.button9).performClick();
        assertEquals("market://" + DETAILS, shadow.getNextStartedActivity().getDataString());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("show_msg", true));
        prompt.dismiss();
        // Dismissing the popup is what moves the task to the background.
        assertTrue(shadow.isTaskMovedToBack());

        // A new home screen reads the saved show_msg, so back shows no prompt and goes straight to
        // the background.
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(Wait.field(again, "pwindo"));
        assertTrue(shadowOf(again).isTaskMovedToBack());
    }
}
