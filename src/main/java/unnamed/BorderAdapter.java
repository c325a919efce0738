/*
 * Binds the shared panel rows for border colours and forwards taps to the activity's current
 * sticker.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/** Border colours: item 0 removes the border, then one swatch per colour. */
public class BorderAdapter extends PanelAdapter {
    private final List<Integer> colors;

    public BorderAdapter(Activity activity, List<Integer> colors) {
        super(activity);
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        return colors.size() + 1;
    }

    @Override
    void bind(ImageView image, TextView text, int position) {
        // Positions are shifted by one, so position 3 shows colors.get(2).
        image.setImageDrawable(position == 0 ? null : new ColorDrawable(colors.get(position - 1)));
        text.setText(position == 0 ? "none" : "");
    }

    @Override
    void onItemClick(int position) {
        // The raw position is passed on, so the receiver gets 0 for the leading item and the
        // colour index plus one for the others.
        activity.applyToCurrentSticker(position);
    }
}
