/*
 * Shows or hides the pattern screen's floating back-to-top button on every scroll event, based on
 * the grid's first visible position.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrabex.apps.pic_collage_maker.activity.PatternActivity;

/** Shows the back-to-top button once the first row is scrolled out of view. */
public class PaginationScrollListener extends RecyclerView.OnScrollListener {
    private final PatternActivity activity;
    private final GridLayoutManager layoutManager;

    public PaginationScrollListener(PatternActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Positions below the span count are all in the first row; with 3 columns, position 3 is
        // the first item of row two, so the button shows from there.
        if (layoutManager.findFirstVisibleItemPosition() >= layoutManager.getSpanCount()) {
            activity.floatingButton.show();
        } else {
            activity.floatingButton.hide();
        }
    }
}
