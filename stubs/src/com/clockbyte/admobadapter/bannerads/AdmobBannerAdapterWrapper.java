// Stand-in for the banner-list adapter library, which can't be had here: ads never fill, so it hands
// the wrapped adapter's rows through unchanged.
package com.clockbyte.admobadapter.bannerads;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.android.gms.ads.AdSize;

public class AdmobBannerAdapterWrapper extends BaseAdapter {
    private BaseAdapter adapter;

    public static Builder builder(Context context) {
        return new Builder();
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    public static class Builder {
        private final AdmobBannerAdapterWrapper wrapper = new AdmobBannerAdapterWrapper();

        public Builder setLimitOfAds(int limit) {
            return this;
        }

        public Builder setFirstAdIndex(int index) {
            return this;
        }

        public Builder setNoOfDataBetweenAds(int count) {
            return this;
        }

        public Builder setSingleAdSize(AdSize size) {
            return this;
        }

        public Builder setSingleAdUnitId(String adUnitId) {
            return this;
        }

        public Builder setAdapter(BaseAdapter adapter) {
            wrapper.adapter = adapter;
            return this;
        }

        public AdmobBannerAdapterWrapper build() {
            return wrapper;
        }
    }
}
