/*
 * Robolectric tests of the home screen and the question bank behind it. db gives these tests, and
 * the other test classes, an opened DataBaseCreater on the application context. The tests cover
 * the nine home tiles, the first-start download into the question table and the sets, and a
 * download that fails. They also cover a schema upgrade, a later start that downloads nothing, and
 * how insert_question stores its values.
 */
package dranetix.com.drivingschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * open returns the creator itself, so the call chains; ListsTest and QuizTest store their rows
     * through this.
     */
    static DataBaseCreater db() {
        return new DataBaseCreater(RuntimeEnvironment.getApplication()).open();
    }

    @Test
    public void homeShowsNineTitledTiles() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        GridView grid = (GridView) home.findViewById(R.id.gridview);
        String[] titles = {"ചോദ്യോത്തരങ്ങൾ", "പ്രശ്നോത്തരി", "പുനഃപരിശോധന", "ട്രാഫിക്ക് ചിഹ്നങ്ങൾ",
                "More Apps From Us", "Share this App", "Rate Us", "Contact Us", "Learners Test English App"};
        assertEquals(9, grid.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            TextView title = (TextView) grid.getChildAt(i).findViewById(R.id.grid_text);
            assertEquals(titles[i], title.getText().toString());
        }
    }

    @Test
    public void firstStartDownloadsQuestionsAndSets() throws Exception {
        Robolectric.setupActivity(MainActivity.class);
        final Dialog progress = ShadowDialog.getLatestDialog();
        final DataBaseCreater dbc = db();
        // Waits until the progress dialog is gone and set 2 holds 20 entries, then reads the bank
        // back.
        Wait.until("the question bank", () -> !progress.isShowing() && dbc.get_Set_Question_Details(2).size() == 20);
        List<Datamodel> questions = dbc.ALL_Question_Details();
        assertEquals(20, questions.size());
        assertEquals(20, dbc.get_Set_Question_Details(1).size());
        // The expected values are the first downloaded question's text, third option, answer
        // letter and language code; row 6 has its image field set to true.
        Datamodel first = questions.get(0);
        assertEquals("ചുവന്ന ട്രാഫിക് ലൈറ്റ് കാണുമ്പോൾ ഡ്രൈവർ എന്ത് ചെയ്യണം?", first.getQuestion());
        assertEquals("ഹോൺ മുഴക്കി മുന്നോട്ട് പോകണം", first.getOpt3());
        assertEquals("A", first.getAnswer());
        assertEquals("M", first.getLang());
        assertEquals("true", questions.get(6).getImg_path());
        // Set entries come back as Datamodel2; the first entry in set 2 refers to question 7.
        assertEquals(7, (int) ((Datamodel2) dbc.get_Set_Question_Details(2).get(0)).getQ_id());
    }

    @Test
    public void aFailedDownloadClosesTheProgressDialog() throws Exception {
        // Pointing HTTP at proxy port 1 makes the download fail; the old port is put back in
        // finally so that later tests connect normally.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1"); // nothing listens there
        try {
            Robolectric.setupActivity(MainActivity.class);
            final Dialog progress = ShadowDialog.getLatestDialog();
            Wait.until("the failed download", () -> !progress.isShowing());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // The failed download leaves the question table empty.
        assertEquals(0, db().count_questions());
    }

    @Test
    public void upgradingTheDatabaseRecreatesItsTables() {
        db().insert_question(1, "q", "a", "b", "c", "A", "", "M");
        // Reopens the same file at version 2; the assertions expect the row inserted above to be
        // gone and both tables present but empty.
        SQLiteDatabase upgraded = new DataBaseHelper(RuntimeEnvironment.getApplication(), "driving_school.db", null, 2).getWritableDatabase();
        assertEquals(0, DatabaseUtils.queryNumEntries(upgraded, "QUESTION_TABLE"));
        assertEquals(0, DatabaseUtils.queryNumEntries(upgraded, "QUESTION_HISTORY"));
    }

    @Test
    public void laterStartDownloadsNothing() throws Exception {
        DataBaseCreater dbc = db();
        // One stored question is enough: no progress dialog appears, and after Wait.settle the
        // count stays 1 and set 1 stays empty.
        dbc.insert_question(1, "q", "a", "b", "c", "A", "", "M");
        Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        Wait.settle();
        assertEquals(1, dbc.count_questions());
        assertEquals(0, dbc.get_Set_Question_Details(1).size());
    }

    @Test
    public void insertQuestionKeysWithTrailingSpaceLandInTheirColumns() {
        DataBaseCreater dbc = db();
        // An image field of true is kept, while empty and blank ones both read back as false; rows
        // return in insertion order.
        dbc.insert_question(3, "q", "a", "b", "c", "B", "true", "M");
        dbc.insert_question(4, "q", "a", "b", "c", "C", "", "M");
        dbc.insert_question(5, "q", "a", "b", "c", "A", " ", "M");
        List<Datamodel> rows = dbc.ALL_Question_Details();
        assertEquals("B", rows.get(0).getAnswer());
        assertEquals("true", rows.get(0).getImg_path());
        assertEquals("M", rows.get(0).getLang());
        assertEquals("false", rows.get(1).getImg_path());
        assertEquals("false", rows.get(2).getImg_path());
    }
}
