/*
 * Shows the bitmap the caller placed in ActivityResultCache.cropBitmap in a CropView. On Done it
 * overwrites that same slot with the cropped result and finishes with RESULT_OK, so the caller
 * must fill the slot before starting this screen.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torrabex.apps.pic_collage_maker.R;

import unnamed.ActivityResultCache;
import unnamed.CropView;

/** Crops ActivityResultCache.cropBitmap to the user's rectangle and returns it there. */
public class CropActivity extends AppCompatActivity implements View.OnClickListener {
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        cropView = findViewById(R.id.cropView);
        cropView.setBitmap(ActivityResultCache.cropBitmap);
        findViewById(R.id.btnDone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Input and output share one slot, so after Done the uncropped bitmap can no longer be
        // reached through the cache.
        ActivityResultCache.cropBitmap = cropView.getCroppedBitmap();
        setResult(RESULT_OK);
        finish();
    }
}
