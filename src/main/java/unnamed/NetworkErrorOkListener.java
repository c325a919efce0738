/*
 * OK button of a network error dialog: it only dismisses the dialog and leaves the activity open.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public class NetworkErrorOkListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public NetworkErrorOkListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
