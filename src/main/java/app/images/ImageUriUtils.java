/*
 * A single stateless static helper; the private constructor keeps the class from being
 * instantiated.
 */
package app.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Hands a decoded image to the zoom screen: the bitmap is written to a file in the app's cache
 * folder and that file's Uri is returned.
 */
public final class ImageUriUtils {
    private ImageUriUtils() {
    }

    /**
     * Each call overwrites the same cache file, so only the latest image is kept.
     */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "zoom_image.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 gives the least JPEG loss; try-with-resources closes the stream even
            // when writing fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An IOException is only printed, so the Uri is returned anyway and may name a missing
        // file or an earlier image.
        return Uri.fromFile(file);
    }
}
