/*
 * Application class whose static helpers all place a Google Mobile Ads banner into a given
 * FrameLayout; the native, settings and logo-screen helpers are plain aliases of loadBannerAd.
 */
package wda.shotonstampformi.shotonwatermarkstamp.adClass;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import wda.shotonstampformi.shotonwatermarkstamp.R;

/**
 * The application; its helpers put an ad into a screen's ad container.
 */
public class MyApplication extends Application {

    public static void showNativeAd(Activity activity, FrameLayout container) {
        loadBannerAd(activity, container);
    }

    public static void loadSettingsScreenAd(Activity activity, FrameLayout container) {
        loadBannerAd(activity, container);
    }

    public static void loadLogoScreenAd(Activity activity, FrameLayout container) {
        loadBannerAd(activity, container);
    }

    public static void loadBannerAd(Activity activity, FrameLayout container) {
        AdView adView = new AdView(activity);
        // The unit id comes from R.string.admob_banner; no ad size is set here.
        adView.setAdUnitId(activity.getString(R.string.admob_banner));
        // Clearing the container first means a repeated call replaces the earlier banner instead
        // of stacking a second one.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
