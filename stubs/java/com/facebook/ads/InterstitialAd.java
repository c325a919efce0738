// Stand-in for the Facebook Audience Network SDK's interstitial (the ad SDK can't run here): it loads at once when
// asked (fails with no network) and, when shown, is dismissed at once, so the code waiting for the dismissal runs.
package com.facebook.ads;

import android.content.Context;

import unnamed.NetworkUtils;

public class InterstitialAd implements Ad {
    public final Context context;
    public InterstitialAdListener listener;
    public boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = NetworkUtils.isNetworkAvailable(context);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Nothing is shown; onInterstitialDismissed fires at once, not when the user closes the ad as
     * in the SDK.
     */
    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDismissed(this);
        }
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
