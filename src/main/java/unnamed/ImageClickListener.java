/*
 * Opens a saved creation: on a tap it reads the path at its fixed position in the My Creation
 * adapter and starts ShareActivity with that path under "imgPath".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.torrabex.apps.pic_collage_maker.activity.MyCreationActivity;
import com.torrabex.apps.pic_collage_maker.activity.ShareActivity;

public class ImageClickListener implements View.OnClickListener {
    private final MyCreationActivity.MyCreationImageAdapter adapter;
    private final int position;

    public ImageClickListener(MyCreationActivity.MyCreationImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MyCreationActivity activity = (MyCreationActivity) adapter.activity;
        // The loading dialog is shown only when the AdMob-style interstitial reports loaded;
        // ShareActivity starts right after in either case.
        if (activity.interstitialAd.isLoaded()) {
            activity.showAdLoadingDialog();
        }
        activity.startActivity(new Intent(activity, ShareActivity.class)
                .putExtra("imgPath", adapter.paths.get(position)));
    }
}
