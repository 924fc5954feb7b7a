/*
 * Reads the two interstitial ad unit ids and the more-apps address from string resources once, at
 * construction, and hands them out through getters; the values stay fixed for the object's
 * lifetime.
 */
package wda.shotonstampformi.shotonwatermarkstamp.adClass;

import android.content.Context;

import wda.shotonstampformi.shotonwatermarkstamp.R;

/**
 * Ad unit ids and the more-apps address, read from the string resources.
 */
public class AdConfig {
    private final String fbInter;
    private final String adMobInter;
    private final String moreapp;

    public AdConfig(Context context) {
        fbInter = context.getString(R.string.fb_inter);
        adMobInter = context.getString(R.string.admob_inter);
        moreapp = context.getString(R.string.more_apps);
    }

    public String getFbInter() {
        return fbInter;
    }

    public String getAdMobInter() {
        return adMobInter;
    }

    public String getMoreapp() {
        return moreapp;
    }
}
