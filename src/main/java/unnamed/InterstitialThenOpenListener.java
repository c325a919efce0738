/*
 * Interstitial callback for template picking on the grid screen. On dismissal the base class
 * reloads the ad first, then the stored template goes to startPhotoSelection.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.torrabex.apps.pic_collage_maker.activity.SelectGridActivity;

/** Once the ad is closed (and the next one loading), opens photo selection for the tapped template. */
public class InterstitialThenOpenListener extends FbInterstitialListener {
    private final TemplateLayout template;

    public InterstitialThenOpenListener(SelectGridActivity activity, TemplateLayout template) {
        super(activity);
        this.template = template;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The order is the reverse of InterstitialLoadedListener: reload first, then navigate.
        super.onInterstitialDismissed(ad);
        ((SelectGridActivity) activity).startPhotoSelection(template);
    }
}
