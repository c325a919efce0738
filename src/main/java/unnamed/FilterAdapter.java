/*
 * Feeds the scrapbook's filter panel. Each row shows only its filter name, and a tap passes that
 * filter's identifier and type to the activity's applyEffect.
 */
package unnamed;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/** Filters, each shown by its name. */
public class FilterAdapter extends PanelAdapter {
    private final List<StickerRepository.FilterItem> filters;

    public FilterAdapter(Activity activity, List<StickerRepository.FilterItem> filters) {
        super(activity);
        this.filters = filters;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    void bind(ImageView image, TextView text, int position) {
        // The image view is left untouched, so filter rows are text only.
        text.setText(filters.get(position).getName());
    }

    @Override
    void onItemClick(int position) {
        StickerRepository.FilterItem item = filters.get(position);
        // The first argument is always 0 here; for example, tapping "Warm" passes R.raw.curve_warm
        // with type "lut".
        activity.applyEffect(0, item.getIdentifier(), item.getType());
    }
}
