/*
 * Shared click handler for the option button of two screens; it routes the tap to the matching
 * activity's onPopupButtonClick.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.torrabex.apps.pic_collage_maker.activity.PatternActivity;
import com.torrabex.apps.pic_collage_maker.activity.SelectGridActivity;

/**
 * The option button of the grid and pattern screens opens their popup menu.
 */
public class OptionClickListener implements View.OnClickListener {
    public final Activity activity;

    public OptionClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any activity other than SelectGridActivity is cast to PatternActivity, so attaching this
        // listener anywhere else throws ClassCastException.
        if (activity instanceof SelectGridActivity) {
            ((SelectGridActivity) activity).onPopupButtonClick(view);
        } else {
            ((PatternActivity) activity).onPopupButtonClick(view);
        }
    }
}
