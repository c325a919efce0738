/*
 * Pause callback that reuses the progress display, so the bar and text stop at the bytes written
 * so far.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.PatternActivity;

/** Shows where the paused download stopped. */
public class DownloadPauseListener extends DownloadProgressListener implements DownloadRequest.OnPauseListener {
    public DownloadPauseListener(PatternActivity activity) {
        super(activity);
    }

    @Override
    public void onPause(long done, long total) {
        onProgress(done, total);
    }
}
