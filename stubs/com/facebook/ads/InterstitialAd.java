// Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt): an interstitial
// that never fills. loadAd reports a failure to the listener; show does nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * The failure is reported inside loadAd, before it returns, where the SDK calls back later
     * after a network request.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("No fill"));
        }
    }

    public void show() {
    }
}
