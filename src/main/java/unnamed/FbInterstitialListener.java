/*
 * Base for Facebook interstitial callbacks. It keeps the owning activity for subclasses, and on
 * dismissal it reloads the same ad object so the ad is ready the next time it is needed.
 */
package unnamed;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Default Facebook interstitial listener: a dismissed ad is followed by loading the next one.
 */
public class FbInterstitialListener implements InterstitialAdListener {
    public final Activity activity;

    public FbInterstitialListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        ((InterstitialAd) ad).loadAd();
    }
}
