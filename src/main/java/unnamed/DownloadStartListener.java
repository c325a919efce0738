/*
 * Called by a DownloadRequest when its download starts, this takes the pattern screen's progress
 * bar out of indeterminate mode.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.PatternActivity;

/** A download (re)started: the bar shows real progress. */
public class DownloadStartListener implements DownloadRequest.OnStartListener {
    private final PatternActivity activity;

    public DownloadStartListener(PatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressBar.setIndeterminate(false);
    }
}
