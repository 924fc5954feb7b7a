// Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): a banner view that never
// fills, so it hides itself when asked to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // The SDK's AdView does not change its own visibility when a load fails.
        setVisibility(GONE);
    }
}
