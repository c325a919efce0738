/*
 * Called by a download request once cancellation is complete; closes the activity's download
 * dialog on the main thread.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.PatternActivity;

public class DownloadCancelListener implements DownloadRequest.OnCancelListener {
    private final PatternActivity activity;

    public DownloadCancelListener(PatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.downloadDialog.dismiss();
    }
}
