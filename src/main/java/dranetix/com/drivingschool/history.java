/*
 * Lists every attempt returned by get_history2 on a fullscreen screen that has a titleless toolbar
 * and an up arrow. The database opened in onCreate stays open while the activity lives and is
 * closed in onDestroy.
 */
package dranetix.com.drivingschool;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.ListView;

/**
 * One row per attempt, with its attempted, correct and wrong counts and its status.
 */
public class history extends AppCompatActivity {

    /**
     * Kept as a field because it is opened in onCreate and closed only in onDestroy.
     */
    private DataBaseCreater dbc;
    private Toolbar toolbar;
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
        // Up navigation; ListsTest expects the parent intent to point at MainActivity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty title keeps the action bar from showing a label next to the arrow.
        getSupportActionBar().setTitle("");
        dbc = new DataBaseCreater(this);
        dbc.open();
        listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(new CustomListAdapter2(this, 0, dbc.get_history2()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbc.close();
    }
}
