/*
 * Camera error callback whose empty body drops both the error code and the camera.
 */
package app.dialog;

import android.hardware.Camera;

/*
 * Ignores camera errors.
 */
public final class CameraErrorListener implements Camera.ErrorCallback {

	@Override
	public void onError(int error, Camera camera) {
	}
}
