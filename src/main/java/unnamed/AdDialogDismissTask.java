/*
 * When run, hides the grid screen's dialog and then shows its interstitial. Both fields must
 * already be set on the activity before this runs.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.SelectGridActivity;

/** Ends the grid screen's ad wait dialog and shows its Facebook interstitial. */
public class AdDialogDismissTask implements Runnable {
    private final SelectGridActivity activity;

    public AdDialogDismissTask(SelectGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dialog.dismiss();
        activity.interstitialAd.show();
    }
}
