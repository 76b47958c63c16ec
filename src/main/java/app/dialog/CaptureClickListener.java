package app.dialog;

import android.view.View;

import com.mivovo.documentscanner.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * Click listener that calls completeUpdate() on the activity's update manager, if one is set.
 */
public final class CaptureClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public CaptureClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Read on each click rather than at construction. While no update manager is set, the
        // click does nothing.
        AppUpdateManager appUpdateManager = activity.appUpdateManager;
        if (appUpdateManager != null) {
            appUpdateManager.completeUpdate();
        }
    }

}
