package app.documents;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.mivovo.documentscanner.activity.PdfViewerActivity;
import com.google.android.material.textfield.TextInputLayout;

import app.progress.ActivityUtils;

import app.holder.ValueHolder;

import java.io.File;

/**
 * Button listener for the password dialog. It reads the typed password and opens the viewer with
 * it.
 */
public final class PasswordDialogListener implements DialogInterface.OnClickListener {
    public final DocumentListAdapter adapter;
    public final ValueHolder<String> passwordHolder;
    public final File file;
    public final TextInputLayout passwordLayout;

    public PasswordDialogListener(File file, ValueHolder<String> passwordHolder,
                                  TextInputLayout passwordLayout, DocumentListAdapter adapter) {
        this.file = file;
        this.passwordHolder = passwordHolder;
        this.passwordLayout = passwordLayout;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing happens if the file no longer exists.
        if (file.exists()) {
            EditText editText = passwordLayout.getEditText();
            passwordHolder.value = String.valueOf(editText != null ? editText.getText() : null);

            Context context = adapter.context;
            // An empty entry shows a message instead of opening the viewer.
            if (passwordHolder.value.length() > 0) {
                Intent intent = new Intent(context, PdfViewerActivity.class);
                intent.putExtra("filePath", file.getAbsolutePath());
                intent.putExtra("password", passwordHolder.value);
                context.startActivity(intent);
                // The dialog is dismissed only after the viewer has been started with a non-empty
                // password.
                dialog.dismiss();
            } else {
                ActivityUtils.showMessage(context, "Password is empty");
            }
        }
    }
}
