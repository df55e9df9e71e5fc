/*
 * Shows the contact layout and nothing more; MoreTest opens it from home tile 7 and checks its
 * text.
 */
package dranetix.com.drivingschool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Contact details of the publisher.
 */
public class about_us extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
