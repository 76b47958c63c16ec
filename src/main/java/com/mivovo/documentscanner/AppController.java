/*
 * The default handler set here serves every thread of the process that has no handler of its own,
 * from application start onward.
 */
package com.mivovo.documentscanner;

import android.app.Application;

import app.dialog.CrashRestartHandler;

/**
 * Application class. Installs CrashRestartHandler, so an uncaught exception restarts MainActivity in
 * a fresh task.
 */
public final class AppController extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(new CrashRestartHandler(this));
    }
}
