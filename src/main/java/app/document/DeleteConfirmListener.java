/*
 * Dialog button handler for AddDocumentMenuSheet's delete confirmation: it deletes the sheet's
 * file and calls the sheet's refresher, ignoring which button was pressed.
 */
package app.document;

import android.content.DialogInterface;

import app.progress.FileUtils;

public final class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    public final AddDocumentMenuSheet sheet;

    public DeleteConfirmListener(AddDocumentMenuSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AddDocumentMenuSheet sheet = this.sheet;
        FileUtils.deleteFile(sheet.file);
        sheet.refresher.refresh();
    }
}
