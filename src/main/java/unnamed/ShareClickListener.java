/*
 * Share button for a saved creation: it reads the path at its fixed position and hands it to
 * ShareActivity.share.
 */
package unnamed;

import android.view.View;

import com.torrabex.apps.pic_collage_maker.activity.MyCreationActivity;
import com.torrabex.apps.pic_collage_maker.activity.ShareActivity;

public class ShareClickListener implements View.OnClickListener {
    private final MyCreationActivity.MyCreationImageAdapter adapter;
    private final int position;

    public ShareClickListener(MyCreationActivity.MyCreationImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MyCreationActivity activity = (MyCreationActivity) adapter.activity;
        // Unlike ImageClickListener, this checks the Facebook interstitial and uses the second
        // loading dialog; the share runs whether or not an ad is loaded.
        if (activity.fbInterstitialAd.isAdLoaded()) {
            activity.showAdLoadingDialogSecond();
        }
        ShareActivity.share(activity, adapter.paths.get(position));
    }
}
