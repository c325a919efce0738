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
    public String state = "new";

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        state = "loading";
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean online = NetworkUtils.isNetworkAvailable(getContext());
            state = online ? "loaded" : "failed";
            if (listener != null) {
                if (online) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(2);
                }
            }
        });
    }

    public void pause() {
        state = "paused";
    }

    public void resume() {
        state = "resumed";
    }

    public void destroy() {
        state = "destroyed";
        listener = null;
    }
}
