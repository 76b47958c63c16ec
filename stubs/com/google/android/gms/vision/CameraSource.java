/*
 * Stand-in for Google Mobile Vision's com.google.android.gms.vision.CameraSource, which no registry
 * serves. It drives the device camera (android.hardware.Camera): start opens the first back-facing
 * camera, shows its preview on the given SurfaceHolder and hands every preview frame (NV21) to the
 * detector; stop ends the preview and releases the camera. Frames arrive on the thread that called
 * start (here the main thread), so the detector and its processor run there too.
 */
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

public class CameraSource {
    private final Context context;
    private final Detector<?> detector;
    private final int requestedWidth;
    private final int requestedHeight;
    private final boolean autoFocusEnabled;
    private Camera camera;
    private int previewWidth;
    private int previewHeight;

    private CameraSource(Builder builder) {
        this.context = builder.context;
        this.detector = builder.detector;
        this.requestedWidth = builder.requestedWidth;
        this.requestedHeight = builder.requestedHeight;
        this.autoFocusEnabled = builder.autoFocusEnabled;
    }

    /** Opens the camera and starts the preview; does nothing when it is already running. */
    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        if (camera != null) {
            return this;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId = -1;
        // The back camera is the only choice here, since this builder has no setFacing, unlike the
        // real one.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = id;
                break;
            }
        }
        if (cameraId == -1) {
            throw new IOException("No back-facing camera");
        }
        camera = Camera.open(cameraId);
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = closestSize(parameters.getSupportedPreviewSizes());
            previewWidth = size.width;
            previewHeight = size.height;
            parameters.setPreviewSize(previewWidth, previewHeight);
            parameters.setPreviewFormat(ImageFormat.NV21);
            if (autoFocusEnabled && parameters.getSupportedFocusModes()
                    .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            camera.setDisplayOrientation((info.orientation - displayDegrees() + 360) % 360);
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera frameCamera) {
                    // Frames are never dropped and carry no rotation; the real CameraSource runs
                    // detection on its own thread, skips frames while it is busy, and wraps each
                    // one in a Frame with its rotation.
                    detector.receiveFrame(data, previewWidth, previewHeight);
                }
            });
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            camera.release();
            camera = null;
            throw e;
        }
        return this;
    }

    /** Stops the preview and releases the camera. */
    public void stop() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private Camera.Size closestSize(List<Camera.Size> sizes) {
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            int diff = Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight);
            if (diff < Math.abs(best.width - requestedWidth) + Math.abs(best.height - requestedHeight)) {
                best = size;
            }
        }
        return best;
    }

    private int displayDegrees() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    public static class Builder {
        private final Context context;
        private final Detector<?> detector;
        private int requestedWidth = 1024;
        private int requestedHeight = 768;
        private boolean autoFocusEnabled;

        public Builder(Context context, Detector<?> detector) {
            this.context = context;
            this.detector = detector;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            this.requestedWidth = width;
            this.requestedHeight = height;
            return this;
        }

        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            this.autoFocusEnabled = autoFocusEnabled;
            return this;
        }

        public CameraSource build() {
            return new CameraSource(this);
        }
    }
}
