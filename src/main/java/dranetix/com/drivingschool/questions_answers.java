/*
 * Shows every stored question row in a list, with banner ads placed between the rows. The rows are
 * read from the database once in onCreate and drawn by CustomListAdapter4. That adapter is wrapped
 * by the ad adapter, which is the one the list view uses. The database stays open until onDestroy.
 */
package dranetix.com.drivingschool;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.ListView;

import com.clockbyte.admobadapter.bannerads.AdmobBannerAdapterWrapper;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Questions and answers screen. Lists all stored question rows, with banner ads placed between
 * them.
 */
public class questions_answers extends AppCompatActivity {

    private List<Datamodel> Question_details = new ArrayList<>();
    private CustomListAdapter4 listAdapter;
    private DataBaseCreater dbc;
    private Toolbar toolbar;
    Timer updateAdsTimer;
    private AdmobBannerAdapterWrapper adapterWrapper;
    private ListView listview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_history2);


        /*toolbar functions*/
        toolbar = (Toolbar) findViewById(R.id.toolbar3);
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        dbc = new DataBaseCreater(this);
        dbc.open();
        listview = (ListView) findViewById(R.id.listview);
        // Loads all rows in one read before the adapter is built; nothing shown here reloads them
        // later.
        Question_details = dbc.ALL_Question_Details();
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        listAdapter = new CustomListAdapter4(this, 0, Question_details);
        // The ad size is fixed at 340x100.
        AdSize adSize = new AdSize(340, 100);

        // Places the first ad at list index 2, then one after every three data rows, up to 30 ads.
        // The list view is given this wrapper, not the inner adapter.
        adapterWrapper = AdmobBannerAdapterWrapper.builder(this)
                .setLimitOfAds(30)
                .setFirstAdIndex(2)
                .setNoOfDataBetweenAds(3)
                .setSingleAdSize(adSize)
                .setSingleAdUnitId("YOUR_BANNER_AD_UNIT_ID")
                .setAdapter(listAdapter).build();
        listview.setAdapter(adapterWrapper);

        listAdapter.notifyDataSetChanged();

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
        // Closes the database opened in onCreate.
        dbc.close();
    }
}
