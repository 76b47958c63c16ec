/*
 * Stand-in for the scan library's zoom screen (com.scanlibrary.ZoomImageActivity), which no
 * registry serves. It only shows the image whose Uri string arrives in the "uri" extra, full
 * screen; Back closes it.
 */
package com.scanlibrary;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.mivovo.documentscanner.R;

public class ZoomImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);
        String uri = getIntent().getStringExtra("uri");
        if (uri != null) {
            ImageView imageView = findViewById(R.id.ivZoomImage);
            imageView.setImageURI(Uri.parse(uri));
        }
    }
}
