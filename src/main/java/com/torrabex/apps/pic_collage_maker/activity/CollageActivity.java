/*
 * Rebuilds a collage from intent extras. It keeps the templates whose slot count equals
 * imageInTemplateCount, picks one from that filtered list by selectedTemplateIndex, and after
 * layout places one ImageView per slot, scaling the slot's fractional rectangle to the frame's
 * pixel size. Done renders the frame into a bitmap, writes it as a timestamped PNG in an app-named
 * folder on external storage, asks the media scanner to index it and opens ShareActivity with the
 * file's path.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torrabex.apps.pic_collage_maker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.BackClickListener;
import unnamed.MediaScanListener;
import unnamed.TemplateLayout;
import unnamed.TemplateLoader;

/** The chosen template with the picked photos; Done saves it as a PNG and shares it. */
public class CollageActivity extends AppCompatActivity {
    public FrameLayout collage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        collage = findViewById(R.id.collage);
        Intent intent = getIntent();
        // A missing extra defaults to 0, which matches only templates that have no slots.
        int count = intent.getIntExtra("imageInTemplateCount", 0);
        List<TemplateLayout> sameCount = new ArrayList<>();
        for (TemplateLayout template : TemplateLoader.load(this)) {
            if (template.getSlots().size() == count) {
                sameCount.add(template);
            }
        }
        // The index counts within the filtered list, not within all templates, so the sender must
        // number the templates the same way.
        TemplateLayout template = sameCount.get(intent.getIntExtra("selectedTemplateIndex", 0));
        // This list must hold at least count entries. An empty string leaves its slot as a grey
        // placeholder.
        ArrayList<String> paths = intent.getStringArrayListExtra("imagePaths");
        // Frame: a white gap around each photo.
        int gap = intent.getBooleanExtra("frameImage", true) ? 6 : 0;
        // Slots are placed by fraction once the collage has its size.
        collage.post(() -> {
            // This runs after layout, so width and height hold the final pixel size; read directly
            // in onCreate, they would still be 0.
            int w = collage.getWidth();
            int h = collage.getHeight();
            for (int i = 0; i < count; i++) {
                RectF r = template.getSlots().get(i).rect;
                ImageView slot = new ImageView(this);
                slot.setScaleType(ImageView.ScaleType.CENTER_CROP);
                slot.setBackgroundColor(0xFFE0E0E0);
                if (!paths.get(i).isEmpty()) {
                    slot.setImageBitmap(BitmapFactory.decodeFile(paths.get(i)));
                }
                // With the frame on, a slot of width fraction 0.5 in a 1000 px collage gets 500 -
                // 12 = 488 px, placed 6 px in from its edge, so neighbouring photos end up 12 px
                // apart.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Math.round(r.width() * w) - 2 * gap,
                        Math.round(r.height() * h) - 2 * gap);
                lp.setMargins(Math.round(r.left * w) + gap, Math.round(r.top * h) + gap, 0, 0);
                collage.addView(slot, lp);
            }
        });
        findViewById(R.id.layBack).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.done).setOnClickListener(v -> save());
    }

    private void save() {
        // The bitmap matches the frame's current size. draw copies what is on screen, including
        // the grey backgrounds of empty slots.
        Bitmap bitmap = Bitmap.createBitmap(collage.getWidth(), collage.getHeight(), Bitmap.Config.ARGB_8888);
        collage.draw(new Canvas(bitmap));
        File dir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        // mkdir returns false when the folder already exists, which does no harm. If the folder
        // cannot be created, the write below fails and takes the error path.
        dir.mkdir();
        // The name has one-second resolution, so two saves within the same second share a name and
        // the later save overwrites the earlier one.
        File file = new File(dir, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A false return from compress is turned into an IOException so that both kinds of
            // failure share the cleanup below.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException("PNG not written");
        } catch (IOException e) {
            // A partly written file is removed so that no broken PNG is left in the folder.
            file.delete();
            Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, new MediaScanListener(this));
        startActivity(new Intent(this, ShareActivity.class).putExtra("imgPath", file.getAbsolutePath()));
    }
}
