package app.dialog;

import android.content.DialogInterface;

import com.mivovo.documentscanner.MainActivity;

/*
 * Dismisses the dialog when clicked.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int unused = MainActivity.DEFAULT_RESULT_CODE;
		// dismiss() closes the dialog without firing its cancel listener.
		dialog.dismiss();
	}
}
