/*
 * Ends photo selection when the n/N counter is tapped. The activity's picked paths go back to the
 * caller in a RESULT_OK intent, and the screen closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torrabex.apps.pic_collage_maker.activity.SelectPhotoActivity;

/** "n/N" tap: returns the picks as selectedImages. */
public class ImageCountClickListener implements View.OnClickListener {
    private final SelectPhotoActivity activity;

    public ImageCountClickListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent data = new Intent();
        // Whatever is picked so far is returned, from zero up to the limit.
        data.putStringArrayListExtra("selectedImages", activity.selectedPaths);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
