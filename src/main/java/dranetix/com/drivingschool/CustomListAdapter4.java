/*
 * Shows each question with its three options and a mark on the correct option, taken directly from
 * the question records the adapter is given. getView reads the record at the position, fills the
 * text in a font loaded from assets, optionally loads the question's image with Glide, and marks
 * the option letter stored as the answer. Unlike CustomListAdapter1, no chosen answer is compared,
 * so only a correct mark ever appears. Row views are recycled through a ViewHolder stored in the
 * view's tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

class CustomListAdapter4 extends ArrayAdapter<Datamodel> {
    private DataBaseCreater dbc;
    AdRequest adRequest;
    /**
     * Backing list shared with the superclass; getItem and the row count both read it.
     */
    private List<Datamodel> Question_details;
    private AdView mAdView;
    private List<Datamodel> question;


    /**
     * The textViewResourceId argument is ignored; rows always use custom_list5.
     */
    public CustomListAdapter4(Context context, int textViewResourceId, List<Datamodel> objects) {
        super(context, R.layout.custom_list5, objects);

        this.Question_details = objects;


        // getContext() is valid only after the superclass call above, so the helper is built here.
        dbc = new DataBaseCreater(getContext());
        dbc.open();


    }

    @Override
    public Datamodel getItem(int position) {
        // Reads the backing list directly; position must lie between 0 and size minus one.
        return Question_details.get(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;


        // The record comes straight from the list, with no database lookup per row.
        final Datamodel datamodel = getItem(position);

        // Inflation and view lookups happen only for new rows; recycled rows take the holder from
        // the tag.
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
            holder.imageview = (ImageView) convertView.findViewById(R.id.imageView6);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar2);

            convertView.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();
        }



        // The typeface is loaded from assets on each bind and applied to the question and all
        // three options.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/AnjaliNewLipi-light.ttf");


        holder.question.setTypeface(font);
        holder.option1.setTypeface(font);
        holder.option2.setTypeface(font);
        holder.option3.setTypeface(font);
        // trim() requires the question and each option text to be non-null.
        holder.question.setText(datamodel.getQuestion().trim());
        holder.option1.setText(datamodel.getOpt1().trim());
        holder.option2.setText(datamodel.getOpt2().trim());
        holder.option3.setText(datamodel.getOpt3().trim());


        // Hidden first because a recycled row may still show another question's image and spinner.
        holder.imageview.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);


        //For image
        if (datamodel.getImg_path().contains("true")) {
            // Shown only when the image flag contains "true"; the file is named after the question
            // id, so id 7 loads 7.png.
            holder.imageview.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);

            // This final copy lets the anonymous listener reach this row's progress bar.
            final ViewHolder imageHolder = holder;
            // Disk caching of both source and result means a row scrolled back into view loads its
            // image without a new download.
            Glide.with(getContext())
                    .load("http://www.school-media.example/images/Learn/" + datamodel.getQ_id() + ".png")
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                            // On failure the spinner is hidden, a short toast is shown and the
                            // exception is logged.
                            imageHolder.progressBar.setVisibility(View.GONE);


                            Toast.makeText(getContext(), "Error Occcured ", Toast.LENGTH_SHORT).show();
                            Log.e("ERROR", "CustomeListAdapter4_images " + e);

                            // Returning false leaves Glide's default failure handling in place.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {


                            // Once the image is ready only the spinner is hidden; returning false
                            // lets Glide set the drawable.
                            imageHolder.progressBar.setVisibility(View.GONE);


                            return false;
                        }
                    })
                    .into(holder.imageview);


        }


        // Each branch shows the mark on the answer's option and hides the other two, because a
        // recycled row may carry another row's mark; answer "B" shows only mark2. A letter outside
        // A to C leaves the marks as recycled.
        if (datamodel.getAnswer().equals("A")) {

            holder.mark1.setImageResource(android.R.drawable.presence_online);
            holder.mark1.setVisibility(View.VISIBLE);
            holder.mark2.setVisibility(View.GONE);
            holder.mark3.setVisibility(View.GONE);
        } else if (datamodel.getAnswer().equals("B")) {
            holder.mark2.setImageResource(android.R.drawable.presence_online);
            holder.mark1.setVisibility(View.GONE);
            holder.mark2.setVisibility(View.VISIBLE);
            holder.mark3.setVisibility(View.GONE);
        } else if (datamodel.getAnswer().equals("C")) {
            holder.mark3.setImageResource(android.R.drawable.presence_online);
            holder.mark1.setVisibility(View.GONE);
            holder.mark2.setVisibility(View.GONE);
            holder.mark3.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    /**
     * Caches the child view lookups of one inflated row for reuse when it is recycled.
     */
    private static class ViewHolder {
        public RelativeLayout Rl;

        public TextView textView18;
        TextView question, option1, option2, option3;
        ImageView mark1, mark2, mark3, imageview;
        ProgressBar progressBar;


    }


}
