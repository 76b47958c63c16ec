/*
 * A Runnable that runs one of two deferred actions on the listener it was given, chosen by type.
 * Type 0 casts the target to DocumentOperationSheet, deletes its file and calls its refresher; any
 * other value casts it to ResultFragment.Listener, clears that fragment's results and finishes its
 * activity.
 */
package app.document;

import android.view.View;

import app.progress.FileUtils;
import app.result.ResultFragment;

public final class ClickDispatchRunnable implements Runnable {
    public final int type;
    public final android.view.View.OnClickListener target;

    public ClickDispatchRunnable(android.view.View.OnClickListener target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                DocumentOperationSheet sheet = (DocumentOperationSheet) this.target;
                FileUtils.deleteFile(sheet.file);
                sheet.refresher.refresh();
                return;
            default:
                ResultFragment fragment = ((ResultFragment.Listener) this.target).owner;
                fragment.clearResults();
                fragment.getActivity().finish();
                return;
        }
    }
}
