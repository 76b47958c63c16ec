/*
 * Checks where SplashScreenActivity sends the user once its delay has passed. route builds a fresh
 * splash, advances the main looper by 1500 ms, asserts that the splash finished and returns the
 * class name of the activity it started. Between routes the test changes the inputs the decision
 * reads: the IsFirstTimeLaunch flag in the welcome preferences, the isPermissionAllow and
 * isGranted flags, the granted runtime permissions, and whether the old folder exists in public
 * storage. State carries over from one route call to the next, so the order of steps sets up each
 * case.
 */
package com.mivovo.documentscanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import com.mivovo.documentscanner.MainActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.progress.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /** Starts the splash, waits out its delay and returns the class of the screen it opened. */
    private static String route() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The looper is advanced by 1500 ms, which must be at least the splash's own delay, or no
        // activity will have been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());
        // Each route call starts a new splash, so the started-activity queue read here belongs to
        // that splash alone.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchOpensWelcome() {
        // On a fresh install IsFirstTimeLaunch is missing from the preferences, and the splash
        // treats that as a first launch.
        assertEquals(WelcomeActivity.class.getName(), route());
    }

    @Test
    public void laterLaunchesRouteByGrantFolderAndPermissions() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the next splash already reads the welcome screen as
        // seen.
        app.getSharedPreferences("welcome", 0).edit().putBoolean("IsFirstTimeLaunch", false).commit();
        // No old folder: missing permissions go to the access request unless isPermissionAllow is set.
        assertEquals(AccessRequestActivity.class.getName(), route());
        PreferenceHelper.putBoolean(app, "isPermissionAllow", true);
        assertEquals(MainActivity.class.getName(), route());
        PreferenceHelper.putBoolean(app, "isPermissionAllow", false);
        // Granting camera and both storage permissions with isPermissionAllow cleared still
        // reaches the main screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(MainActivity.class.getName(), route());
        // Old public folder: only isPermissionAllow decides, whatever the permissions.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Documents/DocumentScanner").mkdirs());
        // The permissions granted earlier are still in place here, yet the old folder sends the
        // user to the access request.
        assertEquals(AccessRequestActivity.class.getName(), route());
        PreferenceHelper.putBoolean(app, "isPermissionAllow", true);
        assertEquals(MainActivity.class.getName(), route());
        // A stored folder grant goes to the main screen before any other check.
        PreferenceHelper.putBoolean(app, "isPermissionAllow", false);
        PreferenceHelper.putBoolean(app, "isGranted", true);
        assertEquals(MainActivity.class.getName(), route());
    }
}
