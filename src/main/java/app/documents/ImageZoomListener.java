package app.documents;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.scanlibrary.ZoomImageActivity;

import app.images.ImageUriUtils;

public final class ImageZoomListener implements View.OnClickListener {
    public final String imagePath;
    public final DocumentGridAdapter adapter;

    public ImageZoomListener(String imagePath, DocumentGridAdapter adapter) {
        this.imagePath = imagePath;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The full file is decoded on every tap. A file that is missing or not a decodable image
        // starts no activity.
        Bitmap image = BitmapFactory.decodeFile(imagePath);
        if (image == null) {
            return;
        }
        Context context = adapter.context;
        // The image reaches the zoom screen as a URI string passed under the extra "uri".
        Uri uri = ImageUriUtils.getImageUri(context, image);
        Intent intent = new Intent(context, ZoomImageActivity.class);
        intent.putExtra("uri", uri.toString());
        context.startActivity(intent);
    }
}
