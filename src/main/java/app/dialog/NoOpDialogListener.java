package app.dialog;

import android.content.DialogInterface;

/*
 * Dialog click listener that does nothing.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {

	/**
	 * This method will be invoked when a button in the dialog is clicked.
	 *
	 * @param dialog The dialog that received the click.
	 * @param which  The button that was clicked (e.g.
	 *               {@link DialogInterface#BUTTON_POSITIVE}) or the position of the item clicked.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Does nothing on click. Any closing of the dialog comes from the dialog itself, not from
		// this listener.
	}

}
