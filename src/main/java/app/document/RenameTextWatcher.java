package app.document;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import app.progress.FileUtils;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Live check for the rename field. It shows an error while the typed name plus the original
 * extension already exists in the documents folder.
 */
public final class RenameTextWatcher implements android.text.TextWatcher {
    public final Context context;
    public final DocumentOperationSheet owner;
    public final TextInputLayout layout;

    public RenameTextWatcher(Context context, DocumentOperationSheet documentOperationSheet, TextInputLayout textInputLayout) {
        this.context = context;
        this.owner = documentOperationSheet;
        this.layout = textInputLayout;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable it) {
        // Builds the path the same way as RenameConfirmListener, so the error matches what the
        // Rename button would reject.
        if (new File(FileUtils.getDocumentsDir(this.context), it + "." + FilesKt.getExtension(this.owner.file)).exists()) {
            this.layout.setError("File name is already exist");
            MaterialAlertDialogBuilder materialAlertDialogBuilder = this.owner.alertBuilder;
            // Throws if the sheet never set its builder. The rename flow sets it before attaching
            // this watcher.
            if (materialAlertDialogBuilder != null) {
                materialAlertDialogBuilder.setCancelable(false);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("materialAlertDialogBuilder");
                throw null;
            }
        } else {
            // A free name clears any earlier error.
            this.layout.setError((CharSequence) null);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
