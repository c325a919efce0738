// Stand-in for the Facebook Audience Network SDK's interstitial listener (the ad SDK can't run here).
package com.facebook.ads;

public interface InterstitialAdListener {
    /**
     * The SDK's listener declares more callbacks, such as onError.
     */
    void onInterstitialDismissed(Ad ad);
}
