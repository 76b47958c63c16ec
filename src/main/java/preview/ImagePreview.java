/*
 * onCreate decodes the saved shot once and turns it into the public bitmap field. The rotate
 * control's DialogOrRotateClickListener receives this activity, which exposes that field and
 * showBitmap. onClick then saves whatever bitmap the field holds when done is pressed. Because the
 * pixels written back are already turned, the caller must not apply the first rotation again.
 */
package preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.DialogOrRotateClickListener;

import com.mivovo.documentscanner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Preview of the camera shot, started by CameraDemoActivity with "filePath" (the saved picture)
 * and "rotation". It shows the picture turned by that rotation, as it will come out; rotate turns
 * it 90 degrees more. Done writes it, as shown, over the saved file and returns RESULT_OK with
 * "scannedResult" (the file's Uri) and "rotation" 0 to the screen that started the camera (the
 * intent forwards the result).
 */
public class ImagePreview extends AppCompatActivity implements View.OnClickListener {
    /**
     * Stays null when filePath is absent or the file cannot be decoded. In that case nothing is
     * shown and onClick writes nothing, but it still returns the file's Uri.
     */
    public Bitmap bitmap;
    private ImageView imageView;
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        imageView = findViewById(R.id.ivPreview);
        filePath = getIntent().getStringExtra("filePath");
        if (filePath != null) {
            bitmap = BitmapFactory.decodeFile(filePath);
        }
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            // The extra is in degrees and defaults to 0; for example, with 90 a 4000×3000 shot
            // comes out 3000×4000.
            matrix.postRotate(getIntent().getIntExtra("rotation", 0));
            // Builds the turned copy from the whole source bitmap, and filter true smooths the
            // resampling. The field is then replaced by the copy.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            showBitmap(bitmap);
        }
        findViewById(R.id.btnRotate).setOnClickListener(new DialogOrRotateClickListener(this, 1));
        findViewById(R.id.btnDone).setOnClickListener(this);
    }

    public void showBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * The done control.
     */
    @Override
    public void onClick(View view) {
        File file = new File(filePath);
        if (bitmap != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A quality-100 JPEG overwrites the saved file in place, so the Uri returned below
                // points at the turned picture.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent data = new Intent();
        // Uri.fromFile gives a Uri with the file scheme for the same path.
        data.putExtra("scannedResult", Uri.fromFile(file));
        // The saved picture is turned already.
        data.putExtra("rotation", 0);
        setResult(RESULT_OK, data);
        finish();
    }
}
