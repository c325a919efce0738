/*
 * Static registry that maps ids to requests. A client builds a request, sets its listeners and
 * starts it, which registers it here and returns the id used for status, pause, resume and cancel.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Started downloads by id (from 1); main thread only. */
public class DownloadManager {
    private static final Map<Integer, DownloadRequest> requests = new HashMap<>();

    public static Builder newRequest(String url, String dirPath, String fileName) {
        return new Builder(new DownloadRequest(url, dirPath, fileName));
    }

    static int add(DownloadRequest request) {
        // Entries are never removed, so ids run 1, 2, 3 and are never reused.
        requests.put(requests.size() + 1, request);
        return requests.size();
    }

    public static DownloadStatus getStatus(int id) {
        DownloadRequest request = requests.get(id);
        // An unknown id reports UNKNOWN instead of failing.
        return request == null ? DownloadStatus.UNKNOWN : request.status;
    }

    public static void pause(int id) {
        // An id that start never returned throws NullPointerException here, as in resume and
        // cancel.
        requests.get(id).pause();
    }

    public static void resume(int id) {
        requests.get(id).resume();
    }

    public static void cancel(int id) {
        requests.get(id).cancel();
    }

    public static class Builder {
        private final DownloadRequest request;

        Builder(DownloadRequest request) {
            this.request = request;
        }

        public DownloadRequest build() {
            return request;
        }
    }
}
