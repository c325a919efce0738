/*
 * Passes the activity both as the context and as the picker's listener, so the chosen colour and
 * the dismissal both go back to it.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

/** Closes the side menu and opens the colour picker on the background colour (white when an image). */
public class ColorClickListener implements View.OnClickListener {
    private final ScrapbookActivity activity;

    public ColorClickListener(ScrapbookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.slidingMenu.isMenuShowing()) {
            activity.slidingMenu.toggle();
        }
        // A background that is not a ColorDrawable, such as an image, preselects white. White is
        // also the last grey swatch, so that swatch gets the outline.
        Drawable bg = activity.bgImage.getBackground();
        int color = bg instanceof ColorDrawable ? ((ColorDrawable) bg).getColor() : Color.WHITE;
        new ColorPickerDialog(activity, activity, color).show();
    }
}
