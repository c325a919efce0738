/*
 * Runnable for the scrapbook activity: closes its adWaitDialog first, then shows adMobInterstitial
 * over the activity.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

public class DismissAdWaitRunnable implements Runnable {
    private final ScrapbookActivity activity;

    public DismissAdWaitRunnable(ScrapbookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adWaitDialog.dismiss();
        activity.adMobInterstitial.show();
    }
}
