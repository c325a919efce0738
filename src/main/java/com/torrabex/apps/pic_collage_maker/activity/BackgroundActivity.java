/*
 * Shows drawable resources as square, centre-cropped thumbnails in a grid. A tap decodes the full
 * resource into a Bitmap, passes it to setResultBitmap, sets RESULT_OK and finishes.
 * getDrawableIds and setResultBitmap are the two hooks a subclass overrides to reuse the same grid
 * with another list and another cache slot, as the sticker picker does.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrabex.apps.pic_collage_maker.R;

import java.util.List;

import unnamed.ActivityResultCache;
import unnamed.StickerRepository;

/** A grid of background drawables; a tap returns the chosen one in ActivityResultCache.backgroundBitmap. */
public class BackgroundActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background);
        // Each thumbnail is 100 dp square; at density 3 that is 300 px.
        final int size = (int) (100 * getResources().getDisplayMetrics().density);
        GridView grid = findViewById(R.id.gridView);
        grid.setAdapter(new ArrayAdapter<Integer>(this, 0, getDrawableIds()) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // A recycled view is always one of the ImageViews built below, so the cast holds.
                // Only new views get their size and scale type; reused views keep them.
                ImageView image = (ImageView) view;
                if (image == null) {
                    image = new ImageView(getContext());
                    image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // The item is a drawable resource id, so only the image changes between positions.
                image.setImageResource(getItem(position));
                return image;
            }
        });
        grid.setOnItemClickListener(this);
    }

    /** The drawables offered in the grid. */
    protected List<Integer> getDrawableIds() {
        return StickerRepository.getBackgrounds();
    }

    /** Puts the chosen bitmap where the scrapbook reads it. */
    protected void setResultBitmap(Bitmap bitmap) {
        ActivityResultCache.backgroundBitmap = bitmap;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid item is the resource id, so the full-size drawable is decoded here instead of
        // reusing the thumbnail.
        setResultBitmap(BitmapFactory.decodeResource(getResources(), (Integer) parent.getItemAtPosition(position)));
        setResult(RESULT_OK);
        finish();
    }
}
