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
        AccessRequestActivity activity = this.activity;
        File folder = new File(Environment.getExternalStorageDirectory(), StorageDirs.baseDirectory);
        // An existing app folder means the app was installed before
        boolean exists = new File(folder, "DocumentScanner").exists();
        int requestCode = activity.permissionRequestCode;
        // Existing install: ask only when shouldRequestPermissions() agrees, using all-files
        // access on API 30+ and the existing-install permission list below that.
        if (exists) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (activity.shouldRequestPermissions()) {
                if (sdkInt >= 30) {
                    activity.requestAllFilesAccess();
                } else {
                    activity.requestPermissions(activity.existingInstallPermissions, requestCode);
                }
            }
        } else {
            // New install always asks for the new-install list, on every API level, with no
            // shouldRequestPermissions() check.
            activity.requestPermissions(activity.newInstallPermissions, requestCode);
        }
    }
}
