/*
 * Turns a list of GridDatamodel tiles into grid_single views, each with a title TextView and an
 * ImageView. getView reuses a recycled view when one is given, reading its ViewHolder from the
 * view's tag; otherwise it inflates a new view and stores a holder on it. The tile's Drawable is
 * handed to Glide as the placeholder of the image request.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Renders GridDatamodel tiles. Getters read tiles, the list passed in, not a copy of it.
 */
class ImageAdapter extends ArrayAdapter<GridDatamodel> {
    private Context mContext;
    /**
     * The empty list set here is replaced in the constructor before any getter runs.
     */
    private List<GridDatamodel> tiles = new ArrayList<>();
    public ImageAdapter(Context context,  List<GridDatamodel> objects) {
        super(context, R.layout.grid_single , objects);
        mContext = context;
        this.tiles = objects;
    }

    @Override
    public int getCount() {
        return tiles.size();
    }

    @Override
    public GridDatamodel getItem(int position) {
        return tiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;
        GridDatamodel rowItem = getItem(position);
        ViewHolder viewHolder = null;
        // findViewById runs only when a view is first inflated; recycled views reuse the holder
        // stored in their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext())  ;
            grid= inflater.inflate(R.layout.grid_single, parent , false);
            viewHolder.tv = (TextView) grid.findViewById(R.id.grid_text);
            viewHolder.img = (ImageView) grid.findViewById(R.id.grid_image);
            grid.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            grid=convertView;
        }
         viewHolder.tv.setText(rowItem.gettitleName());
        // Main2Activity passes the Application as mContext, so Glide ties this request to the
        // application lifecycle rather than to the activity.
        Glide.with(mContext)
               .load("")
                .placeholder(rowItem.getsrc())
                .thumbnail(0.5f)
                .crossFade()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.img);
        // This is set on every bind, so new and recycled views both end up with FIT_CENTER.
        viewHolder.img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return grid;
    }
    private static class ViewHolder {
        TextView tv;
        ImageView img;
    }
}
