/*
 * Handles the Set button of the password dialog. It reads the typed text into the shared holder
 * and, when that text is not empty, opens the file in PdfViewerActivity with the path and password
 * as extras, then dismisses the dialog.
 */
package app.documents;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.mivovo.documentscanner.activity.PdfViewerActivity;
import com.google.android.material.textfield.TextInputLayout;

import app.progress.ActivityUtils;

import kotlin.jvm.internal.Ref;

import java.io.File;

public final class PasswordDialogListener implements DialogInterface.OnClickListener {
    public final DocumentListAdapter adapter;
    public final Ref.ObjectRef<String> passwordHolder;
    public final File file;
    public final TextInputLayout passwordLayout;

    public PasswordDialogListener(File file, Ref.ObjectRef<String> passwordHolder,
                                  TextInputLayout passwordLayout, DocumentListAdapter adapter) {
        this.file = file;
        this.passwordHolder = passwordHolder;
        this.passwordLayout = passwordLayout;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // If the file no longer exists the click does nothing further.
        if (file.exists()) {
            EditText editText = passwordLayout.getEditText();
            // With no EditText the ternary gives null and String.valueOf turns it into the text
            // "null", four characters long, which passes the length check below.
            passwordHolder.element = String.valueOf(editText != null ? editText.getText() : null);

            Context context = adapter.context;
            // An empty entry only shows a toast. The password is not checked here, and the viewer
            // receives it exactly as typed.
            if (passwordHolder.element.length() > 0) {
                Intent intent = new Intent(context, PdfViewerActivity.class);
                intent.putExtra("filePath", file.getAbsolutePath());
                intent.putExtra("password", passwordHolder.element);
                context.startActivity(intent);
                dialog.dismiss();
            } else {
                ActivityUtils.showToast(context, "Password is empty");
            }
        }
    }
}
