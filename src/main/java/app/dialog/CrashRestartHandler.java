/*
 * Uncaught-exception handler that relaunches the main screen from the application context, then
 * ends the process with status 1.
 */
package app.dialog;

import android.content.Intent;

import com.mivovo.documentscanner.AppController;
import com.mivovo.documentscanner.MainActivity;

/**
 * Restarts MainActivity in a new task after an uncaught exception
 * and then exits the process.
 */
public final class CrashRestartHandler implements Thread.UncaughtExceptionHandler {

    public final AppController application;

    public CrashRestartHandler(AppController application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Intent intent = new Intent(application.getApplicationContext(), MainActivity.class);
        // Clear-task together with new-task gives a fresh task with MainActivity at its root;
        // new-task is needed because the start comes from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
        // The nonzero exit ends the process whose state the exception left unknown, after the
        // relaunch has been requested.
        System.exit(1);
    }
}
