/*
 * Tap handler for one pattern in the pattern grid. It hands the pattern's URL to the activity and
 * then reads the fileExists flag: if it is set, the screen finishes with the bitmap; otherwise a
 * download of that URL starts.
 */
package unnamed;

import android.view.View;

import com.torrabex.apps.pic_collage_maker.activity.PatternActivity;

/** A tapped pattern: returned when cached, else downloaded. */
public class ItemClickListener implements View.OnClickListener {
    private final PatternActivity.PatternCategoryAdapter adapter;
    private final int position;

    public ItemClickListener(PatternActivity.PatternCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PatternActivity activity = (PatternActivity) adapter.context;
        String url = adapter.patterns.get(position);
        // fileExists is read right after this call, so it reflects whatever selectPattern left
        // set.
        activity.selectPattern(url);
        if (activity.fileExists) {
            activity.finishWithBitmap();
        } else {
            activity.startDownload(url);
        }
    }
}
