/*
 * Reads the tapped album by position from activity.albums, so that list must be in the same order
 * as the menu adapter's items. It then updates the highlight, the title and the image grid before
 * closing the menu.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.torrabex.apps.pic_collage_maker.activity.SelectPhotoActivity;

/** Side menu album tap: marks the album, shows its name and photos, closes the menu. */
public class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectPhotoActivity activity;

    public AlbumItemClickListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = activity.albums.get(position).getName();
        activity.albumAdapter.setSelectedPosition(position);
        activity.titleText.setText(name);
        activity.loadAlbumImages(name);
        // Here toggle always closes the menu, because the menu is hidden while closed and so can
        // only be tapped when open.
        activity.slidingMenu.toggle();
    }
}
