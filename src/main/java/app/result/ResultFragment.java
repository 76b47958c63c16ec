/*
 * onCreateView loads the image, turns it and keeps it in scannedBitmap; the done listener later
 * reads that field through its owner and writes it out. scannedBitmap stays null when no uri was
 * given or decoding failed, and then the done control does nothing. clearResults drops both the
 * field and the image view's reference.
 */
package app.result;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.document.ClickDispatchRunnable;

import com.mivovo.documentscanner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Result view of the crop screen (com.scanlibrary.ScanActivity): shows the image given by the
 * arguments "uri" (String) and "rotation" (int, degrees clockwise), turned by that rotation. Its
 * done control (Listener) saves the image and returns it to the crop screen's caller.
 */
public class ResultFragment extends Fragment {
    private ImageView scannedImageView;
    private Bitmap scannedBitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result, container, false);
        scannedImageView = view.findViewById(R.id.scannedImage);
        view.findViewById(R.id.doneButton).setOnClickListener(new Listener(this));
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getString("uri") != null) {
            try (InputStream in = requireContext().getContentResolver()
                    .openInputStream(Uri.parse(arguments.getString("uri")))) {
                Bitmap original = BitmapFactory.decodeStream(in);
                // decodeStream returns null for data that is not an image, so no bitmap is kept.
                if (original != null) {
                    Matrix matrix = new Matrix();
                    // A missing "rotation" counts as 0. createBitmap sizes the result to the
                    // rotated bounds, so with 90 a 4000x3000 picture becomes 3000x4000.
                    matrix.postRotate(arguments.getInt("rotation", 0));
                    scannedBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(),
                            matrix, true);
                    scannedImageView.setImageBitmap(scannedBitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    /**
     * Lets go of the shown image once it has been handed back.
     */
    public void clearResults() {
        if (scannedImageView != null) {
            scannedImageView.setImageBitmap(null);
        }
        scannedBitmap = null;
    }

    /**
     * The done control: writes the image as a JPEG into the cache folder, sets RESULT_OK with
     * "scannedResult" = that file's Uri, then posts the step that clears the results and finishes
     * the activity.
     */
    public static class Listener implements View.OnClickListener {
        public final ResultFragment owner;

        public Listener(ResultFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
            Bitmap bitmap = owner.scannedBitmap;
            // No image loaded: no result is set and the screen stays open.
            if (bitmap == null) {
                return;
            }
            Activity activity = owner.requireActivity();
            // Named by the current millisecond, so each save makes a new cache file rather than
            // replacing the last one.
            File file = new File(activity.getCacheDir(), "Scan_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                // Returning here skips setResult, so the caller gets no Uri for a failed write.
                return;
            }
            Intent data = new Intent();
            data.putExtra("scannedResult", Uri.fromFile(file));
            activity.setResult(Activity.RESULT_OK, data);
            // Posting defers the follow-up step to a later main-thread turn, after this click
            // handler has returned and the result is already set.
            new Handler(Looper.getMainLooper()).post(new ClickDispatchRunnable(this, 1));
        }
    }
}
