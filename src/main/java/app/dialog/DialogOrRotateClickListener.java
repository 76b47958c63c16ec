/*
 * Click listener whose code picks the action. The target's runtime type must match the code: 0
 * needs an AlertDialog, any other value needs an ImagePreview, or the cast throws
 * ClassCastException.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import preview.ImagePreview;

/**
 * Dismisses a dialog (code 0) or rotates the previewed image by 90 degrees.
 */
public final class DialogOrRotateClickListener implements View.OnClickListener {

	/**
	 * Typed as OnCreateContextMenuListener so that both an AlertDialog and an ImagePreview fit;
	 * onClick casts it by code.
	 */
	public final View.OnCreateContextMenuListener listener;
	public final int code;

	public DialogOrRotateClickListener(View.OnCreateContextMenuListener listener, int code) {
		this.code = code;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		int code = this.code;
		View.OnCreateContextMenuListener target = this.listener;

		switch (code) {
			case 0:
				AlertDialog dialog = (AlertDialog) target;
				dialog.dismiss();
				return;
			default:
				ImagePreview activity = (ImagePreview) target;

				Matrix matrix = new Matrix();
				matrix.postRotate(90f);

				// The rotation matrix with filtering on builds a new bitmap whose width and height
				// swap, for example 400x300 becomes 300x400.
				activity.bitmap = Bitmap.createBitmap(
						activity.bitmap,
						0,
						0,
						activity.bitmap.getWidth(),
						activity.bitmap.getHeight(),
						matrix,
						true
				);

				if (activity.bitmap != null) {
					activity.showBitmap(activity.bitmap);
				}
		}
	}
}
