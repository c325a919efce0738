/*
 * Renders the typed text into a tightly sized black bitmap when Done is tapped. It hands the
 * bitmap back through ActivityResultCache.textBitmap with RESULT_OK, and it finishes in either
 * case.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.torrabex.apps.pic_collage_maker.R;

import unnamed.ActivityResultCache;

/** Draws the typed text into ActivityResultCache.textBitmap; empty text returns nothing. */
public class AddTextActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);
        editText = findViewById(R.id.editText);
        findViewById(R.id.btnDone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String text = editText.getText().toString();
        if (!text.isEmpty()) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            // The size is 40 scaled pixels, so it follows the user's font size setting; at a
            // scaledDensity of 2 the text size is 80 px.
            paint.setTextSize(40 * getResources().getDisplayMetrics().scaledDensity);
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            // The width is the measured advance rounded up. The height runs from ascent, which is
            // negative, to descent, so with ascent -74 and descent 19 the bitmap is 93 px tall.
            Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)),
                    metrics.descent - metrics.ascent, Bitmap.Config.ARGB_8888);
            // Putting the baseline at -ascent places the top of the tallest glyph on row 0, so
            // nothing is clipped.
            new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
            ActivityResultCache.textBitmap = bitmap;
            setResult(RESULT_OK);
        }
        // Empty text finishes without calling setResult. The caller then sees a cancelled result,
        // and the cache slot is left untouched.
        finish();
    }
}
