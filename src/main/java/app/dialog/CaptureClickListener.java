package app.dialog;

import android.view.View;

import com.mivovo.documentscanner.MainActivity;
import z6.b_2;

/**
 * Click listener that calls c() on the activity's update manager, if one is set.
 */
public final class CaptureClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public CaptureClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View p1) {
        int unused = MainActivity.DEFAULT_RESULT_CODE;
        // Read on each click rather than at construction. While no update manager is set, the
        // click does nothing.
        b_2 appUpdateManager = activity.appUpdateManager;
        if (appUpdateManager != null) {
            appUpdateManager.c();
        }
        return;
    }

}
