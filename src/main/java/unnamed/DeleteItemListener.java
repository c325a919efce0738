/*
 * Deletes one saved image from a list row. The path leaves the adapter's list, the file is deleted
 * from storage and from the media store, and the list and empty view refresh with the new count.
 */
package unnamed;

import android.view.View;

import com.torrabex.apps.pic_collage_maker.activity.MyCreationActivity;

import java.io.File;

public class DeleteItemListener implements View.OnClickListener {
    private final MyCreationActivity.MyCreationImageAdapter adapter;
    private final int position;

    public DeleteItemListener(MyCreationActivity.MyCreationImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        File file = new File(adapter.paths.remove(position));
        file.delete();
        adapter.deleteFromMediaStore(adapter.activity.getContentResolver(), file);
        adapter.notifyDataSetChanged();
        ((MyCreationActivity) adapter.activity).updateEmptyView(adapter.paths.size());
    }
}
