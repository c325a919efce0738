/*
 * Routes the start screen's buttons. Collage opens grid selection and my creations opens its own
 * screen. Scrapbook first asks SelectPhotoActivity for photos with an imageCount of 6, then passes
 * the returned paths on to ScrapbookActivity.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torrabex.apps.pic_collage_maker.R;

import java.util.ArrayList;

/** Start screen: its buttons call the open methods (android:onClick). */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void openCollage(View v) {
        startActivity(new Intent(this, SelectGridActivity.class));
    }

    public void openScrapbook(View v) {
        // Request code 1 links the result handled below to this launch alone.
        startActivityForResult(new Intent(this, SelectPhotoActivity.class).putExtra("imageCount", 6), 1);
    }

    public void openMyCreations(View v) {
        startActivity(new Intent(this, MyCreationActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result from any other request, starts nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<String> images = data.getStringArrayListExtra("selectedImages");
            // The count is sent as a string under noOfImg, alongside the path list under imgList,
            // so the receiver must parse it.
            startActivity(new Intent(this, ScrapbookActivity.class).putExtra("imgList", images)
                    .putExtra("noOfImg", String.valueOf(images.size())));
        }
    }
}
