/*
 * Tests the permission request screen by calling onRequestPermissionsResult directly with each
 * request code and grant pattern. It checks the stored preference flags, the delayed start of the
 * main screen, the toast on a plain refusal and the settings dialog for permissions no longer
 * asked. The folder test checks that a persisted tree grant counts only together with the camera
 * permission. It also checks that a denial of the storage request clears the "isGranted" flag
 * without wiping the app's data.
 */
package com.mivovo.documentscanner.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mivovo.documentscanner.MainActivity;
import com.mivovo.documentscanner.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.progress.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class AccessRequestActivityTest {
    private static final String[] ALL = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * -1 is PackageManager.PERMISSION_DENIED for each of the three permissions; the 0s passed
     * below are PERMISSION_GRANTED.
     */
    private static final int[] DENIED = {-1, -1, -1};

    @Test
    public void allowGrantedStoresFlagAndOpensMainAfterDelay() {
        AccessRequestActivity activity = Robolectric.buildActivity(AccessRequestActivity.class).setup().get();
        activity.findViewById(R.id.btnAllow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(activity.getPERMISSION_REQUEST_WRITE(), request.requestCode);
        assertArrayEquals(ALL, request.requestedPermissions);
        // Activity.requestPermissions starts the system's permission request activity, which the
        // shadow records as started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // Granted before the callback, so any check the screen makes inside it sees all three as
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL);
        activity.onRequestPermissionsResult(request.requestCode, ALL, new int[]{0, 0, 0});
        assertTrue(PreferenceHelper.getBoolean(activity, "isPermissionAllow"));
        // The main screen is not started at once.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // One second of fake time releases the delayed start of the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void folderGrantAlsoNeedsCameraAndItsDenialKeepsTheAppsData() {
        // The folder must exist for the check below to take the tree grant into account.
        assertTrue(new File(new File(Environment.getExternalStorageDirectory(), "Documents"), "DocumentScanner").mkdirs());
        AccessRequestActivity activity = Robolectric.buildActivity(AccessRequestActivity.class).setup().get();
        activity.getContentResolver().takePersistableUriPermission(
                Uri.parse("content://tree/primary%3ADocuments%2FDocumentScanner"), Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The persisted folder grant alone still counts as missing access while the camera is not
        // granted.
        assertTrue(activity.isStorageAccessMissing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertFalse(activity.isStorageAccessMissing());
        // Denied again so the storage result below arrives without the camera permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);

        // Set beforehand so the test can see the denial clear it.
        PreferenceHelper.putBoolean(activity, "isGranted", true);
        // Two results, one for each of the storage permissions.
        activity.onRequestPermissionsResult(activity.getPERMISSION_REQUEST_STORAGE(), activity.getStoragePermissions(), new int[]{-1, -1});
        // The denial leaves the app's user data in place.
        assertFalse(shadowOf(activity.getSystemService(ActivityManager.class)).isApplicationUserDataCleared());
        assertFalse(PreferenceHelper.getBoolean(RuntimeEnvironment.getApplication(), "isGranted"));
    }

    @Test
    public void denialToastsForAllowCodeAndOffersSettingsWhenNoLongerAsked() {
        AccessRequestActivity activity = Robolectric.buildActivity(AccessRequestActivity.class).setup().get();
        // The Allow button's code: a refusal only toasts and stays on this screen.
        activity.onRequestPermissionsResult(activity.getPERMISSION_REQUEST_WRITE(), ALL, DENIED);
        assertEquals("Please allow the permission", ShadowToast.getTextOfLatestToast());
        // A second of fake time passes, and still no delayed start or flag appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(PreferenceHelper.getBoolean(activity, "isPermissionAllow"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        // The denied code, with no rationale left to show: the settings dialog.
        activity.onRequestPermissionsResult(activity.getPERMISSION_REQUEST_DENIED(), ALL, DENIED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Permissions Required",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent opens this app's own details page.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
