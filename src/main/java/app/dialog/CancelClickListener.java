/*
 * Dialog button listener that calls cancel(), so any registered cancel listener runs before the
 * dialog is dismissed.
 */
package app.dialog;

import android.content.DialogInterface;

/*
 * Cancels the dialog when clicked.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
