/*
 * Feeds the scrapbook's frame panel, with one extra leading "none" row. A tap sends the raw
 * adapter position to showFrame, so the positions it receives are one higher than the indexes of
 * the frames list.
 */
package unnamed;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/** Frames: item 0 hides the frame, then one item per frame. */
public class FrameAdapter extends PanelAdapter {
    private final List<StickerRepository.FrameItem> frames;

    public FrameAdapter(Activity activity, List<StickerRepository.FrameItem> frames) {
        super(activity);
        this.frames = frames;
    }

    @Override
    public int getItemCount() {
        // The +1 is the leading "none" item, so 3 frames give 4 rows.
        return frames.size() + 1;
    }

    @Override
    void bind(ImageView image, TextView text, int position) {
        // Position 0 clears the image with resource 0; position p shows frames[p - 1], so position
        // 3 shows the third frame.
        image.setImageResource(position == 0 ? 0 : frames.get(position - 1).getResId());
        text.setText(position == 0 ? "none" : "");
    }

    @Override
    void onItemClick(int position) {
        activity.showFrame(position);
    }
}
