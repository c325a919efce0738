/*
 * Closes the given dialog when the view it is set on is tapped; the activity argument is not
 * stored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

public class OverlayClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public OverlayClickListener(ScrapbookActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
