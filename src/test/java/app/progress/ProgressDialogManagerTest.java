/*
 * Shows a progress dialog under one key, then checks that dismissing with another key leaves it
 * open while the matching key closes it.
 */
package app.progress;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mivovo.documentscanner.R;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogManagerTest {
    @Test
    public void dismissByKeyClosesThatDialogOnly() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The application context gets the app theme first, since the dialog is built from this
        // context.
        context.setTheme(R.style.AppTheme);
        ProgressDialogManager manager = ActivityUtils.createProgressDialog(context);
        manager.show("sd_show");
        Dialog dialog = manager.getCurrentDialog();
        assertTrue(dialog.isShowing());
        // An unknown key is ignored and does not close whatever is showing.
        manager.dismiss("unknown");
        assertTrue(dialog.isShowing());
        manager.dismiss("sd_show");
        assertFalse(dialog.isShowing());
    }
}
