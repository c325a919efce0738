/*
 * Loads the image whose path arrives in the imgPath extra into the preview with Glide. The share
 * button sends that same file through the system chooser. share is static and takes the activity
 * as a parameter, so it does not need an instance of this screen.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.torrabex.apps.pic_collage_maker.R;

import java.io.File;

import unnamed.BackClickListener;

/** Shows a saved image (extra "imgPath") and shares it. */
public class ShareActivity extends AppCompatActivity {
    /**
     * This must match the FileProvider authority the app declares, because getUriForFile looks up
     * the provider's path settings by this name.
     */
    public static final String AUTHORITY = "com.torrabex.apps.pic_collage_maker.provider";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        String imgPath = getIntent().getStringExtra("imgPath");
        Glide.with(this).load(imgPath).into((ImageView) findViewById(R.id.imgShow));
        findViewById(R.id.btnShare).setOnClickListener(v -> share(this, imgPath));
        findViewById(R.id.layBack).setOnClickListener(new BackClickListener(this));
    }

    /** Sends the image through the chooser as a readable FileProvider Uri. */
    public static void share(Activity activity, String path) {
        // The content Uri and the read grant let the receiving app open the file without any
        // storage permission of its own. The file must lie under a path the provider exposes.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, AUTHORITY, new File(path)))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share image"));
    }
}
