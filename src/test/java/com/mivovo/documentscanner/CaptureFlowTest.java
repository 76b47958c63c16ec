/*
 * Drives the capture path under Robolectric from the main screen's fab, through the camera, shot
 * preview and crop screens, to the page editor and a saved PDF. A camera shadow makes the shutter
 * deliver a generated JPEG at once. setUp makes background tasks run inside the call that starts
 * them, so a looper idle is all that is needed to deliver their results. shoot walks main, camera,
 * preview, main and crop in that order. It leaves the preview's bitmap and the crop start in
 * fields, which the tests read after calling it.
 */
package com.mivovo.documentscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.lowagie.text.pdf.PdfReader;
import com.mivovo.documentscanner.activity.AddDocumentAndViewActivity;
import com.scanlibrary.ScanActivity;

import app.documents.SampleFiles;
import app.progress.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import preview.ImagePreview;

/** Capture path: camera, shot preview and crop screen, with the main screen passing results on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CaptureFlowTest.PictureCamera.class)
public class CaptureFlowTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A camera whose shutter hands over {@link #jpeg}. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * Static because Robolectric creates the shadow instance itself; shoot sets it before the
         * capture click, and it stays set for later tests.
         */
        static byte[] jpeg;
        @RealObject
        Camera real;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback picture) {
            // The picture callback runs synchronously with the real camera, and the shutter and
            // raw callbacks are skipped, so the capture click completes the shot.
            picture.onPictureTaken(jpeg, real);
        }
    }

    @Before
    public void setUp() {
        // Background tasks run at once, their results on the next idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // With CAMERA already granted, the camera screen opens straight to capture and does not
        // ask for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** A red 40x20 picture. */
    private static byte[] jpeg() {
        // The 40x20 size is what gives pageIsTurnedAsThePreviewShowedIt its widths of 20 and 40.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static void idle() {
        // Runs everything already queued on the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the shot's preview showed at done, and the crop screen's start from the main screen. */
    private Bitmap shownAtDone;
    /**
     * The main screen's crop request, kept so the first test can return the crop result under the
     * same intent.
     */
    private IntentForResult crop;

    /**
     * From the main screen's camera fab, with a back camera turned 90 degrees: one shot, rotate
     * tapped {@code taps} times in the preview, done there and on the crop screen, which is returned.
     */
    private ScanActivity shoot(MainActivity main, int taps) {
        // The camera fab shows only after the settings fab opens the fab menu.
        main.getBinding().layoutFab.fabSetting.performClick();
        main.getBinding().layoutFab.fabCamera.performClick();
        IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        PictureCamera.jpeg = jpeg();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        // Camera 0 is registered with a 90 degree orientation before the camera screen is built,
        // so that screen finds and uses it.
        ShadowCamera.addCameraInfo(0, back);
        CameraDemoActivity shooter = Robolectric.buildActivity(CameraDemoActivity.class, camera.intent).setup().get();
        shooter.findViewById(R.id.btnCapture).performClick();
        Intent shown = shadowOf(shooter).getNextStartedActivity();
        // FORWARD_RESULT makes the preview answer the main screen's camera request directly, which
        // is why the preview's result is delivered to main below.
        assertTrue((shown.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        ImagePreview preview = Robolectric.buildActivity(ImagePreview.class, shown).setup().get();
        for (int i = 0; i < taps; i++) {
            preview.findViewById(R.id.btnRotate).performClick();
        }
        shownAtDone = preview.bitmap;
        preview.findViewById(R.id.btnDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // Delivered under the camera intent, as if the camera request itself had returned.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());

        crop = shadowOf(main).getNextStartedActivityForResult();
        // The shot goes to the crop screen alone: no editor opens before the crop.
        assertSame(crop.intent, shadowOf(main).getNextStartedActivity());
        // Popping the started list yields the crop start and then the camera start, so no other
        // screen was started in between.
        assertSame(camera.intent, shadowOf(main).getNextStartedActivity());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, crop.intent).setup().get();
        // The crop screen's task has already run on the direct executor; idling delivers its
        // result before done is pressed.
        idle();
        scan.findViewById(R.id.doneButton).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        return scan;
    }

    @Test
    public void cameraShotBecomesAOnePagePdfThroughPreviewCropAndEditor() throws Exception {
        MainActivity main = SampleFiles.startMain();
        // No rotate taps, so the page keeps the camera's own turn.
        ScanActivity scan = shoot(main, 0);
        Intent page = shadowOf(scan).getResultIntent();
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, page);

        Intent editorStart = shadowOf(main).getNextStartedActivity();
        // The editor receives the crop's result Uri as a string extra named "uri".
        assertEquals(page.getParcelableExtra("scannedResult").toString(), editorStart.getStringExtra("uri"));
        AddDocumentAndViewActivity editor = Robolectric.buildActivity(AddDocumentAndViewActivity.class, editorStart).setup().get();
        idle();
        assertEquals(1, editor.binding.rvDocumentImages.getAdapter().getItemCount());
        editor.binding.ivSave.performClick();
        // The llPdf row of the save dialog chooses PDF output.
        ShadowDialog.getLatestDialog().findViewById(R.id.llPdf).performClick();
        idle();
        assertTrue(editor.isFinishing());
        File[] saved = FileUtils.getDocumentsDir(context).listFiles();
        assertEquals(1, saved.length);
        assertEquals(1, new PdfReader(saved[0].getPath()).getNumberOfPages());
    }

    /** The page comes out turned as the preview showed it at done, untouched or rotated once. */
    @Test
    public void pageIsTurnedAsThePreviewShowedIt() throws Exception {
        // Each pass starts a fresh main screen; the folders are not cleared between passes.
        for (int taps = 0; taps < 2; taps++) {
            Uri cropped = shadowOf(shoot(SampleFiles.startMain(), taps)).getResultIntent().getParcelableExtra("scannedResult");
            Bitmap page = BitmapFactory.decodeFile(cropped.getPath());
            // The saved page must match the bitmap the preview held at done. Untouched, the 40x20
            // shot turned by 90 degrees is 20 wide; one tap makes it 40 wide.
            assertEquals(shownAtDone.getWidth(), page.getWidth());
            assertEquals(shownAtDone.getHeight(), page.getHeight());
            // Untouched, the back camera's 90 degrees stand the shot upright.
            assertEquals(taps == 0 ? 20 : 40, page.getWidth());
        }
    }

    @Test
    public void withoutACameraADialogSaysSoAndCancelEndsTheScreen() {
        // No camera info is registered here, so setup finds no camera, shows the dialog and
        // disables capture.
        CameraDemoActivity camera = Robolectric.buildActivity(CameraDemoActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(camera.findViewById(R.id.btnCapture).isEnabled());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(camera.isFinishing());
    }

    @Test
    public void galleryFabAsksForAnImage() {
        MainActivity main = SampleFiles.startMain();
        main.getBinding().layoutFab.fabSetting.performClick();
        main.getBinding().layoutFab.fabGallery.performClick();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The gallery goes through ScanActivity under request code 99, with selectContent 5
        // choosing the gallery source.
        assertEquals(99, started.requestCode);
        assertEquals(ScanActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(5, started.intent.getIntExtra("selectContent", 0));
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, started.intent).setup().get();
        // ScanActivity then asks the system for any image itself, under request code 5.
        IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(5, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
    }
}
