/*
 * Runnable for the creations screen: closes adLoadingDialog, then shows interstitialAd. The field
 * is protected so the subclass can reuse it.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.MyCreationActivity;

public class DismissAdRunnable implements Runnable {
    protected final MyCreationActivity activity;

    public DismissAdRunnable(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adLoadingDialog.dismiss();
        activity.interstitialAd.show();
    }
}
