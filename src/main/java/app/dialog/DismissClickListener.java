/*
 * Dialog button listener that ignores the which index, so any button it is set on closes the
 * dialog.
 */
package app.dialog;

import android.content.DialogInterface;

/*
 * Dismisses the dialog when clicked.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
