/*
 * Surface callback that ties the activity's CameraSource to the preview surface. It starts the
 * camera on the binding's SurfaceView holder when the surface is created and stops it when the
 * surface is destroyed. Without the CAMERA permission it requests that permission with code 201
 * instead, so the permission result is handled elsewhere in the activity. surfaceChanged ignores
 * format and size changes.
 */
package listeners;

import android.content.pm.PackageManager;
import android.view.SurfaceHolder;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.CameraSource;
import com.mivovo.documentscanner.activity.ScanBarcodeActivity;

import databinding.ScanBarcodeBinding;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class ScanSurfaceCallback implements SurfaceHolder.Callback {
    public final ScanBarcodeActivity activity;

    public ScanSurfaceCallback(ScanBarcodeActivity scanBarcodeActivity) {
        this.activity = scanBarcodeActivity;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // When CAMERA is granted the camera starts; otherwise it requests CAMERA with
            // code 201, and no preview starts on this call.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                // cameraSource must already exist, or checkNotNull throws. An unset binding throws
                // UninitializedPropertyAccessException.
                CameraSource cameraSource = activity.cameraSource;
                Intrinsics.checkNotNull(cameraSource);
                ScanBarcodeBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // start can throw IOException, which is caught below and only printed, leaving no
                // preview.
                cameraSource.start(binding.surfaceView.getHolder());
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 201);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // cameraSource must be non-null here as well. stop is called whatever happened in
        // surfaceCreated, including when permission was missing.
        CameraSource cameraSource = this.activity.cameraSource;
        Intrinsics.checkNotNull(cameraSource);
        cameraSource.stop();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }
}
