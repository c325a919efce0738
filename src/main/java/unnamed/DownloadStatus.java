/*
 * Lists the six states a download may report, UNKNOWN among them.
 */
package unnamed;

public enum DownloadStatus {
    RUNNING, PAUSED, COMPLETED, CANCELLED, FAILED, UNKNOWN
}
