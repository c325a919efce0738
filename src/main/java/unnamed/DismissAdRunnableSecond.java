/*
 * Replaces run entirely without calling super, so it closes adLoadingDialogSecond and shows
 * fbInterstitialAd instead.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.MyCreationActivity;

public class DismissAdRunnableSecond extends DismissAdRunnable {
    public DismissAdRunnableSecond(MyCreationActivity activity) {
        super(activity);
    }

    @Override
    public void run() {
        activity.adLoadingDialogSecond.dismiss();
        activity.fbInterstitialAd.show();
    }
}
