/*
 * Updates the activity's bar and text on the main thread as bytes arrive.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.PatternActivity;

public class DownloadProgressListener implements DownloadRequest.OnProgressListener {
    private final PatternActivity activity;

    public DownloadProgressListener(PatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long done, long total) {
        // Multiplied in long before the cast: 512000 of 2048000 bytes gives 25.
        activity.progressBar.setProgress((int) (done * 100 / total));
        activity.progressTextView.setText(activity.formatProgressText(done, total));
    }
}
