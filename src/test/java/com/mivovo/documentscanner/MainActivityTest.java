/*
 * Exercises MainActivity's screens and dialogs by clicking views much as a user would, under
 * Robolectric. Views are found by their visible text with a depth-first search, and a click goes
 * to the nearest ancestor that has a listener. The drawer only slides while frames are drawn, so
 * settle alternates short looper steps with draws. The sort dialog is reached through a popup
 * window found among all window roots. The update test swaps in the Play library's fake update
 * manager through a shadow of its factory and steps it through download and install.
 */
package com.mivovo.documentscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.mivovo.documentscanner.activity.AboutActivity;
import com.mivovo.documentscanner.activity.ScanBarcodeActivity;

import app.progress.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen's jobs as a user reaches them: sort dialog from the settings popup, drawer
 * items, the own rate dialog when Play's review fails, and the install snackbar of an update.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Hands MainActivity.onStart the Play library's fake manager, with a flexible update on offer. */
    @Implements(AppUpdateManagerFactory.class)
    public static class FakeUpdateFactory {
        /**
         * While a test's Config installs this shadow, every manager the app asks the factory for
         * is this fake.
         */
        @Implementation
        public static AppUpdateManager create(Context context) {
            FakeAppUpdateManager manager = new FakeAppUpdateManager(context);
            // 2 is the available version code handed to the fake.
            manager.setUpdateAvailable(2);
            return manager;
        }
    }

    private static MainActivity start() {
        // With the location permission granted onCreate asks for no permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs queued work and draws frames; the drawer slides only while it is drawn. */
    private static void settle(MainActivity activity) {
        // A 1x1 canvas is enough: the draws only drive the drawer animation, and no pixels are
        // read back.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Forty 25 ms steps give one second of fake time, with a frame drawn after each step.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /**
     * Depth-first in child order, returning the first TextView whose text equals the given text,
     * or null if none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickDrawerItem(MainActivity activity, String title) {
        DrawerLayout drawer = activity.getBinding().drawerLayout;
        activity.getBinding().ivLogo.performClick();
        settle(activity);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        View item = find(activity.getBinding().navView, title);
        // The title's TextView often has no listener of its own, so the search climbs to the row
        // that holds the click listener.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    private static AlertDialog openSortDialog(MainActivity activity) {
        // The settings icon opens a popup in a window of its own, which is why every window root
        // is searched below.
        activity.getBinding().ivAppSetting.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView popup = null;
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            View sortBy = find(window, "Sort by");
            if (sortBy != null) {
                // Four parents above the "Sort by" text sits the popup's ListView; this depends on
                // the popup's row layout. If several windows match, the last one is used.
                popup = (ListView) sortBy.getParent().getParent().getParent().getParent();
            }
        }
        // Position 0 is the "Sort by" row; its click opens the sort dialog.
        popup.performItemClick(popup.getChildAt(0), 0, popup.getItemIdAtPosition(0));
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads only the rows currently attached, in screen order, separated by single spaces.
     */
    private static String shownNames(MainActivity activity) {
        RecyclerView list = activity.getBinding().rvDocument;
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.tvDocName)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void sortDialogStoresEachOrderAndTheListFollowsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String[] names = {"b.pdf", "c.pdf", "a.pdf"};
        for (int i = 0; i < names.length; i++) {
            File file = new File(FileUtils.getDocumentsDir(context), names[i]);
            new FileOutputStream(file).close();
            // Modification times a minute apart in array order: b is oldest, c next, a newest.
            file.setLastModified(1_000_000_000_000L + i * 60_000L);
        }
        MainActivity activity = start();
        int[] radios = {R.id.radioDateModifiedDescending, R.id.radioDateModifiedAscending,
                R.id.radioNameDescending, R.id.radioNameAscending};
        // Each order index picks the same slot in radios and shown and is also the stored value.
        // So 0 is date newest first (a c b), 1 date oldest first (b c a), 2 name descending (c b
        // a) and 3 name ascending (a b c).
        String[] shown = {"a.pdf c.pdf b.pdf", "b.pdf c.pdf a.pdf", "c.pdf b.pdf a.pdf", "a.pdf b.pdf c.pdf"};
        // Nothing is stored yet, so the dialog first shows slot 0 checked.
        int stored = 0;
        // In this sequence every step changes the stored value, so each dialog must open on the
        // previous step's choice.
        for (int order : new int[]{3, 1, 2, 0}) {
            AlertDialog dialog = openSortDialog(activity);
            RadioGroup group = dialog.findViewById(R.id.radioGroupSort);
            assertEquals(radios[stored], group.getCheckedRadioButtonId());
            group.check(radios[order]);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            settle(activity);
            stored = order;
            assertFalse(dialog.isShowing());
            // The choice is kept as the int "sort" in the "DocumentPrefs" preferences.
            assertEquals(order, activity.getSharedPreferences("DocumentPrefs", 0).getInt("sort", -1));
            assertEquals(shown[order], shownNames(activity));
        }
        // Cancel keeps the stored order.
        AlertDialog dialog = openSortDialog(activity);
        ((RadioGroup) dialog.findViewById(R.id.radioGroupSort)).check(R.id.radioNameAscending);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle(activity);
        assertFalse(dialog.isShowing());
        // 0 is the value the loop stored last.
        assertEquals(0, activity.getSharedPreferences("DocumentPrefs", 0).getInt("sort", -1));
        assertEquals(shown[0], shownNames(activity));
    }

    @Test
    public void drawerItemsStartTheirScreensAndCloseTheDrawer() {
        MainActivity activity = start();
        clickDrawerItem(activity, "Scan QR code");
        assertEquals(ScanBarcodeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        clickDrawerItem(activity, "About");
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Without a Play Store the review request fails and the app's own rate dialog shows.
        clickDrawerItem(activity, "Rate us");
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnRate));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rateDialogCancelClosesItAndRateOpensTheStorePage() {
        MainActivity activity = start();
        clickDrawerItem(activity, "Rate us");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ivCancel).performClick();
        assertFalse(dialog.isShowing());
        // Closing the rate dialog with its cancel icon starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        clickDrawerItem(activity, "Rate us");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnRate).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the host of the store intent's data is checked.
        assertEquals("play.google.com", store.getData().getHost());
    }

    @Test
    @Config(shadows = FakeUpdateFactory.class, instrumentedPackages = "com.google.android.play.core.appupdate")
    public void downloadedUpdateShowsInstallSnackbarThatCompletesTheUpdate() {
        MainActivity activity = start();
        // Lets onStart's update check deliver its result on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        FakeAppUpdateManager manager = (FakeAppUpdateManager) activity.appUpdateManager;
        // onStart found the flexible update and started its flow.
        assertTrue(manager.isConfirmationDialogVisible());
        // The flow's own result comes back under its request code and opens no screen.
        activity.onActivityResult(activity.updateRequestCode, Activity.RESULT_OK, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Steps the fake through acceptance and a full download; the app's install-state listener
        // reacts to the completed download.
        manager.userAcceptsUpdate();
        manager.downloadStarts();
        manager.downloadCompletes();
        // Idling delivers the downloaded state, after which the snackbar's text appears in the
        // content view.
        shadowOf(Looper.getMainLooper()).idle();
        View content = activity.findViewById(android.R.id.content);
        assertNotNull(find(content, "New app is ready!"));
        find(content, "Install").performClick();
        // The fake reports its install splash once the app completes the update from the
        // snackbar's action.
        assertTrue(manager.isInstallSplashScreenVisible());
    }
}
