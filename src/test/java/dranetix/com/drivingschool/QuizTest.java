/*
 * Robolectric tests of the mock test, driven as a user would: home tile 1, the start button in the
 * instructions popup, then option buttons and Next. The Before hook stores 20 questions and two
 * sets, so each attempt's question order is known and answer can choose the right or a wrong
 * option from the question text alone. Pages are found through the pager's fragment tags and
 * results through the fragment placed in main_content_activity. The main looper is idled after
 * each step so posted work runs, and idleFor moves the clock to reach the 20-minute limit.
 */
package dranetix.com.drivingschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The mock test, from the home tile through the instructions popup to the result. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Option letters in the same order as OPTIONS, so a letter's index picks its radio button.
     */
    private static final String LETTERS = "ABC";
    private static final int[] OPTIONS = {R.id.radioButton, R.id.radioButton2, R.id.radioButton3};
    private DataBaseCreater dbc;

    /** Question k is "Q k" and its answer is LETTERS[k % 3]; set 1 runs 1..20, set 2 runs 20..1. */
    @Before
    public void storeQuestions() {
        dbc = MainActivityTest.db();
        for (int k = 1; k <= 20; k++) {
            dbc.insert_question(k, "Q " + k, "a" + k, "b" + k, "c" + k, answerOf(k), "", "M");
            dbc.insert_set(k, "M", 1);
            dbc.insert_set(21 - k, "M", 2);
        }
    }

    private static String answerOf(int k) {
        // For example, k = 20 gives 20 % 3 = 2, letter C, and k = 3 gives 0, letter A.
        return String.valueOf(LETTERS.charAt(k % 3));
    }

    /**
     * The instructions popup is read from the home screen's pwindo field, and its button9 starts
     * the quiz. Idling the looper lets the quiz's posted work finish before the test acts.
     */
    private static ActivityController<question> begin() throws Exception {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        ((GridView) home.findViewById(R.id.gridview)).performItemClick(null, 1, 0);
        PopupWindow instructions = Wait.field(home, "pwindo");
        assertTrue(instructions.isShowing());
        instructions.getContentView().findViewById(R.id.button9).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        ActivityController<question> quiz = Robolectric.buildActivity(question.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return quiz;
    }

    private static question start() throws Exception {
        return begin().get();
    }

    private static View page(question quiz) {
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>,
        // so the current page's fragment is found by building that tag.
        int at = ((NonSwipeableViewPager) quiz.findViewById(R.id.container)).getCurrentItem();
        Fragment f = quiz.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + at);
        return f.getView();
    }

    private static int questionNo(question quiz) {
        // The question text is "Q k", so substring(2) leaves k: "Q 7" gives 7.
        return Integer.parseInt(((TextView) page(quiz).findViewById(R.id.textView11)).getText().toString().substring(2));
    }

    /** Chooses the right option (or the one after it) on the current page and presses Next. */
    private static void answer(question quiz, boolean right) {
        int k = questionNo(quiz);
        // Shifting the right index by one picks a wrong option: question 2's answer C has index 2,
        // and (2 + 1) % 3 = 0 presses the A button.
        page(quiz).findViewById(OPTIONS[(LETTERS.indexOf(answerOf(k)) + (right ? 0 : 1)) % 3]).performClick();
        quiz.findViewById(R.id.button4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static check_result result(question quiz) {
        shadowOf(Looper.getMainLooper()).idle();
        // Null until a result fragment has been placed.
        return (check_result) quiz.getSupportFragmentManager().findFragmentById(R.id.main_content_activity);
    }

    @Test
    public void eachAnswerIsScoredSavedAndShown() throws Exception {
        question quiz = start();
        assertEquals("Qst: 1", text(quiz.getWindow().getDecorView(), R.id.textView6));
        assertEquals(1, questionNo(quiz));

        // A right answer shows CORRECT in the feedback popup, raises the count in textView4 to 1
        // and moves on to question 2.
        answer(quiz, true);
        PopupWindow feedback = Wait.field(quiz, "pwindo");
        assertEquals("CORRECT", text(feedback.getContentView(), R.id.textView));
        assertEquals("1", text(quiz.getWindow().getDecorView(), R.id.textView4));
        assertEquals("Qst: 2", text(quiz.getWindow().getDecorView(), R.id.textView6));
        assertEquals(2, questionNo(quiz));

        // Next with no option chosen only shows a toast: the page stays and nothing more is saved.
        quiz.findViewById(R.id.button4).performClick();
        assertEquals("Enter any Option", ShadowToast.getTextOfLatestToast());
        assertEquals(2, questionNo(quiz));
        assertEquals(1, dbc.get_contain_history(1).size());

        answer(quiz, false);
        feedback = Wait.field(quiz, "pwindo");
        assertEquals("WRONG", text(feedback.getContentView(), R.id.textView));
        assertEquals("1", text(quiz.getWindow().getDecorView(), R.id.textView4));
        // The attempt's rows come back as Datamodel3 in answer order. The second is question 2,
        // answered A where C was right, in set 1.
        Datamodel3 wrong = (Datamodel3) dbc.get_contain_history(1).get(1);
        assertEquals(2, (int) wrong.getQ_id());
        assertEquals("A", wrong.getAnswer());
        assertEquals("C", wrong.getCorrect());
        assertEquals(1, (int) wrong.getsetNo());
        // One wrong answer does not end the attempt.
        assertNull(result(quiz));
    }

    @Test
    public void twelveCorrectShowPassWithTheAttemptsAnswers() throws Exception {
        question quiz = start();
        // One wrong answer, then twelve right ones: the twelfth right answer ends the attempt with
        // PASS, and all 13 saved answers are listed.
        answer(quiz, false);
        for (int n = 0; n < 12; n++) {
            answer(quiz, true);
        }
        View shown = result(quiz).getView();
        assertEquals("PASS", text(shown, R.id.textView21));
        ListView answers = (ListView) shown.findViewById(R.id.listview);
        assertEquals(13, answers.getAdapter().getCount());
        // question 1 (answer B) was answered C: the right option and the wrong choice are marked
        View row = answers.getAdapter().getView(0, null, answers);
        assertEquals("Q 1", text(row, R.id.textView8));
        assertEquals(View.GONE, row.findViewById(R.id.imageView3).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageView4).getVisibility());
        assertEquals(android.R.drawable.presence_online, shadowOf(((android.widget.ImageView) row.findViewById(R.id.imageView4)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageView5).getVisibility());
        assertEquals(android.R.drawable.presence_busy, shadowOf(((android.widget.ImageView) row.findViewById(R.id.imageView5)).getDrawable()).getCreatedFromResId());
        // Question 2 was answered right, so only the marker for its answer, C, shows.
        row = answers.getAdapter().getView(1, null, answers);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageView5).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.imageView3).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.imageView4).getVisibility());

        // the 20-minute timer, stopped by the result, does not replace it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        assertEquals("PASS", text(result(quiz).getView(), R.id.textView21));
    }

    @Test
    public void nineWrongShowFail() throws Exception {
        question quiz = start();
        // Eight wrong answers leave the attempt open; the ninth ends it with FAIL.
        for (int n = 0; n < 8; n++) {
            answer(quiz, false);
        }
        assertNull(result(quiz));
        answer(quiz, false);
        assertEquals("FAIL", text(result(quiz).getView(), R.id.textView21));
    }

    @Test
    public void timerRunningOutShowsFail() throws Exception {
        question quiz = start();
        answer(quiz, true);
        // After 19 minutes there is still no result. The 20th minute ends the attempt as FAIL even
        // though the one answer given was right, and that answer is still listed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(19));
        assertNull(result(quiz));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        View shown = result(quiz).getView();
        assertEquals("FAIL", text(shown, R.id.textView21));
        assertEquals(1, ((ListView) shown.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void leavingTheQuizStopsItsTimers() throws Exception {
        ActivityController<question> quiz = begin();
        TextView seconds = (TextView) quiz.get().findViewById(R.id.textView5);
        // After the activity is destroyed, 30 more seconds leave the seconds display unchanged, so
        // no timer is still updating it.
        quiz.pause().stop().destroy();
        String shown = seconds.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(shown, seconds.getText().toString());
    }

    @Test
    public void nextAttemptTakesTheNextSetUnderANewId() throws Exception {
        // The first attempt saves one answer under id 1 and set 1. The second attempt starts at
        // question 20, the start of set 2, and saves under id 2.
        answer(start(), true);
        question second = start();
        assertEquals(20, questionNo(second));
        answer(second, true);
        Datamodel3 saved = (Datamodel3) dbc.get_contain_history(2).get(0);
        assertEquals(2, (int) saved.getsetNo());
        assertEquals(20, (int) saved.getQ_id());
    }
}
