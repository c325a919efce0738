// Stand-in for the Google Mobile Ads SDK's AdListener (the ad SDK can't run here): the callbacks the app overrides.
package com.google.android.gms.ads;

/**
 * The SDK's class has more callbacks, such as onAdLoaded.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
