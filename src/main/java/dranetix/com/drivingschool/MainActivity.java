/*
 * Runs the home screen of a driving-test app: a grid of nine tiles built from parallel name and
 * icon lists, where each tile position opens a screen, a store page, a share sheet or an
 * instructions popup. On first launch, when the local question database is empty, two POST
 * requests download questions and question sets into that database. Meanwhile a non-cancelable
 * progress dialog waits on the question request alone. The database helper is opened in onCreate
 * and closed in onDestroy, and one popup field is reused by the instructions popup and by the
 * rating prompt shown on the back key. A background socket probe can record reachability for
 * hasInternetAccess.
 */
package dranetix.com.drivingschool;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity  {

    Button question,traffic_signals,question_answers,histrory,more;
    /**
     * Holds whichever popup was shown last; activate_alert and onKeyDown each replace it, and each
     * popup's dismiss listener restores the dimmed root layout.
     */
    private PopupWindow pwindo;
    private static final String LOADING_PHRASE_CONFIG_KEY = "loading_phrase";

    private LayoutInflater inflater;
    private View layout;
    private RelativeLayout Rl;
    private String appPackageName;
    private GridView gridview;
    List<Datamodel> Question_details=new ArrayList<Datamodel>();
    /**
     * Opened in onCreate before the question count is checked and closed in onDestroy; the
     * download listeners insert their rows through it.
     */
    private DataBaseCreater dbc;
    /**
     * Created on every onCreate but shown only when the database is empty; the question request
     * dismisses it from both its success and its error path.
     */
    private ProgressDialog pd;
    /**
     * Written by the background socket probe in checknet() and read on the UI thread by
     * hasInternetAccess(); it stays 0 until a probe has succeeded.
     */
    private volatile int checkNet=0;
    private ImageAdapter gridAdapter;
    /**
     * Tile models in grid order; a tile's index here is the position the click listener receives
     * for it.
     */
    private List<GridDatamodel> tiles = new ArrayList<>();
    GridDatamodel  gd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar before the layout is set, so the content uses the full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        gridview = (GridView) findViewById(R.id.gridview);

        // Tile labels, read by index; their order must match imageID and the position branches in
        // the click listener.
        List<String> section_names=new ArrayList<>();
        section_names.add("\u0d1a\u0d4b\u0d26\u0d4d\u0d2f\u0d4b\u0d24\u0d4d\u0d24\u0d30\u0d19\u0d4d\u0d19\u0d7e");
        section_names.add("\u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d4b\u0d24\u0d4d\u0d24\u0d30\u0d3f");
        section_names.add("\u0d2a\u0d41\u0d28\u0d03\u0d2a\u0d30\u0d3f\u0d36\u0d4b\u0d27\u0d28");
        section_names.add("\u0d1f\u0d4d\u0d30\u0d3e\u0d2b\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d1a\u0d3f\u0d39\u0d4d\u0d28\u0d19\u0d4d\u0d19\u0d7e");
        section_names.add("More Apps From Us");
        section_names.add("Share this App");
        section_names.add("Rate Us");
        section_names.add("Contact Us");
        section_names.add("Learners Test English App");
        // Icon resources parallel to section_names: entry j is the icon for label j.
        Integer[] imageID = {
                R.drawable.ic_q_and_a,
                R.drawable.ic_list_editing,
                R.drawable.ic_history,
                R.drawable.ic_traffic_signs,
                R.drawable.ic_more,
                R.drawable.ic_share,
                R.drawable.ic_rating,
                R.drawable.ic_contact,
                android.R.drawable.ic_dialog_dialer,
        };

        // Both lists hold nine entries; a label added without an icon would make imageID[j] throw
        // ArrayIndexOutOfBoundsException. Each tile stores its index j and an empty string
        // alongside its label and drawable.
        for (int j = 0; j < section_names.size(); j++) {
            Drawable drawable = getResources().getDrawable(imageID[j]);
            tiles.add(new GridDatamodel(section_names.get(j),j,"", drawable));


        }


        gridAdapter = new ImageAdapter(getApplication(), tiles);
        gridview.setAdapter(gridAdapter);
        // Dispatches on position: 0, 2, 3 and 7 open activities, 1 shows the instructions popup,
        // 4, 6 and 8 open store listings, and 5 shares a text link. A position outside 0 to 8 does
        // nothing.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parentView, View v, int position, long id)
            {
                if (position ==0){
                    Intent i = new Intent(getApplicationContext(), questions_answers.class);
                    startActivity(i);
                }
                else if(position ==1){
                   activate_alert();
                }
                else if(position ==2){
                    Intent i = new Intent(getApplicationContext(), history.class);
                    startActivity(i);
                }
                else if(position ==3){
                    Intent i = new Intent(getApplicationContext(), Main2Activity.class);
                    startActivity(i);
                }
                else if(position ==4){
                    // Tries the store app's scheme first; when no activity handles it,
                    // startActivity throws ActivityNotFoundException and the same listing opens as
                    // a web page instead.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=<SAMPLE%20PUBLISHER>")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=SAMPLE%20PUBLISHER&hl=en")));
                    }
                }
                else if(position ==5)
                {
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    // appPackageName is assigned further down in onCreate, but clicks only arrive
                    // after onCreate returns, so the link carries the real package name.
                    share.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + appPackageName);
                    share.setType("text/plain");
                    startActivity(share);
                }
                else if(position ==6){
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
                else if(position ==7)
                {
                    Intent i=new Intent(getApplicationContext(),about_us.class);
                    startActivity(i);
                }
                else if(position ==8)
                {
                    // Same market-then-browser fallback as position 4, for the English app's listing.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.smartdrive")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.smartdrive")));
                    }
                }
            }
        });
        // The ads SDK is initialized and the banner requested once per activity creation.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        dbc=new DataBaseCreater(MainActivity.this);
        dbc.open();
        // Read by the share, rate and rating-prompt links to build store URLs for this app.
        appPackageName=getPackageName();
        pd = new ProgressDialog(MainActivity.this);
        // An empty question table marks a first run: both downloads start at once, each on its own
        // request queue, and their rows reach the database asynchronously.
        if(dbc.count_questions()==0){
            get_learn_questions();
            GET_learn_det();
            // Only the question request dismisses this dialog, when it succeeds or fails.
            pd.show();
            // Message and cancelable flag are applied after show; setCancelable(false) keeps back
            // presses from closing the dialog while the questions download.
            pd.setMessage("Please wait while files are Loading");
            pd.setCancelable(false);

        }

    }

    /**
     * Shows the instructions popup centred on screen and dims the root layout to 10% opacity while
     * it is open; its start button opens the question screen. Each call inflates a fresh layout
     * and replaces pwindo.
     */
    private void activate_alert() {
        Rl=(RelativeLayout)findViewById(R.id.main_activity);
        inflater = (LayoutInflater) MainActivity.this
                .getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        // If the popup root lookup finds a view, inflate attaches the new layout to it and returns
        // that view rather than the layout itself.
        layout = inflater.inflate(R.layout.screen_popup,
                (ViewGroup) findViewById(R.id.popup_element));
        pwindo = new PopupWindow(layout);
        pwindo.setContentView(layout);
        pwindo.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        pwindo.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);

        // Focusable lets the popup take key events such as back, which closes it and fires the
        // dismiss listener.
        pwindo.setFocusable(true);
        pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);

        Rl.setAlpha(0.1f);
        TextView tv=(TextView)layout.findViewById(R.id.textView18);
        TextView nv=(TextView)layout.findViewById(R.id.textView19);
        Button start=(Button)layout.findViewById(R.id.button9);
        nv.setText("\u0d28\u0d3f\u0d2c\u0d28\u0d4d\u0d27\u0d28\u0d15\u0d33\u0d4d\u200d");
        tv.setText("\u0d07\u0d30\u0d41\u0d2a\u0d24\u0d4d\u200c \u0d2e\u0d3f\u0d28\u0d3f\u0d1f\u0d4d\u0d1f\u0d4d \u0d15\u0d4a\u0d23\u0d4d\u0d1f\u0d4d \u0d09\u0d24\u0d4d\u0d24\u0d30\u0d2e\u0d46\u0d34\u0d41\u0d24\u0d3e\u0d35\u0d41\u0d28\u0d4d\u0d28 \u0d07\u0d30\u0d41\u0d2a\u0d24\u0d4d\u200c \u0d1a\u0d4b\u0d26\u0d4d\u0d2f\u0d19\u0d4d\u0d19\u0d33\u0d3e\u0d23\u0d4d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d4b\u0d24\u0d4d\u0d24\u0d30\u0d3f\u0d2f\u0d3f\u0d32\u0d4d\u200d \u0d09\u0d32\u0d4d\u200d\u0d2a\u0d46\u0d1f\u0d41\u0d24\u0d4d\u0d24\u0d3f\u0d2f\u0d3f\u0d30\u0d3f\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d4d. \u0d0e\u0d32\u0d4d\u0d32\u0d3e \u0d1a\u0d4b\u0d26\u0d4d\u0d2f\u0d19\u0d4d\u0d19\u0d33\u0d4d\u200d\u0d15\u0d4d\u0d15\u0d41\u0d02 \u0d24\u0d41\u0d1f\u0d30\u0d4d\u200d\u0d1a\u0d4d\u0d1a\u0d2f\u0d3e\u0d2f\u0d3f \u0d09\u0d24\u0d4d\u0d24\u0d30\u0d02 \u0d30\u0d47\u0d16\u0d2a\u0d46\u0d1f\u0d41\u0d24\u0d4d\u0d24\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3e\u0d23\u0d4d. \u0d1a\u0d4b\u0d26\u0d4d\u0d2f\u0d19\u0d4d\u0d19\u0d33\u0d4d\u200d \u0d35\u0d3f\u0d1f\u0d4d\u0d1f\u0d41\u0d15\u0d33\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d4d \u0d05\u0d28\u0d41\u0d35\u0d26\u0d28\u0d40\u0d2f\u0d2e\u0d32\u0d4d\u0d32 . \u0d07\u0d30\u0d41\u0d2a\u0d24\u0d4d\u200c \u0d2e\u0d3f\u0d28\u0d3f\u0d1f\u0d4d\u0d1f\u0d4d \u0d15\u0d34\u0d3f\u0d2f\u0d41\u0d02\u0d2c\u0d4b\u0d33\u0d4d\u200d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d4b\u0d24\u0d4d\u0d24\u0d30\u0d3f \u0d05\u0d35\u0d38\u0d3e\u0d28\u0d3f\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3e\u0d23\u0d4d . \u0d30\u0d47\u0d16\u0d2a\u0d46\u0d1f\u0d41\u0d24\u0d4d\u0d24\u0d3f\u0d2f \u0d2a\u0d23\u0d4d\u0d1f\u0d4d\u0d30\u0d23\u0d4d\u0d1f\u0d4d \u0d09\u0d24\u0d4d\u0d24\u0d30\u0d1e\u0d33\u0d4d\u200d \u0d36\u0d30\u0d3f\u0d2f\u0d3e\u0d35\u0d41\u0d15\u0d2f\u0d4b \u0d12\u0d28\u0d4d\u200d\u0d2a\u0d24\u0d4d \u0d09\u0d24\u0d4d\u0d24\u0d30\u0d1e\u0d33\u0d4d\u200d \u0d24\u0d46\u0d31\u0d4d\u0d31\u0d3e\u0d35\u0d41\u0d15\u0d2f\u0d4b \u0d1a\u0d46\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d2a\u0d15\u0d4d\u0d37\u0d02 \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d4b\u0d24\u0d4d\u0d24\u0d30\u0d3f \u0d05\u0d35\u0d38\u0d28\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15\u0d2f\u0d41\u0d02 \u0d2b\u0d32\u0d02 \u0d38\u0d4d\u0d15\u0d4d\u0d30\u0d40\u0d28\u0d3f\u0d32\u0d4d\u200d \u0d24\u0d46\u0d33\u0d3f\u0d2f\u0d41\u0d15\u0d2f\u0d41\u0d02 \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d02. \u0d35\u0d3f\u0d1c\u0d2f\u0d3e\u0d36\u0d02\u0d38\u0d15\u0d33\u0d4d\u200d");
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first runs the listener that restores full opacity, then the question
                // screen starts.
                pwindo.dismiss();
                Intent i = new Intent(getApplicationContext(), question.class);
                i.putExtra("d","");
                startActivity(i);

            }
        });

        // Undoes the 0.1 dimming however the popup closes.
        pwindo.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Rl.setAlpha(1f);
            }
        });

    }

    /**
     * Starts a one-off thread that opens a TCP connection to a fixed public host on port 53 with a
     * 1500 ms timeout, setting checkNet to 1 on success and 0 on any IOException. It returns true
     * at once, before the probe finishes, so callers must read the result later through
     * hasInternetAccess.
     */
    public boolean checknet(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Socket sock = new Socket();
                    sock.connect(new InetSocketAddress("8.8.8.8", 53), 1500);
                    sock.close();
                    Log.e("CHECK Net","yes");
                    checkNet = 1;


                } catch (IOException e) {
                    Log.e("CHECK Net","no");
                    checkNet =0;

                }
            }
        }).start();

        return  true;

    }
    /**
     * True only when an active network is reported and the last socket probe succeeded; if either
     * check fails it logs and returns false.
     */
    public boolean hasInternetAccess(Context context) {
        if (isNetworkAvailable(context) && checkNet==1) {

            return true;
        }

        Log.d("TAG", "No network available!");
        return false;
    }
    /**
     * Treats any non-null active network info as available.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connection = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connection.getActiveNetworkInfo();
        return networkInfo != null;
    }
    /**
     * Handles only the back key. Until the user has opened the store from the rating prompt, back
     * shows that prompt and sends the task to the background when it closes; after that, back
     * sends the task to the background directly. It returns false for every key, including back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Preferences are read again on every key press, so a flag cleared by the rate button
        // takes effect on the next back press.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean showRatePrompt=prefs.getBoolean("show_msg", true);//true until the user has opened the store page from the rating prompt

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if(showRatePrompt==true) {
                Rl=(RelativeLayout)findViewById(R.id.main_activity);
                inflater = (LayoutInflater) MainActivity.this
                        .getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                layout = inflater.inflate(R.layout.screen_popup2,
                        (ViewGroup) findViewById(R.id.popup_element2));
                pwindo = new PopupWindow(layout);
                pwindo.setContentView(layout);
                pwindo.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
                pwindo.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);

                pwindo.setFocusable(true);
                pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
                Rl.setAlpha(0.1f);
                // The rating layout reuses the id button9, looked up inside this popup's own
                // layout.
                Button rate=(Button)layout.findViewById(R.id.button9);
                rate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final SharedPreferences.Editor editor = prefs.edit();

                        // Both branches clear show_msg, so once the store app or the browser page
                        // opens, later back presses skip the prompt; commit writes synchronously.
                        // If the browser fallback also throws, the flag stays true.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            editor.putBoolean("show_msg",false);
                            editor.commit();
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            editor.putBoolean("show_msg",false);
                            editor.commit();
                        }

                    }
                });

                // Closing the prompt by any route restores opacity and moves the task to the back,
                // which keeps the activity instead of finishing it.
                pwindo.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Rl.setAlpha(1f);
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            moveTaskToBack(true);
                        }
                    }
                });

            }else
            {
                // With the prompt already used, back goes straight to the background without
                // finishing the activity.
                moveTaskToBack(true);
            }


        }


        return false;
    }


    /**
     * Posts ls_lang=M to the question service and expects a JSON array of objects with id,
     * Question, Opt1 to Opt3, Answer, ImagePath and Lang, inserting one database row per object. A
     * body that is not a JSON array is logged and inserts nothing. An entry missing a field is
     * logged and skipped, and the rest continue. Success and failure both dismiss the first-run
     * dialog.
     */
    private void get_learn_questions(){
        RequestQueue rq = Volley.newRequestQueue(this);
        StringRequest sr = new StringRequest(Request.Method.POST,"http://learnerdata.example/GMobAppService.asmx/fn_GetLearnQusetion", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                JSONArray array = null;
                try {
                    array = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The null check ends the loop at once when the body failed to parse.
                for(int i=0; array != null && i<array.length();i++){
                    JSONObject obj=array.optJSONObject(i);
                    try {
                        int id=(Integer)obj.get("id");
                        String q=(String)obj.get("Question");
                        String opt1=(String)obj.get("Opt1");
                        String opt2=(String)obj.get("Opt2");
                        String opt3=(String)obj.get("Opt3");
                        String ans=(String)obj.get("Answer");
                        String imgpth=(String)obj.get("ImagePath");
                        String lang=(String)obj.get("Lang");

                        // the service sends UTF-8 text decoded as ISO-8859-1; re-decode it
                        String responseString2 = new String(q.getBytes("ISO-8859-1"), "UTF-8");
                        // Example: a character stored in UTF-8 as two bytes arrives as two
                        // ISO-8859-1 characters; getBytes recovers those two bytes and the UTF-8
                        // decode joins them back into one character. Answer, ImagePath and Lang
                        // are stored as received.
                        String responseString3 = new String(opt1.getBytes("ISO-8859-1"), "UTF-8");
                        String responseString4 = new String(opt2.getBytes("ISO-8859-1"), "UTF-8");
                        String responseString5 = new String(opt3.getBytes("ISO-8859-1"), "UTF-8");
                        dbc.insert_question(id, responseString2, responseString3, responseString4, responseString5, ans, imgpth,lang);



                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // Volley already calls this listener on the main thread, where runOnUiThread runs
                // the task immediately, so the dialog closes only after every entry has been
                // inserted.
                Runnable runRefresh=new Runnable() {
                    @Override
                    public void run() {

                        pd.dismiss();
                    }
                };
                runOnUiThread(runRefresh);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", String.valueOf(error));
                pd.dismiss();
            }
        }){
            @Override
            protected Map<String, String> getParams(){
                Map<String, String> params = new HashMap<String, String>();
                params.put("ls_lang","M");

                return params;
            }
        };

        // Zero initial timeout with the default retry count and backoff multiplier; each retry
        // adds timeout × multiplier, and 0 × multiplier is 0, so every attempt keeps a zero
        // timeout.
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);

        // Each download builds its own new queue rather than sharing one.
        rq.add(sr);
    }
    /**
     * Posts ls_lang=M to the set service and inserts one row per array entry, pairing a question
     * id with its language and set number. It runs alongside get_learn_questions with no ordering
     * between them. Its errors are only logged, and it never touches the progress dialog, so the
     * dialog does not wait for it.
     */
    private void GET_learn_det(){
        RequestQueue rq = Volley.newRequestQueue(this);
        StringRequest sr = new StringRequest(Request.Method.POST,"http://learnerdata.example/GMobAppService.asmx/fn_GetLearnSet", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                JSONArray array = null;
                try {
                    array = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for(int i=0; array != null && i<array.length();i++){
                    JSONObject obj=array.optJSONObject(i);
                    try {
                        int id=(Integer)obj.get("id");
                        int quest_id=(Integer)obj.get("QuestId");
                        String lang=(String)obj.get("Lang");
                        int lset=(Integer)obj.get("SetNo");
                        dbc.insert_set(quest_id, lang, lset);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", String.valueOf(error));
            }
        }){
            @Override
            protected Map<String, String> getParams(){
                Map<String, String> params = new HashMap<String, String>();
                params.put("ls_lang","M");

                return params;
            }
        };

        // Same zero-timeout retry policy as the question request.
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);

        rq.add(sr);
    }


    @Override
    protected void onPause()
    {
        super.onPause();


    }

    @Override
    protected void onResume()
    {
        super.onResume();


    }


    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Pairs with dbc.open() in onCreate.
        dbc.close();

    }
}
