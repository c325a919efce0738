/*
 * Media scanner callback that writes one info log line for each indexed file, naming the path, the
 * resulting content URI and the owner's class.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs each file the media scanner has indexed for its owner.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Read only for its simple class name in the log line.
     */
    public final Object owner;

    public MediaScanListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + ": -> uri=" + uri + " for " + owner.getClass().getSimpleName());
    }
}
