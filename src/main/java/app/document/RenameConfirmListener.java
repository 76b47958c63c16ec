package app.document;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.progress.ActivityUtils;
import app.progress.FileUtils;

import java.io.File;

import kotlin.io.FilesKt;

/**
 * Positive-button handler for the rename dialog. It renames by copying the file, so it works even
 * when the target is in another directory.
 */
public final class RenameConfirmListener implements android.content.DialogInterface.OnClickListener {
    public final DocumentOperationSheet owner;
    public final Context context;
    public final TextInputLayout layout;

    public RenameConfirmListener(Context context, DocumentOperationSheet owner, TextInputLayout layout) {
        this.owner = owner;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DocumentOperationSheet sheet = this.owner;
        Context context = this.context;
        TextInputLayout nameLayout = this.layout;
        File file = sheet.file;
        // If the source file is gone, nothing happens.
        if (file.exists()) {
            EditText editText = nameLayout.getEditText();
            // The new path is the documents folder plus the typed text, a dot and the original
            // extension. For example, "invoice" typed for "scan.pdf" gives "invoice.pdf". The
            // file's own folder is not used.
            File fileDestination = new File(FileUtils.getDocumentsDir(context), new StringBuilder().append(editText != null ? editText.getText() : null).append('.').append(FilesKt.getExtension(file)).toString());
            if (!fileDestination.exists()) {
                // Rename by copying to the new name and deleting the original
                FilesKt.copyTo(file, fileDestination, false, 8192);
                // The original is deleted only once the copy is present, so the document is never
                // left with neither name.
                if (fileDestination.exists()) {
                    FileUtils.deleteFile(file);
                }
                dialog.dismiss();
                sheet.refresher.refresh();
                return;
            }
            // When the name is taken, the dialog is not dismissed and the list is not refreshed.
            ActivityUtils.showToast(context, "File name is already exist");
        }
    }
}
