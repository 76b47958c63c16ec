/*
 * Click handler that decodes the viewer's image file and turns the bitmap into a Uri through
 * ImageUriUtils. It then opens ZoomImageActivity with that Uri passed as the string extra "uri".
 * It does nothing when imageFile is null.
 */
package listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.mivovo.documentscanner.activity.PdfViewerActivity;
import com.scanlibrary.ZoomImageActivity;

import kotlin.jvm.internal.Intrinsics;

import app.images.ImageUriUtils;

import java.io.File;

public final class ShareImageClickListener implements View.OnClickListener {
    public final PdfViewerActivity activity;

    public ShareImageClickListener(PdfViewerActivity pdfViewerActivity) {
        this.activity = pdfViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        File file = activity.imageFile;
        if (file != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            // decodeFile returns null when the file cannot be decoded. checkNotNull then throws,
            // and nothing in this handler catches it.
            Intrinsics.checkNotNull(bitmap);
            Uri uri = ImageUriUtils.getImageUri(activity, bitmap);
            Intent intent = new Intent(activity, ZoomImageActivity.class);
            intent.putExtra("uri", uri.toString());
            activity.startActivity(intent);
        }
    }
}
