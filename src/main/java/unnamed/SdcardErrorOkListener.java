/*
 * Dialog button handler: it dismisses the dialog and then finishes the given activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK of the storage error dialog: the screen has nothing to show, so it closes.
 */
public class SdcardErrorOkListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public SdcardErrorOkListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing before finish keeps the dialog from outliving its activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
