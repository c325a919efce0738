/*
 * Runnable for the scrapbook activity: closes its interstitialWaitDialog first, then shows
 * fbInterstitialAd over the activity.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

public class DismissInterstitialWaitRunnable implements Runnable {
    private final ScrapbookActivity activity;

    public DismissInterstitialWaitRunnable(ScrapbookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.interstitialWaitDialog.dismiss();
        activity.fbInterstitialAd.show();
    }
}
