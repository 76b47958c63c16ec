package app.dialog;

import android.content.Intent;

import com.mivovo.documentscanner.AppController;
import com.mivovo.documentscanner.MainActivity;

/**
 * Restarts MainActivity in a new task after an uncaught exception
 * and then exits the process.
 */
public final class CrashRestartHandler implements Thread.UncaughtExceptionHandler {

    public final AppController activity;

    public CrashRestartHandler(AppController activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        int unused = AppController.DEFAULT_RESULT_CODE;
        Intent mStartActivity = new Intent(activity.getApplicationContext(), MainActivity.class);
        // CLEAR_TASK together with NEW_TASK starts MainActivity as the only activity of a fresh
        // task.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(mStartActivity);
        // Ends the crashed process with a nonzero status right after the restart request.
        System.exit(1);
    }
}
