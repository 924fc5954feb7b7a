/*
 * Runs the settings screen's font button around an interstitial ad from com.facebook.ads. When the
 * ad loads, the activity's progressDialog closes and its interstitialAd is shown. When the ad is
 * dismissed or fails, openFonts closes the dialog if it is still up and starts fontIntent. The
 * activity's progressDialog, interstitialAd and fontIntent must all be set before the callbacks
 * arrive.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import wda.shotonstampformi.shotonwatermarkstamp.activity.AdvanceSettingActivity;

/**
 * Interstitial listener of the settings screen's font button: once the ad is dismissed, or fails
 * to load, the progress dialog closes and fontIntent starts; a loaded ad is shown first.
 */
public class FontInterstitialListener implements InterstitialAdListener {
    public final AdvanceSettingActivity activity;

    public FontInterstitialListener(AdvanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("hello", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        openFonts();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("hello", "Interstitial ad failed to load: " + adError.getErrorMessage());
        openFonts();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The progress dialog is closed before show so it does not stay over the ad.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    /**
     * Shared end of the dismissed and error paths, so the font screen opens whether or not the ad
     * was seen. The isShowing check skips the dismiss when onAdLoaded already closed the dialog.
     */
    private void openFonts() {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.startActivity(activity.fontIntent);
    }
}
