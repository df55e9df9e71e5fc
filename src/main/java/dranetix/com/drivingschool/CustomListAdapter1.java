/*
 * Binds each past answer record to a row showing its question, three options and marks for the
 * correct and chosen options. The constructor opens a database helper that getView then queries
 * once per row, using the record's question id to fetch the question text, options and image flag.
 * Rows reuse recycled views through a ViewHolder stored in the view's tag, so each per-row view
 * state is reset or overwritten on every bind. When a question has an image, Glide loads it
 * asynchronously and a listener hides the progress bar once the load completes or fails.
 */
package dranetix.com.drivingschool;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

class CustomListAdapter1 extends ArrayAdapter<Datamodel3> {
    /**
     * Opened once in the constructor and reused by every getView call for its per-row question
     * lookup.
     */
    private DataBaseCreater dbc;

    /**
     * The same list is handed to the superclass, so getItem here and the adapter's count read one
     * backing list.
     */
    private List<Datamodel3> History_details;
    /**
     * Holds only the result of the most recent row's lookup; each getView call overwrites it.
     */
    private List<Datamodel> question;


    /**
     * The textViewResourceId argument is ignored; rows are always inflated from custom_list5.
     */
    public CustomListAdapter1(Context context, int textViewResourceId, List<Datamodel3> objects) {
        super(context, R.layout.custom_list5, objects);

        this.History_details = objects;


        // getContext() returns the context given to super, which is why the helper is created
        // after the superclass call.
        dbc = new DataBaseCreater(getContext());
        dbc.open();


    }

    @Override
    public Datamodel3 getItem(int position) {
        // Reads the backing list directly, so position must lie between 0 and size minus one.
        return History_details.get(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;


        final Datamodel3 historyRow = getItem(position);

        // The database query runs on every bind, including rebinds of recycled rows while
        // scrolling.
        question = dbc.get_ALL_Question_Details(historyRow.getQ_id());


        // Only the first matching row is used; the lookup must return at least one row or get(0)
        // throws.
        Datamodel datamodel = question.get(0);


        // Child views are looked up only when no recycled view is offered; otherwise the holder
        // saved in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.custom_list5, parent, false);
            holder.question = (TextView) convertView.findViewById(R.id.textView8);
            holder.option1 = (TextView) convertView.findViewById(R.id.textView4);
            holder.option2 = (TextView) convertView.findViewById(R.id.textView14);
            holder.option3 = (TextView) convertView.findViewById(R.id.textView13);
            holder.mark1 = (ImageView) convertView.findViewById(R.id.imageView3);
            holder.mark2 = (ImageView) convertView.findViewById(R.id.imageView4);
            holder.mark3 = (ImageView) convertView.findViewById(R.id.imageView5);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar2);
            holder.imageview = (ImageView) convertView.findViewById(R.id.imageView6);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The typeface is created from the app's assets on every bind and applied to all four text
        // views.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/AnjaliNewLipi-light.ttf");


        holder.question.setTypeface(font);
        holder.option1.setTypeface(font);
        holder.option2.setTypeface(font);
        holder.option3.setTypeface(font);


        // trim() requires the question and each option to be non-null.
        holder.question.setText(datamodel.getQuestion().trim());
        holder.option1.setText(datamodel.getOpt1().trim());
        holder.option2.setText(datamodel.getOpt2().trim());
        holder.option3.setText(datamodel.getOpt3().trim());

        // Both start hidden because a recycled row may still show the image and spinner of a
        // question that had one.
        holder.imageview.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);


        //For image
        if (datamodel.getImg_path().contains("true")) {
            // Only questions whose image flag contains the substring "true" show an image, loaded
            // from a file named after the question id; for example, id 42 loads 42.png.
            holder.imageview.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);

            // This final copy lets the anonymous listener reach this row's progress bar.
            final ViewHolder imageHolder = holder;
            Glide.with(getContext())
                    .load("http://www.school-media.example/images/Learn/" + datamodel.getQ_id() + ".png")
                    .thumbnail(0.5f)
                    .crossFade()
                    .fitCenter()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                            // On failure the spinner is hidden, a short toast is shown and the
                            // exception is logged.
                            imageHolder.progressBar.setVisibility(View.GONE);


                            Toast.makeText(getContext(), "Error Occcured ", Toast.LENGTH_SHORT).show();
                            Log.e("ERROR", "CustomListAdapter1_images " + e);

                            // Returning false lets Glide carry on with its default failure
                            // handling for the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {


                            // Returning false below lets Glide put the loaded drawable into the
                            // image view itself.
                            imageHolder.progressBar.setVisibility(View.GONE);


                            return false;
                        }
                    })
                    .into(holder.imageview);


        }


        // Places the correct-answer icon on the option whose letter is stored as correct and hides
        // the other two marks. A value other than A, B or C leaves all three marks as the recycled
        // view had them.
        if (historyRow.getCorrect().equals("A")) {

            holder.mark1.setImageResource(android.R.drawable.presence_online);
            holder.mark1.setVisibility(View.VISIBLE);
            holder.mark2.setVisibility(View.GONE);
            holder.mark3.setVisibility(View.GONE);
        } else if (historyRow.getCorrect().equals("B")) {
            holder.mark2.setImageResource(android.R.drawable.presence_online);
            holder.mark1.setVisibility(View.GONE);
            holder.mark2.setVisibility(View.VISIBLE);
            holder.mark3.setVisibility(View.GONE);
        } else if (historyRow.getCorrect().equals("C")) {
            holder.mark3.setImageResource(android.R.drawable.presence_online);
            holder.mark1.setVisibility(View.GONE);
            holder.mark2.setVisibility(View.GONE);
            holder.mark3.setVisibility(View.VISIBLE);
        }

        // if the option seleced and answer not match ,this option will set to error
        if (!historyRow.getAnswer().equals(historyRow.getCorrect())) {
            // Runs after the correct mark, so a wrong choice adds a busy icon on its own option
            // and both marks stay visible. For example, correct B and answer A show mark2 online
            // and mark1 busy.
            if (historyRow.getAnswer().equals("A")) {
                holder.mark1.setImageResource(android.R.drawable.presence_busy);
                holder.mark1.setVisibility(View.VISIBLE);
            } else if (historyRow.getAnswer().equals("B")) {
                holder.mark2.setImageResource(android.R.drawable.presence_busy);
                holder.mark2.setVisibility(View.VISIBLE);
            } else if (historyRow.getAnswer().equals("C")) {
                holder.mark3.setImageResource(android.R.drawable.presence_busy);
                holder.mark3.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Caches the child view lookups of one inflated row so that recycled rows skip findViewById.
     */
    private static class ViewHolder {

        public TextView textView18;
        TextView question, option1, option2, option3;
        ImageView mark1, mark2, mark3, imageview;
        ProgressBar progressBar;

    }


}
