package listeners;

import android.view.SurfaceHolder;

import com.mivovo.documentscanner.activity.ScanBarcodeActivity;

import databinding.ScanBarcodeBinding;

import f9.Intrinsics;

import java.io.IOException;

public final class ScanSurfaceCallback implements SurfaceHolder.Callback {
    public final ScanBarcodeActivity activity;

    public ScanSurfaceCallback(ScanBarcodeActivity scanBarcodeActivity) {
        this.activity = scanBarcodeActivity;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        ScanBarcodeActivity activity = this.activity;
        try {
            // When the check returns 0 the camera starts; any other result requests CAMERA with
            // code 201, and no preview starts on this call.
            if (b0.a_2.a(activity, "android.permission.CAMERA") == 0) {
                t5.a_2 cameraSource = activity.cameraSource;
                Intrinsics.checkNotNull(cameraSource);
                ScanBarcodeBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.g("binding");
                    throw null;
                }
                // cameraSource must be set before the surface appears; the preview draws into the
                // binding's surface view.
                cameraSource.a(binding.surfaceView.getHolder());
            } else {
                a0.b_2.b(activity, new String[]{"android.permission.CAMERA"}, 201);
            }
        } catch (IOException e) {
            // An IOException from starting the camera is only printed, and no preview runs.
            e.printStackTrace();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // cameraSource must still be set when the surface goes away.
        t5.a_2 cameraSource = this.activity.cameraSource;
        Intrinsics.checkNotNull(cameraSource);
        cameraSource.b();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }
}
