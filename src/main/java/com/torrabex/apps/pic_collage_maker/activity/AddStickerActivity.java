/*
 * Reuses the background picker's grid, tap handling and finish, changing only which drawables are
 * listed and which ActivityResultCache slot receives the decoded bitmap, so the caller reads
 * stickerBitmap rather than backgroundBitmap.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import android.graphics.Bitmap;

import java.util.List;

import unnamed.ActivityResultCache;
import unnamed.StickerRepository;

/** The background grid with the sticker drawables; a tap returns one in ActivityResultCache.stickerBitmap. */
public class AddStickerActivity extends BackgroundActivity {

    @Override
    protected List<Integer> getDrawableIds() {
        return StickerRepository.getStickers();
    }

    @Override
    protected void setResultBitmap(Bitmap bitmap) {
        ActivityResultCache.stickerBitmap = bitmap;
    }
}
