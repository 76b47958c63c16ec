package app.dialog;

import android.content.DialogInterface;

import com.mivovo.documentscanner.CameraDemoActivity;

/*
 * Cancels the dialog when clicked.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int unused = CameraDemoActivity.DEFAULT_RESULT_CODE;
		// cancel() rather than dismiss(), so the dialog's cancel listener also runs.
		dialog.cancel();
	}
}
