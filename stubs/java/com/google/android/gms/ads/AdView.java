// Stand-in for the Google Mobile Ads SDK's banner view (the ad SDK can't run here): an empty view whose ad
// "loads" on the next main-loop turn, and fails when there is no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AdRequest;
import unnamed.NetworkUtils;

public class AdView extends View {
    public AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // With a network, no callback runs here; the SDK calls onAdLoaded once an ad arrives.
            if (listener != null && !NetworkUtils.isNetworkAvailable(getContext())) {
                listener.onAdFailedToLoad(2);
            }
        });
    }

    public void pause() {
        // an empty view has nothing to pause
    }

    public void resume() {
        // nor to resume
    }

    public void destroy() {
        listener = null;
    }
}
