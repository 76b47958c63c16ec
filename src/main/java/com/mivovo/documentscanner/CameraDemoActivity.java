/*
 * The camera is open only while the screen is resumed, and the preview starts once both camera and
 * surface exist, whichever comes second. A tap takes one JPEG; onPictureTaken checks that it
 * decodes, writes it to the cache folder, forwards to ImagePreview and finishes. When no camera
 * opens, a dialog offers only to leave.
 */
package com.mivovo.documentscanner;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.dialog.CameraErrorListener;
import app.dialog.CancelClickListener;
import app.progress.ActivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import preview.ImagePreview;

/**
 * Camera screen, started for request 29. It shows the camera preview and, on capture, saves the
 * picture into the cache folder and opens ImagePreview with the picture's rotation. ImagePreview
 * returns the result ("scannedResult" = the file's Uri, "rotation") to this screen's caller.
 */
public class CameraDemoActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PictureCallback,
        View.OnClickListener {
    /**
     * Non-null only between a successful openCamera in onResume and the release in onPause; every
     * use checks for null.
     */
    private Camera camera;
    private SurfaceView surfaceView;
    private Button captureButton;
    /**
     * Degrees the saved picture must be turned clockwise to stand upright.
     */
    private int rotation;
    private boolean surfaceReady;
    private AlertDialog noCameraDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_demo);
        surfaceView = findViewById(R.id.surfaceView);
        captureButton = findViewById(R.id.btnCapture);
        surfaceView.getHolder().addCallback(this);
        captureButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = openCamera();
        if (camera == null) {
            showNoCameraDialog();
            return;
        }
        camera.setErrorCallback(new CameraErrorListener());
        // Re-enabled on every resume because a capture or the no-camera dialog may have left it
        // off.
        captureButton.setEnabled(true);
        if (surfaceReady) {
            startPreview(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // stopPreview comes before release, and the field is cleared so later callbacks skip
            // the released camera.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Opens the first back-facing camera, or the first camera when none faces back, and turns its
     * preview to the screen as for a back camera. Returns null when the device has no camera or it cannot be opened.
     */
    private Camera openCamera() {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return null;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Stays 0 when no camera faces back, which is the first-camera fallback.
        int cameraId = 0;
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
        Camera opened;
        try {
            opened = Camera.open(cameraId);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
        if (opened == null) {
            return null;
        }
        // Info is reread because the loop leaves data of the last camera checked: with two front
        // cameras it holds camera 1 while cameraId is 0.
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // The +360 keeps the difference non-negative before %. Sensor 90 on a portrait screen
        // gives 90; with ROTATION_90 it gives 0; sensor 0 with ROTATION_270 gives (0-270+360)%360
        // = 90.
        rotation = (info.orientation - degrees + 360) % 360;
        opened.setDisplayOrientation(rotation);
        return opened;
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the user that no camera could be opened. Its cancel button (and the back key) cancels
     * the dialog, which ends this screen.
     */
    private void showNoCameraDialog() {
        // A repeated onResume while the dialog is up must not stack a second one.
        if (noCameraDialog != null && noCameraDialog.isShowing()) {
            return;
        }
        captureButton.setEnabled(false);
        noCameraDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.camera_unavailable_title))
                .setMessage(getString(R.string.camera_unavailable))
                .setNegativeButton(getString(android.R.string.cancel), new CancelClickListener())
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open; only the preview stops before its surface goes away. onPause
        // releases it.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /**
     * The capture control: takes one JPEG picture; the button stays off until the picture is
     * handled.
     */
    @Override
    public void onClick(View view) {
        if (camera != null) {
            // Off until onPictureTaken re-enables it or leaves the screen, so a second tap cannot
            // start another capture.
            captureButton.setEnabled(false);
            camera.takePicture(null, null, this);
        }
    }

    /**
     * Decodes the JPEG, saves it into the cache folder and hands over to ImagePreview, which passes
     * the result on to this screen's caller. The editor's working folder is not used: every file
     * there is a page.
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Decoding only tests that the bytes form an image; the bitmap is not saved, the original
        // bytes are.
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            ActivityUtils.showToast(this, getString(R.string.camera_picture_unreadable));
            captureButton.setEnabled(true);
            if (this.camera != null) {
                // The preview stops after takePicture, so it must be restarted before another
                // capture.
                this.camera.startPreview();
            }
            return;
        }
        // A second-resolution stamp: two captures in the same second would share a name and the
        // later replaces the earlier.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(getCacheDir(), "Camera_" + timeStamp + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            // A failed write is only printed and the flow still moves to ImagePreview with this
            // path.
            e.printStackTrace();
        }
        Intent intent = new Intent(this, ImagePreview.class);
        intent.putExtra("filePath", file.getAbsolutePath());
        // The picture is saved as the sensor produced it, since no camera parameters are set here;
        // this is the turn the receiver applies.
        intent.putExtra("rotation", rotation);
        // ImagePreview answers this screen's caller directly.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        // Finishing right away takes this screen off the back stack, so ImagePreview's result goes
        // to the original caller.
        finish();
    }
}
