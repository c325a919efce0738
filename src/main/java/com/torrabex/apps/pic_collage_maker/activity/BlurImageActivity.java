/*
 * Opens the system image picker as soon as the screen is created, decodes the picked photo into
 * the BlurView's editor and blurs it. The two mode buttons switch BlurView between mode 0 and mode
 * 1. Done stores the editor's result in ActivityResultCache.blurBitmap with RESULT_OK.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torrabex.apps.pic_collage_maker.R;

import java.io.IOException;
import java.io.InputStream;

import unnamed.ActivityResultCache;
import unnamed.BlurView;

/** Picks a photo, blurs it (whole or around a sharp focus circle) and returns it in blurBitmap. */
public class BlurImageActivity extends AppCompatActivity {
    private BlurView blurView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur);
        blurView = findViewById(R.id.blurView);
        findViewById(R.id.btnBlurAll).setOnClickListener(v -> blurView.setBlurMode(0));
        findViewById(R.id.btnBlurFocus).setOnClickListener(v -> blurView.setBlurMode(1));
        findViewById(R.id.btnDone).setOnClickListener(v -> {
            ActivityResultCache.blurBitmap = blurView.editorView.getResult();
            setResult(RESULT_OK);
            finish();
        });
        // The request code is not checked on return, so any result comes through the same path
        // below.
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker also closes this screen, because there is then no photo to edit.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            blurView.editorView.setBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // A failure to open or close the picked stream is rethrown unchecked rather than
            // handled here.
            throw new RuntimeException(e);
        }
        // Blurring runs only after setBitmap, so the view always has a source image.
        blurView.blur();
    }
}
