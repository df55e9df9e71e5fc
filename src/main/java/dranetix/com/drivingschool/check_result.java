/*
 * Builds the result panel from two arguments. newInstance packs a status text and a login id into
 * the Bundle, and onCreateView shows the status and lists the answers saved under that id. The
 * database is opened and closed inside onCreateView, around the single history query.
 */
package dranetix.com.drivingschool;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Result of one attempt, laid over the quiz: the status (PASS or FAIL) and every answer saved
 * under the attempt's login id.
 */
public class check_result extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_LOG_ID = "log_id";

    public check_result() {
    }

    /**
     * onCreateView reads both keys through getArguments, so an instance made with the bare
     * constructor has no Bundle to read; create instances here.
     */
    public static check_result newInstance(String param1, int log_id) {
        check_result fragment = new check_result();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_LOG_ID, log_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_result, container, false);
        TextView status = (TextView) view.findViewById(R.id.textView21);
        ListView listview = (ListView) view.findViewById(R.id.listview);
        status.setText(getArguments().getString(ARG_PARAM1));
        DataBaseCreater dbc = new DataBaseCreater(getContext());
        dbc.open();
        // The list handed to CustomListAdapter1 is fetched before close runs on the next line.
        listview.setAdapter(new CustomListAdapter1(getContext(), 0, dbc.get_contain_history(getArguments().getInt(ARG_LOG_ID))));
        dbc.close();
        return view;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
