/*
 * Writes a 40x20 JPEG into the app's files folder, opens ImagePreview on its path, presses rotate
 * and then done, and decodes the same file again. The dimensions come back swapped to 20x40, which
 * shows that rotate turns the picture a quarter turn and that done saves over the original path.
 */
package preview;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mivovo.documentscanner.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {
    @Test
    public void rotateTurnsThePictureDoneSaves() throws Exception {
        File shot = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // The bitmap is blank; only its dimensions matter, since nothing but width and height
            // is checked afterwards.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Only the filePath extra is supplied; the intent names no component because buildActivity
        // sets the class.
        Intent intent = new Intent().putExtra("filePath", shot.getPath());
        ImagePreview preview = Robolectric.buildActivity(ImagePreview.class, intent).setup().get();
        preview.findViewById(R.id.btnRotate).performClick();
        preview.findViewById(R.id.btnDone).performClick();
        Bitmap saved = BitmapFactory.decodeFile(shot.getPath());
        // A quarter turn swaps width and height, so 40x20 becomes 20 wide and 40 high.
        assertEquals(20, saved.getWidth());
        assertEquals(40, saved.getHeight());
    }
}
