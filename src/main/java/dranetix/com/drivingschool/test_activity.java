/*
 * Shows a full-screen, swipeable gallery of traffic-sign images for one sign category passed in
 * through the launching intent. onCreate maps the category name to a page count, fills a list with
 * that many copies of the name and hands it to a FragmentPagerAdapter, whose getItem builds one
 * PlaceholderFragment per position. Each fragment turns its position into a 1-based page number,
 * downloads that page's image with Glide and may show an interstitial ad. A page-change listener
 * keeps a "Page X of Y" label in step with the pager. A separate pair of methods probes internet
 * reachability on a background thread and reads the result through a shared volatile flag.
 */
package dranetix.com.drivingschool;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class test_activity  extends AppCompatActivity {

    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Holds the category name repeated once per page, so its size is the page count and any
     * element tells a fragment which category folder to load from.
     */
    private List Sign_pages = new ArrayList<>();
    /**
     * Page count for the chosen category, set in onCreate and shown as the total in the page
     * label; stays 0 for an unrecognised category.
     */
    private int size=0;
    private Toolbar toolbar;
    private TextView txt;
    /**
     * Written by the probe thread in checknet and read by hasInternetAccess on the caller's
     * thread; volatile makes the latest write visible across threads. It starts at 0, so it reads
     * as offline until a probe succeeds.
     */
    private volatile int checkNet=0;
    ProgressBar progressBar;

    private ImageView swipeHint;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_test_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar5);
        txt=(TextView) findViewById(R.id.text);
        // The title text is set to white and then emptied, leaving the separate TextView to carry
        // the page label.
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");


        swipeHint=(ImageView)findViewById(R.id.imagesviw);
        swipeHint.setImageResource(R.drawable.ic_swipe);
        // The duration loaded from the resource is overridden to 400 ms; setAnimation attaches it
        // to the hint view, and a tap restarts it.
        Animation  animation = AnimationUtils.loadAnimation(this, R.anim.move);
        animation.setDuration(400);
        swipeHint.setAnimation(animation);
        swipeHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animation.start();
            }
        });

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Once any run of the hint animation ends, the hint stays invisible.
                swipeHint.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // The "Element" extra must be present; a missing extras bundle or key leads to a
        // NullPointerException on the next line.
        String elemt=getIntent().getExtras().getString("Element");
        if(elemt.equals("Mandatory"))
        {
            // Each known category maps to a fixed page count; any other name leaves size at 0, so
            // the list and the pager stay empty.
            size=40;
        }
        else if(elemt.equals("Informatory"))
        {
            size=33;
        }
        else if(elemt.equals("Cautionary"))
        {
           size=45;
        }
        else if(elemt.equals("Hand"))
        {
            size=5;
        }
        else if(elemt.equals("Police"))
        {
            size=9;
        }


        for(int i=0;i<size;i++)
        {
            // One entry per page, e.g. "Hand" yields five entries and therefore five pages.
            Sign_pages.add(elemt);
        }


        // Create the adapter that will return a fragment for each sign
        // of the selected category.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(),Sign_pages);

        ViewPager mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // The pager reports positions from 0 to getCount() - 1, so this test holds for
                    // each of them and the label becomes 1-based; e.g. position 4 in "Mandatory"
                    // shows "Page 5 of 40".
                    if (position == 0 || position <= mSectionsPagerAdapter.getCount()) {
                        position = position + 1;
                    }
                txt.setText("Page "+ position +" of "+size);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Starts the probe and returns true at once, before the probe has finished; the outcome only
     * shows up later in checkNet.
     */
    public boolean checknet(){

        // Probes connectivity in the background and stores the result in checkNet
        new Thread(new Runnable() {
            @Override public void run() {
                try {
                    Socket sock = new Socket();
                    int timeoutMs = 1500;//1.5sec
                    // Reachability is judged by whether a TCP connection to port 53 of a public
                    // DNS server completes within 1.5 s; any IOException, timeout included, counts
                    // as offline.
                    sock.connect(new InetSocketAddress("8.8.8.8", 53), timeoutMs);
                    sock.close();
                    Log.e("CHECK Net", "yes");
                    checkNet=1;

                } catch (IOException e) {
                    Log.e("CHECK Net", "no");
                    checkNet=0;
                }

            }
        }).start();

        return true;
    }
    /**
     * Returns true only when the system reports an active network and the last finished probe
     * succeeded; it does not start a probe itself.
     */
    public boolean hasInternetAccess(Context context)
    {
        if (isNetworkAvailable(context))
        {
            if(checkNet==1)
                return  true;
            else
                return false;
        }
        else
        {
            Log.d("TAG", "No network available!");
            return false;
        }
    }
    private boolean isNetworkAvailable(Context context)
    {
        // Uses the activity's own system service lookup; the context argument is not consulted.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
   protected void onDestroy() {
        super.onDestroy();
    }

    public void onButtonClickListner(int position){

    }


    /**
     * Static, so it keeps no reference to the activity; all its page data comes from the list
     * passed in.
     */
    static class SectionsPagerAdapter extends FragmentPagerAdapter {

        List Sign_pages;
        customButtonListener customListner;

        SectionsPagerAdapter(FragmentManager fm, List Sign_pages) {
            super(fm);
            this.Sign_pages = Sign_pages;
        }
        interface customButtonListener {
            void onButtonClickListner(int position);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position yet,
            // and each fragment receives its position plus the whole category list.
            return PlaceholderFragment.newInstance(position,Sign_pages);
        }

        @Override
        public int getCount() {
            // The page count is the list size, so it matches size from onCreate.
            return this.Sign_pages.size();

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only the first three positions get a title; every later one returns null.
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

        public void setCustomButtonListner(customButtonListener listener) {

        }
    }


    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";
        List Sign_pages;
        String type,check;
        ProgressBar progressBar;

        public PlaceholderFragment() {
        }

        customButtonListener customListner;

        /**
         * Returns a new instance of this fragment
         * for the given section number.
         */
        static PlaceholderFragment newInstance(int sectionNumber,List Sign_pages) {
            // Position and list go into the arguments bundle rather than fields, so they come back
            // when the system recreates the fragment. The Serializable cast holds for the
            // ArrayList built in onCreate.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            args.putSerializable("sign_pages", (Serializable) Sign_pages);
            fragment.setArguments(args);

            return fragment;
        }

        interface customButtonListener {
            void onButtonClickListner(int position);
        }

         public void setCustomButtonListner(customButtonListener listener) {
         }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            final View rootView = inflater.inflate(R.layout.test_fragment, container, false);
            progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
            ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView6);

            // Positions are 0-based while image names are 1-based, so position 0 loads image 1.
            int pageNumber=  getArguments().getInt(ARG_SECTION_NUMBER) + 1;

            // A new interstitial is created and requested for every view this fragment builds.
            final InterstitialAd interstitialAd = new InterstitialAd(getContext());
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Show the interstitial on every seventh page
                    if(interstitialAd.isLoaded() && pageNumber%7==0 ){
                        interstitialAd.show();
                    }
                }
            });


            Sign_pages=(List) getArguments().getSerializable("sign_pages");
             // Every entry holds the same category name, so element 0 is enough; an empty list
             // would throw here, but with an empty list no fragment is ever requested.
             type=String.valueOf(Sign_pages.get(0) );
            // The spinner stays visible until one of the Glide listener callbacks below hides it.
            progressBar.setVisibility(View.VISIBLE);
            check="http://www.learnsigns.example/images/Learn/Traffic/"+type+"/" + pageNumber + ".jpg";
            // The image path is the category folder plus the page number, e.g. category
            // "Mandatory" on page 5 loads Mandatory/5.jpg. A half-size thumbnail shows first, the
            // result is capped at 1600x1200 and fitted inside the view, and both the source and
            // resized images are cached on disk.
            Glide.with(getContext())
                    .load("http://www.learnsigns.example/images/Learn/Traffic/"+type+"/" + pageNumber + ".jpg")
                    .thumbnail(0.5f)
                    .crossFade()
                    .override(1600, 1200)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getContext(), "Error Occcured ", Toast.LENGTH_SHORT).show();

                            Log.e("Glide_Exception","Exception: "+e+" Model: "+model+" Target: "+target.toString()+" isFirst Resource: "+isFirstResource);

                            // Returning false lets Glide carry on with its default failure
                            // handling for the target after the spinner is hidden and the toast
                            // shown.
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            Log.d("Glide_onResourceReady", " Model: " + model + " Target: " + target.toString() + " isFirst Resource: " + isFirstResource+" isisFromMemoryCache: "+isFromMemoryCache);
                            // Returning false lets Glide place the drawable into the ImageView
                            // itself; this callback only hides the spinner and logs.
                            return false;
                        }
                    })
                    .into(imageView);

            return rootView;
        }


    }

    }
