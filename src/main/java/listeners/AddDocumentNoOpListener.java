/*
 * Dialog click handler that ignores every click, because its onClick body is empty.
 */
package listeners;

import android.content.DialogInterface;

public final class AddDocumentNoOpListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
