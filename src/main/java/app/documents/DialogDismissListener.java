package app.documents;

import android.content.DialogInterface;

import com.scanlibrary.ScanActivity;

/**
 * Button listener that dismisses its dialog.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogDismissListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every action value ends by dismissing the dialog.
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            default:
                {
                    int scanValue = ScanActivity.q;
                    dialog.dismiss();
                    break;
                }
        }
    }
}
