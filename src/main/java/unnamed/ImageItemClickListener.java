/*
 * Handles a tap on a photo in the selection grid. While the cap imageCount is not reached, it
 * records the path, marks the item, bumps the counter and its n/N text, and rebuilds the strip's
 * adapter from scratch.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.torrabex.apps.pic_collage_maker.activity.SelectPhotoActivity;

/** Photo tap: picks it while fewer than imageCount are picked, and shows the picks in the strip. */
public class ImageItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectPhotoActivity activity;

    public ImageItemClickListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // At the cap, for example 4 of 4, taps do nothing; selected is not checked, so tapping an
        // already picked photo adds its path a second time.
        if (activity.selectedCount < activity.imageCount) {
            ImageItem item = activity.images.get(position);
            activity.selectedPaths.add(item.path);
            item.selected = true;
            activity.selectedCount++;
            activity.totalImageText.setText(activity.selectedCount + "/" + activity.imageCount);
            // A new SelectedImageAdapter is built over selectedPaths on every pick rather than the
            // old one being notified.
            activity.selectedAdapter = activity.new SelectedImageAdapter(activity, activity.selectedPaths);
            activity.selectedRecycler.setAdapter(activity.selectedAdapter);
        }
    }
}
