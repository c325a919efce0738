/*
 * Completion callbacks for the pattern download, run on the main thread by the request.
 */
package unnamed;

import android.widget.Toast;

import com.torrabex.apps.pic_collage_maker.activity.PatternActivity;

/** Returns the downloaded pattern; on error the dialog stays for Cancel. */
public class DownloadCompleteListener implements DownloadRequest.OnCompleteListener {
    private final PatternActivity activity;

    public DownloadCompleteListener(PatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.downloadDialog.dismiss();
        // The dialog closes first, then the activity finishes with the downloaded bitmap.
        activity.finishWithBitmap();
    }

    @Override
    public void onError(String message) {
        // The message from the failed connection or stream is appended; nothing else changes.
        Toast.makeText(activity, "Download failed: " + message, Toast.LENGTH_SHORT).show();
    }
}
