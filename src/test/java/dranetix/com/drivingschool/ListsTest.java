/*
 * Robolectric tests for the two list screens reached from the home grid: attempt history and
 * questions with answers. Each test first stores rows through a DataBaseCreater. open then clicks
 * a home tile, checks the started intent and builds that activity, and the test reads rows
 * straight from the list adapter. The picture test waits for network image loads, and the After
 * hook calls Wait.loadsEnded once each test ends.
 */
package dranetix.com.drivingschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The history of attempts (tile 2) and the questions-and-answers list (tile 0). */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @After
    public void waitForPictureLoads() throws Exception {
        Wait.loadsEnded();
    }

    /**
     * performItemClick with a null view still passes the tile position to the grid's click
     * listener. The started intent is captured, checked against the expected class, then used to
     * create, start and resume that screen.
     */
    private static <T extends Activity> T open(int tile, Class<T> screen) {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        ((GridView) home.findViewById(R.id.gridview)).performItemClick(null, tile, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Every row reuses the login id as both the second and third argument. Correct rows store
     * equal answer strings and wrong rows store differing ones. attempt(dbc, 1, 12, 2) writes 14
     * rows, which the history screen reports as 14 attempted, 12 correct and 2 wrong.
     */
    private static void attempt(DataBaseCreater dbc, int login, int correct, int wrong) {
        for (int n = 0; n < correct; n++) {
            dbc.insert_history(n, login, login, "A", "A");
        }
        for (int n = 0; n < wrong; n++) {
            dbc.insert_history(n, login, login, "B", "C");
        }
    }

    @Test
    public void historyShowsOneRowPerAttempt() {
        DataBaseCreater dbc = MainActivityTest.db();
        // A stored question keeps the home screen from starting its download, as
        // laterStartDownloadsNothing checks.
        dbc.insert_question(1, "q", "a", "b", "c", "A", "", "M");
        attempt(dbc, 1, 12, 2);
        attempt(dbc, 2, 0, 9);
        attempt(dbc, 3, 3, 1);
        history screen = open(2, history.class);
        ListView list = (ListView) screen.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        // Status follows the counts: 12 correct reads PASS, 9 wrong reads FAIL, and 3 correct with
        // 1 wrong reaches neither, so PENDING.
        String[][] rows = {
                {"Attempt No: 1", "Attempted Questions: 14", "Correct: 12", "Wrong: 2", "PASS"},
                {"Attempt No: 2", "Attempted Questions: 9", "Correct: 0", "Wrong: 9", "FAIL"},
                {"Attempt No: 3", "Attempted Questions: 4", "Correct: 3", "Wrong: 1", "PENDING"}};
        // Same order as the columns of each expected row.
        int[] ids = {R.id.textView17, R.id.textView4, R.id.textView15, R.id.textView16, R.id.textView20};
        for (int r = 0; r < rows.length; r++) {
            View row = list.getAdapter().getView(r, null, list);
            for (int c = 0; c < ids.length; c++) {
                assertEquals(rows[r][c], text(row, ids[c]));
            }
        }
        assertEquals(MainActivity.class.getName(), screen.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void questionsAndAnswersMarkEachAnswerAndLoadPictures() throws Exception {
        DataBaseCreater dbc = MainActivityTest.db();
        // Answers A, B and C in turn, so row r should show only marker r. Rows come back in
        // insertion order 7, 9, 3, not sorted by id.
        dbc.insert_question(7, "q7", "a7", "b7", "c7", "A", "true", "M");
        dbc.insert_question(9, "q9", "a9", "b9", "c9", "B", "true", "M");
        dbc.insert_question(3, "q3", "a3", "b3", "c3", "C", "", "M");
        questions_answers screen = open(0, questions_answers.class);
        final ListView list = (ListView) screen.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        int[] markers = {R.id.imageView3, R.id.imageView4, R.id.imageView5};
        for (int r = 0; r < 3; r++) {
            View row = list.getAdapter().getView(r, null, list);
            assertEquals("q" + new int[]{7, 9, 3}[r], text(row, R.id.textView8));
            for (int m = 0; m < 3; m++) {
                assertEquals(m == r ? View.VISIBLE : View.GONE, row.findViewById(markers[m]).getVisibility());
            }
        }
        // Question 3 has an empty image field, so its picture view is hidden.
        assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.imageView6).getVisibility());

        // 7.png is on the image host; 9.png is not, and that row takes the error path
        Wait.until("the picture of question 7", () -> list.getChildCount() > 1
                && ((ImageView) list.getChildAt(0).findViewById(R.id.imageView6)).getDrawable() != null
                && "Error Occcured ".equals(ShadowToast.getTextOfLatestToast()));
        // Both loading spinners end hidden, whether the picture arrived or the load failed.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.progressBar2).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.progressBar2).getVisibility());
        assertNull(((ImageView) list.getChildAt(1).findViewById(R.id.imageView6)).getDrawable());
        assertEquals(MainActivity.class.getName(), screen.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
