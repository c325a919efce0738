// Stand-in for the Google Mobile Ads SDK's interstitial (the ad SDK can't run here): it loads at once when asked
// (not with no network) and, when shown, opens and closes at once, so the code waiting for the close runs.
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class AdMobInterstitial {
    public final Context context;
    public AdListener listener;
    public boolean loaded;

    public AdMobInterstitial(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        // the stand-in serves every unit alike
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = NetworkUtils.isNetworkAvailable(context);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Nothing appears; onAdClosed runs at once, not when the user closes the ad as in the SDK.
     */
    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
