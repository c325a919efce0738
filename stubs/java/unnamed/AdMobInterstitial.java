// Stand-in for the Google Mobile Ads SDK's interstitial (the ad SDK can't run here): it loads at once when asked
// and, when shown, opens and closes at once, so the code waiting for the close runs.
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class AdMobInterstitial {
    public final Context context;
    public String adUnitId;
    public AdListener listener;
    public boolean loaded;

    public AdMobInterstitial(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
