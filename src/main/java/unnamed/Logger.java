/*
 * Thin wrapper that sends a debug-level message to Android's log under the given tag.
 */
package unnamed;

import android.util.Log;

public class Logger {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
