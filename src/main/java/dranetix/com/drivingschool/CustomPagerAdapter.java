/*
 * Supplies a ViewPager with one page per CustomPagerEnum constant, in declaration order. Each page
 * is inflated from its constant's layout and added to the container when instantiated, then
 * removed when destroyed. The inflated view itself is the page key, which isViewFromObject checks
 * by identity.
 */
package dranetix.com.drivingschool;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

class CustomPagerAdapter extends PagerAdapter {

    private Context mContext;

    public CustomPagerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        // Position indexes values() directly, so it must be below getCount().
        CustomPagerEnum customPagerEnum = CustomPagerEnum.values()[position];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false because the layout is added explicitly next and also returned as
        // the page key.
        ViewGroup layout =(ViewGroup) inflater.inflate(customPagerEnum.getLayoutResId(), collection, false);
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return CustomPagerEnum.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity holds because instantiateItem returns the very view it added.
        return view == object;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        CustomPagerEnum customPagerEnum = CustomPagerEnum.values()[position];
        // The title is the string resource named by the same enum constant as the page layout.
        return mContext.getString(customPagerEnum.getTitleResId());
    }

}
