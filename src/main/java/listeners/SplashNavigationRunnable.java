/*
 * Splash-screen step that picks the first real screen, starts it and finishes the splash. A first
 * launch goes to WelcomeActivity, as shown by IsFirstTimeLaunch in the "welcome" preferences,
 * which counts as true when missing. Otherwise a saved isGranted flag goes straight to
 * MainActivity. Without that flag, a saved isPermissionAllow flag chooses between MainActivity and
 * AccessRequestActivity when the DocumentScanner folder exists or a storage or camera permission
 * is denied.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.mivovo.documentscanner.MainActivity;
import com.mivovo.documentscanner.activity.AccessRequestActivity;
import com.mivovo.documentscanner.activity.SplashScreenActivity;
import com.mivovo.documentscanner.activity.WelcomeActivity;

import app.dialog.StorageDirs;
import app.progress.PreferenceHelper;

import java.io.File;

public final class SplashNavigationRunnable implements Runnable {
    public final SplashScreenActivity activity;

    public SplashNavigationRunnable(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override
    public final void run() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("welcome", Context.MODE_PRIVATE);
        Intent intent;
        if (sharedPreferences.getBoolean("IsFirstTimeLaunch", true)) {
            intent = new Intent(activity, WelcomeActivity.class);
        } else {
            Boolean granted = PreferenceHelper.getBoolean(activity, "isGranted");
            if (granted) {
                intent = new Intent(activity, MainActivity.class);
            } else {
                // This is the same folder test the access-request button uses: an existing
                // DocumentScanner folder under the StorageDirs.documentsDir folder on external
                // storage counts as an earlier install.
                File folder = new File(Environment.getExternalStorageDirectory(), StorageDirs.documentsDir);
                if (new File(folder, "DocumentScanner").exists()) {
                    Boolean isPermissionAllow = PreferenceHelper.getBoolean(activity, "isPermissionAllow");
                    intent = isPermissionAllow.booleanValue() ? new Intent(activity, MainActivity.class)
                            : new Intent(activity, AccessRequestActivity.class);
                } else if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA")
                        || PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
                        || PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                    // Reached when there is no earlier install and any of CAMERA,
                    // WRITE_EXTERNAL_STORAGE or READ_EXTERNAL_STORAGE is denied. Example: CAMERA
                    // denied with isPermissionAllow false opens AccessRequestActivity.
                    Boolean isPermissionAllow = PreferenceHelper.getBoolean(activity, "isPermissionAllow");
                    intent = isPermissionAllow.booleanValue() ? new Intent(activity, MainActivity.class)
                            : new Intent(activity, AccessRequestActivity.class);
                } else {
                    // No permission is denied, so the main screen opens directly.
                    intent = new Intent(activity, MainActivity.class);
                }
            }
        }
        // Finishing after the start removes the splash from the back stack.
        activity.startActivity(intent);
        activity.finish();
    }
}
