/*
 * DocumentOperationSheet attaches this watcher to the rename field after pre-filling the name. The
 * watcher reads the sheet's file for the extension and the sheet's alertBuilder, which must
 * already be assigned whenever a typed name clashes.
 */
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

    public RenameTextWatcher(Context context, DocumentOperationSheet owner, TextInputLayout layout) {
        this.context = context;
        this.owner = owner;
        this.layout = layout;
    }

    /**
     * Only afterTextChanged does any work; this callback and beforeTextChanged are empty because
     * TextWatcher requires them.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Example: for an owner file "scan.pdf", typing "invoice" checks documents/invoice.pdf,
        // and an empty field checks ".pdf".
        if (new File(FileUtils.getDocumentsDir(this.context), s + "." + FilesKt.getExtension(this.owner.file)).exists()) {
            this.layout.setError("File name is already exist");
            MaterialAlertDialogBuilder builder = this.owner.alertBuilder;
            if (builder != null) {
                builder.setCancelable(false);
                return;
            } else {
                // The error text is already set before this throws, which happens only when
                // alertBuilder was never assigned.
                Intrinsics.throwUninitializedPropertyAccessException("materialAlertDialogBuilder");
                throw null;
            }
        } else {
            // Passing null removes the message once the typed name is free.
            this.layout.setError(null);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
