/*
 * Opens a tapped file in PdfViewerActivity. For a file with the pdf extension it first builds a
 * PdfReader. If that throws BadPasswordException, it puts a fresh dialog builder and view on the
 * adapter and hands over to showPasswordDialog instead of launching. Other files, and PDFs that
 * open without a password, launch the viewer with an empty password.
 */
package app.documents;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.mivovo.documentscanner.R;
import com.mivovo.documentscanner.activity.PdfViewerActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lowagie.text.exceptions.BadPasswordException;
import com.lowagie.text.pdf.PdfReader;
import kotlin.io.FilesKt;

import app.progress.ActivityUtils;

import java.io.File;

public final class PdfOpenListener implements View.OnClickListener {
    public final File file;
    public final DocumentListAdapter adapter;

    public PdfOpenListener(DocumentListAdapter adapter, File file) {
        this.file = file;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Any exception below is printed and told in a toast; a failed open leaves the screen
        // unchanged.
        try {
            boolean isEncrypted = false;
            // getExtension takes the text after the last dot, and the compare is case-sensitive,
            // so "scan.PDF" skips the password probe and goes straight to the viewer.
            boolean isPdf = "pdf".equals(FilesKt.getExtension(file));
            Context context = adapter.context;

            if (isPdf) {
                String filePath = file.getAbsolutePath();
                // A protected file cannot be opened without its password.
                try {
                    // The reader is built only to probe the file. Any other failure while reading
                    // it, such as a damaged file, jumps to the outer catch and shows the
                    // cannot-open toast.
                    new PdfReader(filePath);
                } catch (BadPasswordException ignored) {
                    isEncrypted = true;
                }
                if (isEncrypted) {
                    adapter.dialogBuilder = new MaterialAlertDialogBuilder(context);
                    adapter.dialogView = LayoutInflater.from(context)
                            .inflate(R.layout.dialog_password_document, null, false);
                    adapter.showPasswordDialog(file);
                    return;
                }
            }

            Intent intent = new Intent(context, PdfViewerActivity.class);
            intent.putExtra("filePath", file.getAbsolutePath());
            intent.putExtra("password", "");
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            ActivityUtils.showToast(adapter.context, adapter.context.getString(R.string.viewer_cannot_open));
        }
    }
}
