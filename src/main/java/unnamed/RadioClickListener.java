/*
 * Click handler for one border-width radio button.
 */
package unnamed;

import android.view.View;

import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

/** Border width radio i: checks it alone and sets the border padding to 4 * (i + 1) px. */
public class RadioClickListener implements View.OnClickListener {
    private final ScrapbookActivity activity;
    private final int index;

    public RadioClickListener(ScrapbookActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Every button is set explicitly, so exactly the tapped one ends up checked.
        for (int j = 0; j < activity.radioButtons.length; j++) {
            activity.radioButtons[j].setChecked(j == index);
        }
        // Index 0 gives 4 and index 2 gives 12; the value is only stored on the activity here.
        activity.borderPadding = 4 * (index + 1);
    }
}
