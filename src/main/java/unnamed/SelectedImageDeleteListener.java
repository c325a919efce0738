/*
 * Delete button for one entry in the selected-photo strip. It removes the path from the adapter's
 * list, clears selected on every grid photo with that path, decrements the counter, updates the
 * n/N text and refreshes the strip.
 */
package unnamed;

import android.view.View;

import com.torrabex.apps.pic_collage_maker.activity.SelectPhotoActivity;

/** Strip delete button: drops the pick at pos and unmarks its photo. */
public class SelectedImageDeleteListener implements View.OnClickListener {
    private final SelectPhotoActivity.SelectedImageAdapter adapter;
    private final int pos;

    public SelectedImageDeleteListener(SelectPhotoActivity.SelectedImageAdapter adapter, int pos) {
        this.adapter = adapter;
        this.pos = pos;
    }

    @Override
    public void onClick(View view) {
        SelectPhotoActivity activity = (SelectPhotoActivity) adapter.context;
        // pos was fixed at bind time; notifyDataSetChanged below rebinds, so the buttons that
        // follow get their new positions.
        String path = adapter.paths.remove(pos);
        // Every match is cleared, so for a path picked twice the photo is unmarked even though one
        // copy stays in the strip.
        for (ImageItem item : activity.images) {
            if (item.path.equals(path)) {
                item.selected = false;
            }
        }
        activity.selectedCount--;
        activity.totalImageText.setText(activity.selectedCount + "/" + activity.imageCount);
        adapter.notifyDataSetChanged();
    }
}
