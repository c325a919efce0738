/*
 * Listener for tool number 4. When no sticker is selected it shows a short toast instead of
 * passing the click to the inherited handling.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.torrabex.apps.pic_collage_maker.R;
import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

public class CropClickListener extends ToolClickListener {
    public CropClickListener(ScrapbookActivity activity) {
        super(activity, 4);
    }

    @Override
    public void onClick(View view) {
        if (activity.stickerView.getCurrentSticker() == null) {
            Toast.makeText(activity, R.string.select, Toast.LENGTH_SHORT).show();
        } else {
            super.onClick(view);
        }
    }
}
