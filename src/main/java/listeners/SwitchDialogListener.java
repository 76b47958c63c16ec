/*
 * Dialog click handler whose action depends on kind. Kind 0 treats target as an
 * AddDocumentAndViewActivity and opens the system app-details settings for this app. Any other
 * value treats target as a DocumentOperationSheet and posts a ClickDispatchRunnable(sheet, 0) on
 * the sheet's handler after 200 ms.
 */
package listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.mivovo.documentscanner.activity.AddDocumentAndViewActivity;

import app.document.ClickDispatchRunnable;
import app.document.DocumentOperationSheet;

public final class SwitchDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * target must have the type that kind expects, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public SwitchDialogListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                Context context = (AddDocumentAndViewActivity) this.target;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", context.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
            default: {
                DocumentOperationSheet sheet = (DocumentOperationSheet) this.target;
                sheet.handler.postDelayed(new ClickDispatchRunnable(sheet, 0), 200L);
                return;
            }
        }
    }
}
