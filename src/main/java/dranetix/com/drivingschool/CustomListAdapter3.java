/*
 * Lists traffic sign images, one per row, loaded with Glide from a remote path built from a
 * category and the row number. The category is the first element of the backing list, so each
 * row's image is chosen by position rather than by its own item: row 0 loads 1.jpg and row 1 loads
 * 2.jpg, both from the same category folder. Views are recycled through a ViewHolder holding the
 * single image view.
 */
package dranetix.com.drivingschool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

class CustomListAdapter3 extends ArrayAdapter<String> {
    private DataBaseCreater dbc;

    private List<String> Sign_pages;
    private List<String> question;

    int correct = 0;
    int wrong = 0;
    private String type, check;


    /**
     * The textViewResourceId argument is ignored; rows always use the list layout.
     */
    public CustomListAdapter3(Context context, int textViewResourceId, List<String> objects) {
        super(context, R.layout.list, objects);

        this.Sign_pages = objects;


        dbc = new DataBaseCreater(getContext());
        dbc.open();


    }

    @Override
    public String getItem(int position) {
        // Reads the backing list directly; position must be in range.
        return Sign_pages.get(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;


        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.imageView6);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every row reads element 0, so the list must be non-empty, and its first entry names the
        // image folder for all rows.
        type = Sign_pages.get(0);
        // Image numbers are one-based: position 0 maps to file 1.
        int ans = position + 1;

        check = "http://www.school-media.example/images/Learn/Traffic/" + type + "/" + ans + ".jpg";

        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk,
        // so scrolling back does not refetch, and override fixes the decode size whatever the
        // view's size.
        Glide.with(getContext())
                .load("http://www.school-media.example/images/Learn/Traffic/" + type + "/" + ans + ".jpg")
                .thumbnail(0.5f)
                .crossFade()
                .override(1600, 1200)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);


        return convertView;
    }

    private static class ViewHolder {

        public TextView textView8;
        public TextView textView4;
        public TextView textView15;
        public TextView textView16;
        ImageView image;


    }


}
