/*
 * Delete button handler that only asks the activity to show its confirmation; no images are
 * removed here.
 */
package unnamed;

import android.view.View;

import com.torrabex.apps.pic_collage_maker.activity.MyCreationActivity;

public class DeleteButtonListener implements View.OnClickListener {
    private final MyCreationActivity activity;

    public DeleteButtonListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteConfirm();
    }
}
