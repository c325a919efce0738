/*
 * Each activity gets its own listener. The error code is ignored, so every kind of load failure
 * collapses the container.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.torrabex.apps.pic_collage_maker.R;

/**
 * Banner listener: a banner that fails to load hides its container.
 */
public class BannerAdListener extends AdListener {
    public final Activity activity;

    public BannerAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // GONE, unlike INVISIBLE, also frees the layout space the banner held.
        activity.findViewById(R.id.adLayout).setVisibility(View.GONE);
    }
}
