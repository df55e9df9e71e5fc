/*
 * Runs one timed driving-test exam. It picks the next question set from the database, shows its
 * questions one per page in a pager that cannot be swiped, and grades each answer when the button
 * is pressed. The radio callback stores the chosen letter and a selected flag in activity fields.
 * The button handler reads and resets them, writes a history row under a fresh attempt id, and
 * updates the running counts of right and wrong answers. Twelve right answers, nine wrong ones, or
 * the end of the twenty-minute timer replace the screen with a result fragment carrying PASS or
 * FAIL and the attempt id.
 */
package dranetix.com.drivingschool;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the result fragment's interaction callback, which does nothing here. All exam state
 * lives in the fields below, and no shown method resets the counts during a run.
 */
public class question extends AppCompatActivity implements check_result.OnFragmentInteractionListener {


    /**
     * Static, so one flag is shared by every instance of this activity. onPause clears it,
     * onResume sets it, and the exam timer's finish reads it to choose between showing the result
     * and closing the screen.
     */
    private static boolean isVisible = true;
    int login_ide = 0;
    private NonSwipeableViewPager mViewPager;
    /**
     * Set to 1 once an option is checked on the current page. The button handler resets it to 0
     * after grading, so every question needs its own click.
     */
    private int selected = 0;
    /**
     * One Datamodel per pager page, in the order of the set's entries, so an index in this list
     * equals a pager position.
     */
    private List<Datamodel> Question_details = new ArrayList<>();
    private DataBaseCreater dbc;
    /**
     * Set number of the current exam; it is stored with every history row.
     */
    private int last = 0;
    LinearLayout linL;
    private Bundle bundle;
    private List<Datamodel> Question_test = new ArrayList<>();
    private TextView quest_no, mark;
    private RadioButton opt1, opt2, opt3;
    /**
     * Count of correct answers; reaching 12 ends the exam with PASS.
     */
    private int mar = 0;
    /**
     * Letter of the chosen option, "A", "B" or "C", as written by onRadioButtonClicked.
     */
    private String answer = null;
    /**
     * Count of wrong answers; reaching 9 ends the exam with FAIL.
     */
    private int fail = 0;
    private FragmentTransaction fte;
    private Bundle args;
    private List<Datamodel2> Question_set = new ArrayList<>();
    private int last_set = 0;
    /**
     * Attempt id for this run, one more than the largest id the database reports (41 becomes 42).
     * Every history row of this run and the result fragment share it.
     */
    private int login_id = 0;
    private Animation animo;
    private TextView time_left;
    private TextView tl;
    TextView question_2;
    String path;
    private check_result chk;
    private AdView mAdView;
    private PopupWindow pwindo;
    private LayoutInflater inflater;
    private View layout;
    private InterstitialAd mInterstitialAd;
    private CountDownTimer examTimer, secondsTimer;
    Animation animation, animation2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_question);

        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Starts loading the interstitial now, so one may be ready before the button handler first
        // reaches an ad point.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        animo = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


        args = new Bundle();
        fte = getSupportFragmentManager().beginTransaction();
        dbc = new DataBaseCreater(this);
        dbc.open();
        final Button opt = (Button) findViewById(R.id.button4);
        bundle = getIntent().getExtras();
        // Set number of the previous exam, used below to choose this exam's set.
        last_set = dbc.Check_set_no();

        login_id = dbc.Check_max_id() + 1;
        time_left = (TextView) findViewById(R.id.textView5);
        tl = (TextView) findViewById(R.id.textView12);
        quest_no = (TextView) findViewById(R.id.textView6);
        mark = (TextView) findViewById(R.id.textView4);
        mark.setText("" + mar);


        // Twenty-minute limit (1,200,000 ms) ticking each second. The label shows whole minutes
        // left, so 1,199,000 ms shows "Time:19" and the whole last minute shows "Time:0".
        examTimer = new CountDownTimer(1200000, 1000) {

            public void onTick(long millisUntilFinished) {

                tl.setText("Time:" + millisUntilFinished / 1000 / 60);


            }

            public void onFinish() {
                // In the foreground, the result fragment replaces the exam content with FAIL and
                // the attempt id. Otherwise the activity just closes, so no fragment transaction
                // is committed while the screen is paused.
                if (isVisible) {
                    check_result result = new check_result();
                    check_result.newInstance("FAIL", login_id);
                    Bundle resultArgs = new Bundle();
                    resultArgs.putString("param1", "FAIL");
                    resultArgs.putInt("log_id", login_id);
                    result.setArguments(resultArgs);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.main_content_activity, result);
                    transaction.commit();
                } else finish();
            }

        }.start();


        // Seconds display only. It counts 60 s down and restarts itself until the screen is
        // destroyed, so it never ends the exam. 61,000 ms left shows ":01", and 5,000 ms shows ":05".
        secondsTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {

                String millisec = ":" + String.format("%02d", ((millisUntilFinished / 1000) % 60));

                time_left.setText(millisec);
            }

            public void onFinish() {

                // restart the seconds counter
                this.start();
            }
        }.start();


        // question sets cycle 1..14
        if (last_set <= 13)
        {
            // Stored values 0 to 13 advance by one; for example, 13 becomes set 14.
            last_set = last_set + 1;
            last = last_set;
            Question_set = dbc.get_Set_Question_Details(last);
        } else {
            // Any stored value above 13 wraps to set 1. last_set becomes 0 here while last holds
            // 1.
            last_set = 0;
            last = last_set + 1;
            Question_set = dbc.get_Set_Question_Details(last);
        }

        // Builds the page list. Each set entry names a question id, and only the first row
        // returned for that id is copied, so every id in the set must have a stored question or
        // get(0) throws.
        for (int x = 0; x < Question_set.size(); x++) {


            Datamodel2 entry = Question_set.get(x);
            Question_test = dbc.get_ALL_Question_Details(entry.getQ_id());
            Datamodel stored = Question_test.get(0);
            Question_details.add(new Datamodel(stored.getId(), stored.getQ_id(), stored.getQuestion(), stored.getOpt1(), stored.getOpt2()
                    , stored.getOpt3(), stored.getAnswer(), stored.getImg_path(), stored.getLang()));
        }

        // The adapter receives the same list object that the handler below reads when grading.
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), Question_details);
        mViewPager = (NonSwipeableViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        quest_no.setText("Qst: 1");
        opt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                chk = new check_result();

                int temp = mViewPager.getCurrentItem();
                // Shows the next question's number before the check runs; without a chosen option
                // the number of the page that stays is shown again.
                quest_no.setText("Qst: " + (temp + 2));
                Log.e("pager", String.valueOf(mViewPager.getCurrentItem() + 1));
                // Grading runs only while the current page number is 20 or less (indices 0 to 19).
                // On any later page, a click only changes the number shown above.
                if (mViewPager.getCurrentItem() + 1 < 21) {
                    if (selected == 1) {


                        selected = 0;


                        int position = mViewPager.getCurrentItem();
                        // The answered question is read before the pager moves, so grading uses
                        // the page the user saw, not the next one.
                        Datamodel answered = Question_details.get(mViewPager.getCurrentItem());

                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);

                        Log.e("aDD", String.valueOf(mViewPager.getCurrentItem() % 5));
                        // After the move, index 5, 10, 15 or 20 (pages 6, 11, 16, 21) shows the
                        // interstitial, which is once every fifth answered question.
                        if (mViewPager.getCurrentItem() % 5 == 0) {
                            mInterstitialAd.show();
                            Log.e("VN_ADD", "activated");
                        }


                        // The stored answer must be non-null. It is compared with the chosen
                        // letter ignoring case, so a stored "a" matches "A".
                        if (answered.getAnswer().equalsIgnoreCase(answer)) {


                            mar++;
                            // Both branches write the same history row: question id, attempt id,
                            // set number, chosen letter and correct letter.
                            dbc.insert_history(answered.getQ_id(), login_id, last, answer, answered.getAnswer());
                            // The per-answer popup appears only on Android 6.0 (API 23) and later;
                            // older devices still get the counts and history.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                popup("pass");
                            }


                            // The twelfth correct answer ends the exam at once with PASS. The exam
                            // timer is cancelled so its finish cannot later replace this result
                            // with FAIL.
                            if (mar == 12)
                            {
                                chk = new check_result();
                                check_result.newInstance("PASS", login_id);
                                args = new Bundle();
                                args.putString("param1", "PASS");
                                args.putInt("log_id", login_id);
                                chk.setArguments(args);
                                examTimer.cancel();
                                fte = getSupportFragmentManager().beginTransaction();
                                fte.replace(R.id.main_content_activity, chk);
                                fte.commit();

                            } else {

                                // The mark label is refreshed only while the exam continues; at 12
                                // the result screen replaces it.
                                mark.setText("" + mar);
                            }
                        } else {

                            fail = fail + 1;
                            dbc.insert_history(answered.getQ_id(), login_id, last, answer, answered.getAnswer());
                            // The answer is cleared only after a wrong answer. After a correct one
                            // the old letter stays until another option is clicked, but selected==0
                            // still forces a click.
                            answer=null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                popup("fail");
                            }

                            // The ninth wrong answer ends the exam with FAIL and cancels the timer
                            // for the same reason. With 20 questions, 8 wrong answers still leave
                            // room for 12 right ones (20 - 8 = 12), so the ninth makes a pass
                            // impossible.
                            if (fail == 9)
                            {
                                chk = new check_result();
                                check_result.newInstance("FAIL", login_id);
                                args = new Bundle();
                                args.putString("param1", "FAIL");
                                args.putInt("log_id", login_id);
                                chk.setArguments(args);
                                examTimer.cancel();
                                fte = getSupportFragmentManager().beginTransaction();
                                fte.replace(R.id.main_content_activity, chk);
                                fte.commit();

                            }

                        }
                    } else if (selected == 0) {
                        // Puts back the number of the page that stays, undoing the increment shown
                        // before the check.
                        quest_no.setText("Qst: " + (temp + 1));
                        Toast.makeText(question.this, "Enter any Option", Toast.LENGTH_LONG).show();

                    }

                }

            }
        });

    }

    /**
     * Shows a centred, full-width popup that marks the answer. "pass" gives a green CORRECT with
     * the check image, "fail" gives a red WRONG with the cancel image, and any other value leaves
     * the inflated layout unchanged. The enter animation's end starts the exit animation, and that
     * one's end dismisses the popup, so it closes itself without a tap.
     */
    private void popup(String k) {
        inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.immediate_result, (ViewGroup) findViewById(R.id.ime));
        pwindo = new PopupWindow(layout);
        pwindo.setContentView(layout);
        pwindo.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pwindo.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pwindo.setFocusable(true);
        animation = AnimationUtils.loadAnimation(question.this, R.anim.popup_enter);
        layout.setAnimation(animation);
        pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
        ImageView image = (ImageView) layout.findViewById(R.id.imageView8);
        TextView status = (TextView) layout.findViewById(R.id.textView);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (k.equals("pass")) {
            image.setImageResource(R.drawable.checked);
            status.setText("CORRECT");

            status.setTextColor(Color.GREEN);

        } else if (k.equals("fail")) {
            image.setImageResource(R.drawable.cancel);
            status.setText("WRONG");
            status.setTextColor(Color.RED);
        }
        // Centred text alignment exists only from API 17; older devices keep the layout's
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            status.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        status.setAllCaps(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.popup_exit);
                // The exit animation replaces the enter one on the same layout; its listener below
                // holds the only dismiss call.
                layout.setAnimation(animation2);
                animation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        pwindo.dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }


    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Radio click handler. It maps the three option ids to "A", "B" and "C" and marks an option as
     * selected, but only when the clicked button ends up checked. Any other view id changes
     * nothing.
     */
    public void onRadioButtonClicked(View view) {

        boolean checked = ((RadioButton) view).isChecked();
        opt1 = (RadioButton) findViewById(R.id.radioButton);
        opt2 = (RadioButton) findViewById(R.id.radioButton2);
        opt3 = (RadioButton) findViewById(R.id.radioButton3);

        // Check which radio button was clicked
        switch (view.getId()) {

            case R.id.radioButton:
                if (checked) {
                    selected = 1;
                    answer = "A";

                }
                break;
            case R.id.radioButton2:
                if (checked) {
                    selected = 1;
                    answer = "B";

                }
                break;
            case R.id.radioButton3:
                if (checked) {
                    selected = 1;
                    answer = "C";

                }
                break;
        }
    }

    @Override
    protected void onPause() {
        // Hides the window and clears the shared flag, so a timer finish while paused closes the
        // activity instead of showing the result.
        setVisible(false);
        isVisible = false;
        super.onPause();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Restores the window and the flag, so a later timer finish shows the FAIL result again.
        setVisible(true);
        isVisible = true;
    }


    @Override
    protected void onDestroy() {
        // Cancels both timers. The seconds timer restarts itself on each finish and would run on
        // after the screen is gone. The database opened in onCreate is closed last.
        super.onDestroy();
        examTimer.cancel();
        secondsTimer.cancel();
        dbc.close();
    }


    /**
     * Supplies one PlaceholderFragment per question. FragmentPagerAdapter keeps the fragments it
     * creates in the fragment manager, so getItem runs once per position while that fragment
     * exists.
     */
    class SectionsPagerAdapter extends FragmentPagerAdapter {


        List<Datamodel> Question_details = new ArrayList<>();

        SectionsPagerAdapter(FragmentManager fm, List<Datamodel> Question_details) {
            super(fm);
            this.Question_details = Question_details;

        }

        @Override
        public Fragment getItem(int i) {
            return PlaceholderFragment.newInstance(i, Question_details);
        }

        @Override
        public int getCount() {
            return Question_details.size();
        }

        /**
         * Titles exist only for positions 0 to 2; any other position returns null.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "SECTION 1";
                case 1:
                    return "SECTION 2";
                case 2:
                    return "SECTION 3";
            }
            return null;
        }
    }


    /**
     * Draws one question, chosen from the list by the index stored in its arguments. It keeps no
     * answer state; grading reads the activity's fields.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        public static int ind = 0;
        RadioButton opt1, opt2, opt3;
        List<Datamodel> Question_details = new ArrayList<>();
        ProgressBar progressBar;
        RadioGroup radioGroup;
        ImageView imageview;
        String path;
        TextView question;

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        static PlaceholderFragment newInstance(int sectionNumber, List<Datamodel> Question_details) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();

            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            // The cast requires the list to be Serializable, as the activity's ArrayList is; any
            // other List type throws here.
            args.putSerializable("question_details", (Serializable) Question_details);
            fragment.setArguments(args);


            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater1, ViewGroup container,
                                 Bundle savedInstanceState) {


            View view = inflater1.inflate(R.layout.fragment_question, container, false);


            // Reads back the whole list. The entry is then picked by the section index, which must
            // be inside the list's size.
            Question_details = (List<Datamodel>) getArguments().getSerializable("question_details");

            question = (TextView) view.findViewById(R.id.textView11);

            opt1 = (RadioButton) view.findViewById(R.id.radioButton);
            opt2 = (RadioButton) view.findViewById(R.id.radioButton2);
            opt3 = (RadioButton) view.findViewById(R.id.radioButton3);
            imageview = (ImageView) view.findViewById(R.id.imageView);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar3);
            radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup);



            // Without a list, the page keeps the layout's default texts and hidden image.
            if (Question_details != null) {

                Datamodel active = Question_details.get(getArguments().getInt(ARG_SECTION_NUMBER));
                // The font is loaded from the app assets each time a page view is created.
                Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/AnjaliNewLipi-light.ttf");


                // Only questions whose image flag text contains "true" show a picture. It is
                // fetched by question id, so id 57 loads "57.png", and the progress bar is hidden
                // whether the load succeeds or fails.
                if (active.getImg_path().contains("true")) {
                    imageview.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load("http://www.images-host.example/images/Learn/" + (active.getQ_id()) + ".png")
                            .thumbnail(0.5f)
                            .crossFade()
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    progressBar.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "Error Occcured ", Toast.LENGTH_SHORT).show();
                                    Log.e("ERROR", "question_images " + e);

                                    // Returning false lets Glide go on with its normal handling,
                                    // both for a failure here and for a loaded image below.
                                    return false;
                                }

                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    progressBar.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .into(imageview);


                    path = "http://www.images-host.example/images/Learn/" + (active.getQ_id()) + ".png";


                }
                question.setTypeface(tf);
                // Question and option texts are trimmed of surrounding whitespace and drawn in the
                // asset font, so each getter must return non-null.
                question.setText((active.getQuestion()).trim());

                opt1.setTypeface(tf);
                opt1.setText((active.getOpt1()).trim());
                opt2.setTypeface(tf);
                opt2.setText((active.getOpt2()).trim());
                opt3.setTypeface(tf);
                opt3.setText((active.getOpt3()).trim());
            }
            return view;
        }
    }


}
