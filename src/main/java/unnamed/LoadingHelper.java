/*
 * Shows one static loading dialog with a fixed message, and hides it again.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingHelper {
    private static ProgressDialog dialog;

    public static void show(Context context, boolean cancelable) {
        // Each show replaces the stored reference, so hide dismisses only the most recent dialog.
        dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the reference makes repeated hide calls do nothing.
            dialog = null;
        }
    }
}
