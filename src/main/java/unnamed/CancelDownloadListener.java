/*
 * Dialog button handler that cancels the activity's current download by the id stored in
 * downloadId, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.torrabex.apps.pic_collage_maker.activity.PatternActivity;

public class CancelDownloadListener implements DialogInterface.OnClickListener {
    private final PatternActivity activity;

    public CancelDownloadListener(PatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DownloadManager.cancel(activity.downloadId);
    }
}
