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
        SelectPhotoActivity a = activity;
        if (a.selectedCount < a.imageCount) {
            ImageItem item = a.images.get(position);
            a.selectedPaths.add(item.path);
            item.selected = true;
            a.selectedCount++;
            a.totalImageText.setText(a.selectedCount + "/" + a.imageCount);
            a.selectedAdapter = a.new SelectedImageAdapter(a, a.selectedPaths);
            a.selectedRecycler.setAdapter(a.selectedAdapter);
        }
    }
}
