package listeners;

import android.content.DialogInterface;
import android.os.Build;

import com.mivovo.documentscanner.activity.AccessRequestActivity;

public final class AllFilesAccessDialogListener implements DialogInterface.OnClickListener {
    public final AccessRequestActivity activity;

    public AllFilesAccessDialogListener(AccessRequestActivity accessRequestActivity) {
        this.activity = accessRequestActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The folder picker is reopened only from API 30, so on older versions this click starts
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.openFolderPicker();
        }
    }
}
