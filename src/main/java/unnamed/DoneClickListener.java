/*
 * Each click builds a fresh SaveImageTask, an inner-class instance tied to this activity, and
 * executes it.
 */
package unnamed;

import android.view.View;

import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

public class DoneClickListener implements View.OnClickListener {
    private final ScrapbookActivity activity;

    public DoneClickListener(ScrapbookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.new SaveImageTask().execute();
    }
}
