/*
 * Shows one row per test attempt, with its number, the count of attempted questions, the correct
 * and wrong counts, and a status label. getView numbers each attempt by its list position and
 * chooses the status from the counts alone. Row views are recycled through a ViewHolder kept in
 * the view's tag.
 */
package dranetix.com.drivingschool;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class CustomListAdapter2 extends ArrayAdapter<Datamodel4> {
    private DataBaseCreater dbc;

    /**
     * Backing list shared with the superclass; getItem reads it directly.
     */
    private List<Datamodel4> Attempt_details;
    private List<Datamodel> question;
    int correct = 0;
    int wrong = 0;


    /**
     * The textViewResourceId argument is ignored; rows always use custom_list2.
     */
    public CustomListAdapter2(Context context, int textViewResourceId, List<Datamodel4> objects) {
        super(context, R.layout.custom_list2, objects);

        this.Attempt_details = objects;


        dbc = new DataBaseCreater(getContext());
        dbc.open();


    }

    @Override
    public Datamodel4 getItem(int position) {
        return Attempt_details.get(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;


        final Datamodel4 attempt = getItem(position);


        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.custom_list2, parent, false);
            holder.textView8 = (TextView) convertView.findViewById(R.id.textView17);
            holder.textView4 = (TextView) convertView.findViewById(R.id.textView4);
            holder.textView15 = (TextView) convertView.findViewById(R.id.textView15);
            holder.textView16 = (TextView) convertView.findViewById(R.id.textView16);
            holder.textView20 = (TextView) convertView.findViewById(R.id.textView20);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Attempt numbers come from list position, not from the record, so the third row shows
        // "Attempt No: 3".
        int ans = position + 1;
        holder.textView8.setText("Attempt No: " + ans);
        holder.textView4.setText("Attempted Questions: " + attempt.gettotal_count());

        holder.textView15.setText("Correct: " + attempt.getCorrect());

        holder.textView16.setText("Wrong: " + attempt.getWrong());


        // The checks use equality, in this order: exactly 9 wrong gives FAIL before the correct
        // count is looked at, exactly 12 correct gives PASS, and anything else, such as 8 wrong
        // and 11 correct, shows PENDING.
        if (attempt.getWrong() == 9) {

            holder.textView20.setText("FAIL");
            // Each branch sets the colour as well as the text because a recycled row keeps the
            // colour of its last bind.
            holder.textView20.setTextColor(Color.parseColor("#FFD10C0C"));

        } else if (attempt.getCorrect() == 12) {

            holder.textView20.setText("PASS");
            holder.textView20.setTextColor(Color.parseColor("#FF4DBF05"));

        } else {
            holder.textView20.setText("PENDING");
            holder.textView20.setTextColor(Color.parseColor("#FF424242"));

        }


        return convertView;
    }

    private static class ViewHolder {

        TextView textView8, textView4, textView15, textView16, textView20;
        public ImageView che;


    }


}
