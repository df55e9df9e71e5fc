/*
 * Robolectric tests of the traffic-sign screens. Home tile 3 opens Main2Activity, and each of its
 * five tiles opens test_activity with an Element extra naming a category. The pager there holds a
 * fixed number of pages per category, and pages fetch their pictures over the network, so the
 * picture tests wait with Wait.until. The After hook calls Wait.loadsEnded once each test ends.
 */
package dranetix.com.drivingschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Traffic signs: home tile 3, a category tile, then that category's pages of sign pictures. */
@RunWith(RobolectricTestRunner.class)
public class SignsTest {

    @After
    public void waitForPictureLoads() throws Exception {
        Wait.loadsEnded();
    }

    private static Main2Activity openMenu() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        ((GridView) home.findViewById(R.id.gridview)).performItemClick(null, 3, 0);
        Intent categories = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(Main2Activity.class, categories).setup().get();
    }

    /**
     * Goes through the menu on every call, so each call starts a fresh home screen and menu.
     */
    private static test_activity openCategory(int tile) {
        Main2Activity menu = openMenu();
        ((GridView) menu.findViewById(R.id.gridview)).performItemClick(null, tile, 0);
        Intent signs = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(test_activity.class, signs).setup().get();
    }

    /**
     * Fragments carry the FragmentPagerAdapter tag android:switcher:<pager id>:<position>. The
     * fragment must already exist, which holds for the current page and its neighbours.
     */
    private static ImageView picture(test_activity screen, int page) {
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + page);
        return (ImageView) f.getView().findViewById(R.id.imageView6);
    }

    @Test
    public void signsMenuShowsFiveTitledTiles() {
        GridView grid = (GridView) openMenu().findViewById(R.id.gridview);
        String[] titles = {"നിർബന്ധമായി പാലിക്കേണ്ട ചിഹ്നങ്ങൾ", "വിവരങ്ങൾ നൽകുന്ന ചിഹ്നങ്ങൾ", "മുൻകരുതൽ ചിഹ്നങ്ങൾ",
                "ട്രാഫിക്ക് പോലീസ് സിഗ്നൽ", "ഡ്രൈവർ കൈകൊണ്ട് കാണിക്കുന്ന ചിഹ്നങ്ങൾ"};
        assertEquals(5, grid.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) grid.getChildAt(i).findViewById(R.id.grid_text)).getText().toString());
        }
    }

    @Test
    public void eachCategoryTileOpensItsPages() {
        String[] elements = {"Mandatory", "Informatory", "Cautionary", "Police", "Hand"};
        // Expected page counts in tile order.
        int[] pages = {40, 33, 45, 9, 5};
        for (int tile = 0; tile < elements.length; tile++) {
            test_activity screen = openCategory(tile);
            assertEquals(elements[tile], screen.getIntent().getStringExtra("Element"));
            assertEquals(pages[tile], ((ViewPager) screen.findViewById(R.id.container)).getAdapter().getCount());
        }
    }

    @Test
    public void handPagesShowTheirPicturesFromTheSignHost() throws Exception {
        final test_activity screen = openCategory(4);
        final ViewPager pager = (ViewPager) screen.findViewById(R.id.container);
        Wait.until("the first Hand sign", () -> picture(screen, 0).getDrawable() != null);
        assertEquals("Page 1 of 5", ((TextView) screen.findViewById(R.id.text)).getText().toString());
        // Jumping without animation makes page 4 current at once, so its fragment is created even
        // though it lay beyond the pages kept beside page 0.
        pager.setCurrentItem(4, false);
        Wait.until("the last Hand sign", () -> picture(screen, 4).getDrawable() != null);
        assertEquals("Page 5 of 5", ((TextView) screen.findViewById(R.id.text)).getText().toString());
        // Once the picture is in, the page's progress bar is hidden.
        assertEquals(View.GONE, ((View) picture(screen, 4).getParent()).findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void aSignMissingOnTheHostTakesTheErrorPath() throws Exception {
        // Tile 3 is the Police category. Its first picture is missing on the host, so the load
        // ends in the error toast with no drawable set.
        final test_activity screen = openCategory(3);
        Wait.until("the error", () -> "Error Occcured ".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(picture(screen, 0).getDrawable());
    }
}
