/*
 * Click handler for the pattern screen's floating button: it jumps the pattern grid straight back
 * to its first item, with no animated scroll.
 */
package unnamed;

import android.view.View;

import com.torrabex.apps.pic_collage_maker.activity.PatternActivity;

public class FabClickListener implements View.OnClickListener {
    private final PatternActivity activity;

    public FabClickListener(PatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.recyclerView.scrollToPosition(0);
    }
}
