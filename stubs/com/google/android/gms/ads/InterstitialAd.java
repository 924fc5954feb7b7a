// Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): an interstitial that
// never fills. loadAd reports a failure to the listener, isLoaded is false, show does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            // This fires before loadAd returns, where the SDK calls back asynchronously after a
            // request.
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public void show() {
    }
}
