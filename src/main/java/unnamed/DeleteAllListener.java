/*
 * Handles the delete-all confirmation: the positive button deletes every saved image through the
 * activity, and any other button just closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.torrabex.apps.pic_collage_maker.activity.MyCreationActivity;

public class DeleteAllListener implements DialogInterface.OnClickListener {
    private final MyCreationActivity activity;

    public DeleteAllListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.deleteAllImages();
        } else {
            dialog.dismiss();
        }
    }
}
