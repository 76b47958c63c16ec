/*
 * Dialog button handler that only dismisses its dialog, as for the rename dialog's cancel button.
 */
package app.document;

import android.content.DialogInterface;

public final class DismissListener implements android.content.DialogInterface.OnClickListener {
    public DismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
