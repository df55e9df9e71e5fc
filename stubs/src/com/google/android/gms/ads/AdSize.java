// Stand-in for Google Mobile Ads' ad size, which can't be had here.
package com.google.android.gms.ads;

public class AdSize {
    public AdSize(int width, int height) {
    }
}
