/*
 * Interstitial callback for the scrapbook tools: when the ad closes, it navigates to the stored
 * tool position and then lets the base class reload the ad.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

/** Dismissed: opens the tool, then loads the next ad. */
public class InterstitialLoadedListener extends FbInterstitialListener {
    private final int position;

    public InterstitialLoadedListener(ScrapbookActivity activity, int position) {
        super(activity);
        this.position = position;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        ((ScrapbookActivity) activity).navigateTo(position);
        super.onInterstitialDismissed(ad);
    }
}
