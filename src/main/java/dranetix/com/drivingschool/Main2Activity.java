/*
 * Shows a full-screen menu with a banner ad and a grid of five sign categories. onCreate pairs
 * each title in titleText with the drawable at the same index in ImageId, wraps each pair in a
 * GridDatamodel tile, and gives the list to an ImageAdapter. Tapping tile position 0 to 4 starts
 * test_activity with an "Element" extra that names the category. The order of the titles, the
 * images and the click branches must stay aligned.
 */
package dranetix.com.drivingschool;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Main2Activity extends AppCompatActivity {

    private ImageAdapter gridAdapter;
    private GridView gridview;
    private List<GridDatamodel> tiles = new ArrayList<>();
    Button one,two,three,four,five,six;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set before setContentView, so the layout is shown full-screen from the
        // start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main2);
        AdView adsView= (AdView) findViewById(R.id.adView);
        gridview = (GridView) findViewById(R.id.gridview);

        //Ad setting
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner requests its ad as soon as the layout is in place.
        adsView.loadAd(adRequest);
        List <String> titleText = new ArrayList<>();
        titleText.add("നിർബന്ധമായി പാലിക്കേണ്ട ചിഹ്നങ്ങൾ");
        titleText.add("വിവരങ്ങൾ നൽകുന്ന ചിഹ്നങ്ങൾ");
        titleText.add("മുൻകരുതൽ ചിഹ്നങ്ങൾ");
        titleText.add("ട്രാഫിക്ക് പോലീസ് സിഗ്നൽ");
        titleText.add("ഡ്രൈവർ കൈകൊണ്ട് കാണിക്കുന്ന ചിഹ്നങ്ങൾ");
        // Holds one drawable per title, in the same order; the loop indexes this array by title
        // position, so a title with no matching entry throws ArrayIndexOutOfBoundsException.
        final Integer[] ImageId = {
                R.drawable.ic_mandatory,R.drawable. ic_parking,
                R.drawable. ic_caution,R.drawable. ic_police,
                R.drawable. ic_hand_signs,
        };
        for(int i=0;i<titleText.size();i++){
            final Drawable image = getResources().getDrawable(ImageId[i]);

            // The tile index i becomes the link, and the snippet is left empty.
            tiles.add(new GridDatamodel(titleText.get(i),i,""  , image));
        }
        // The adapter is given the Application, not the activity, as its context.
        gridAdapter = new ImageAdapter(getApplication(), tiles);

        gridview.setAdapter(gridAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Positions follow titleText order: 0 Mandatory, 1 Informatory, 2 Cautionary, 3
                // Police, 4 Hand; any other position starts nothing.
                if(position==0){
                    Intent intent = new Intent(getApplicationContext(),test_activity.class);
                    intent.putExtra("Element","Mandatory");
                    startActivity(intent);
                }
                else if(position==1){
                    Intent intent = new Intent(getApplicationContext(),test_activity.class);
                    intent.putExtra("Element","Informatory");
                    startActivity(intent);
                }else if(position==2){
                    Intent intent = new Intent(getApplicationContext(),test_activity.class);
                    intent.putExtra("Element","Cautionary");
                    startActivity(intent);
                }else if(position==3){
                    Intent intent = new Intent(getApplicationContext(),test_activity.class);
                    intent.putExtra("Element","Police");
                    startActivity(intent);
                }else if(position==4){
                    Intent intent = new Intent(getApplicationContext(),test_activity.class);
                    intent.putExtra("Element","Hand");
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * This and the next two lifecycle overrides only delegate to the superclass.
     */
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


}
