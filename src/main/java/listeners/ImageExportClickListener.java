/*
 * Click handler that dismisses an export dialog and starts a DocumentSaveTask in "image" mode on
 * the AsyncTask thread pool, reusing the activity's existing mProgress dialog manager. Any
 * exception is caught and printed, so a failure leaves only the dismissed dialog.
 */
package listeners;

import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mivovo.documentscanner.activity.AddDocumentAndViewActivity;

import kotlin.jvm.internal.Intrinsics;

import app.progress.ProgressDialogManager;

public final class ImageExportClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final AddDocumentAndViewActivity activity;

    public ImageExportClickListener(AlertDialog dialog, AddDocumentAndViewActivity addDocumentAndViewActivity) {
        this.dialog = dialog;
        this.activity = addDocumentAndViewActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            dialog.dismiss();
            ProgressDialogManager progress = activity.mProgress;
            // If mProgress is unset, the Kotlin intrinsic throws
            // UninitializedPropertyAccessException, so the throw null is never reached. Because
            // dismiss ran first, the dialog is already closed when this happens.
            if (progress == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mProgress");
                throw null;
            }
            new AddDocumentAndViewActivity.DocumentSaveTask(progress, activity, "image")
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
