/*
 * A single download whose state passes between the main thread and a worker. start registers it
 * and calls resume, which marks it running and starts a worker if none exists. The worker copies
 * the response into the part file and calls check before every read. pause and cancel only change
 * status, and the worker notices at its next check. check, resume and cancel share one lock, so
 * clearing and creating the worker cannot interleave.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.*;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url to dirPath/fileName on a worker thread via "fileName.part" (kept on pause, resumed
 * with a Range request); listeners run on the main thread.
 */
public class DownloadRequest {
    public interface OnStartListener { void onStart(); }

    public interface OnPauseListener { void onPause(long done, long total); }

    public interface OnProgressListener { void onProgress(long done, long total); }

    public interface OnCancelListener { void onCancel(); }

    public interface OnCompleteListener {
        void onComplete();

        void onError(String message);
    }

    /**
     * Volatile because the main thread writes it while the worker polls it.
     */
    volatile DownloadStatus status = DownloadStatus.UNKNOWN;
    private final String url;
    private final File file, part;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Thread worker;
    private OnStartListener onStart;
    private OnPauseListener onPause;
    private OnProgressListener onProgress;
    private OnCancelListener onCancel;
    private OnCompleteListener onComplete;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        file = new File(dirPath, fileName);
        part = new File(dirPath, fileName + ".part");
    }

    public void setOnStartListener(OnStartListener listener) {
        onStart = listener;
    }

    public void setOnPauseListener(OnPauseListener listener) {
        onPause = listener;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        onProgress = listener;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        onCancel = listener;
    }

    public int start(OnCompleteListener listener) {
        onComplete = listener;
        int id = DownloadManager.add(this);
        resume();
        return id;
    }

    synchronized void resume() {
        status = DownloadStatus.RUNNING;
        // If a paused worker has not stopped yet, it carries on under RUNNING instead of a second
        // thread starting.
        if (worker == null) {
            worker = new Thread(this::download);
            worker.start();
        }
    }

    void pause() {
        status = DownloadStatus.PAUSED;
    }

    /** A running download's worker deletes the part. */
    synchronized void cancel() {
        status = DownloadStatus.CANCELLED;
        // With no worker, nothing would see the new status, so the part is removed and the
        // callback is posted here.
        if (worker == null) {
            part.delete();
            main.post(onCancel::onCancel);
        }
    }

    /** Once paused or cancelled, the worker ends. */
    private synchronized DownloadStatus check() {
        if (status != DownloadStatus.RUNNING) {
            // Cleared under the lock, so a resume after this point starts a new worker.
            worker = null;
        }
        return status;
    }

    private void download() {
        try {
            // The bytes already in the part file set the resume offset.
            long done = part.length();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("Range", "bytes=" + done + "-");
            try (InputStream in = connection.getInputStream()) {
                // A server that ignores Range sends the whole file with 200, so the count restarts
                // and the part is overwritten instead of appended.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                    done = 0;
                }
                long total = done + connection.getContentLengthLong();
                // Method references are evaluated here, so each listener must already be set.
                main.post(onStart::onStart);
                DownloadStatus end;
                try (OutputStream out = new FileOutputStream(part, done > 0)) {
                    byte[] buffer = new byte[8192];
                    // A read of -1 ends the loop with end still RUNNING, which the final branch
                    // treats as finished.
                    for (int n; (end = check()) == DownloadStatus.RUNNING && (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Copied into a final local because done keeps changing and the posted
                        // lambda needs a fixed value.
                        long doneNow = done;
                        main.post(() -> onProgress.onProgress(doneNow, total));
                    }
                }
                long doneNow = done;
                if (end == DownloadStatus.PAUSED) {
                    main.post(() -> onPause.onPause(doneNow, total));
                } else if (end == DownloadStatus.CANCELLED) {
                    part.delete();
                    main.post(onCancel::onCancel);
                } else {
                    // The part becomes the final file only after the whole body has been read.
                    part.renameTo(file);
                    status = DownloadStatus.COMPLETED;
                    main.post(onComplete::onComplete);
                }
            }
        } catch (IOException e) {
            // The part file is left in place, so a later resume continues from it.
            synchronized (this) {
                worker = null;
                status = DownloadStatus.FAILED;
            }
            main.post(() -> onComplete.onError(e.getMessage()));
        }
    }
}
