/*
 * When the interstitial closes, moves the scrapbook to the saved position through navigateTo, then
 * requests a fresh ad so one is loaded for the next time.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

public class AdClosedListener extends AdListener {
    private final ScrapbookActivity activity;
    private final int position;

    public AdClosedListener(ScrapbookActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onAdClosed() {
        activity.navigateTo(position);
        activity.adMobInterstitial.loadAd(new AdRequest.AdRequestBuilder().build());
    }
}
