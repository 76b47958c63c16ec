/*
 * Click handler that creates a fresh progress dialog, dismisses the export dialog, and starts a
 * DocumentSaveTask in "pdf" mode on the AsyncTask thread pool. Exceptions are caught and printed.
 */
package listeners;

import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mivovo.documentscanner.activity.AddDocumentAndViewActivity;

import app.progress.ActivityUtils;
import app.progress.ProgressDialogManager;

public final class PdfExportClickListener implements View.OnClickListener {
    public final AddDocumentAndViewActivity activity;
    public final AlertDialog dialog;

    public PdfExportClickListener(AlertDialog dialog, AddDocumentAndViewActivity addDocumentAndViewActivity) {
        this.activity = addDocumentAndViewActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Unlike the image export, this builds a new progress dialog instead of reading
            // mProgress. It runs before dismiss, so if creation throws, the export dialog stays
            // open.
            ProgressDialogManager progress = ActivityUtils.createProgressDialog(activity);
            dialog.dismiss();
            new AddDocumentAndViewActivity.DocumentSaveTask(progress, activity, "pdf")
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
