package listeners;

import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.mivovo.documentscanner.activity.AccessRequestActivity;

import app.dialog.StorageDirs;

import java.io.File;

public final class AccessRequestButtonListener implements View.OnClickListener {
    public final AccessRequestActivity activity;

    public AccessRequestButtonListener(AccessRequestActivity accessRequestActivity) {
        this.activity = accessRequestActivity;
    }

    @Override
    public final void onClick(View view) {
        File folder = new File(Environment.getExternalStorageDirectory(), StorageDirs.documentsDir);
        // An existing app folder means the app was installed before
        boolean exists = new File(folder, "DocumentScanner").exists();
        int requestCode = activity.getPERMISSION_REQUEST_WRITE();
        // Existing install: ask only when isStorageAccessMissing() says access is missing, using the
        // folder picker on API 30+ and the existing-install permission list below that.
        if (exists) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (activity.isStorageAccessMissing()) {
                if (sdkInt >= Build.VERSION_CODES.R) {
                    activity.openFolderPicker();
                } else {
                    activity.requestPermissions(activity.getStoragePermissions(), requestCode);
                }
            }
        } else {
            // New install always asks for the new-install list, on every API level, with no
            // isStorageAccessMissing() check.
            activity.requestPermissions(activity.getStoragePermissionsWithWrite(), requestCode);
        }
    }
}
