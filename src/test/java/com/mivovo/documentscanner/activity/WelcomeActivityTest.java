/*
 * Checks WelcomeActivity's slides and where it routes once the welcome has been seen. The first
 * test walks the pager with the next button, checks the dot indicators and the button states on
 * the last slide, and then presses start. The second test presses skip, then launches the screen
 * again after the welcome is marked as seen, when it routes at once. started asserts that the
 * activity finished and returns the class it opened. firstTime reads the same IsFirstTimeLaunch
 * flag that the splash uses. The outcome depends on the isPermissionAllow flag, the granted
 * permissions and the old public folder, which the second test changes between launches.
 */
package com.mivovo.documentscanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivovo.documentscanner.MainActivity;
import com.mivovo.documentscanner.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.progress.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static String started(Activity activity) {
        // Each route is expected to end with the welcome screen finishing itself.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static boolean firstTime(Activity activity) {
        // The default is true, so a missing key counts as a first launch; false means the welcome
        // has been seen.
        return activity.getSharedPreferences("welcome", 0).getBoolean("IsFirstTimeLaunch", true);
    }

    @Test
    public void nextWalksFourSlidesThenStartStoresSeenAndRoutes() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        LinearLayout dots = activity.findViewById(R.id.layoutDots);
        Button next = activity.findViewById(R.id.btn_next);
        Button skip = activity.findViewById(R.id.btn_skip);
        // The adapter and the dot row both have four entries, one dot per slide.
        assertEquals(4, activity.getPager().getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        // Three clicks move the pager from page 0 through pages 1 and 2 to page 3, the last slide.
        for (int page = 1; page < 4; page++) {
            next.performClick();
            assertEquals(page, activity.getPager().getCurrentItem());
        }
        // The indicator drawables follow the current page: dot 3 is selected and dot 0 is
        // unselected.
        assertEquals(R.drawable.page_indicator_selected,
                shadowOf(((ImageView) dots.getChildAt(3)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.page_indicator_unselected,
                shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // On the last slide the next button reads start and skip is hidden but still takes up its
        // space.
        assertEquals(activity.getString(R.string.start), next.getText().toString());
        assertEquals(View.INVISIBLE, skip.getVisibility());
        // Pressing start on the last slide stores the welcome as seen and routes instead of paging
        // on.
        next.performClick();
        assertFalse(firstTime(activity));
        // Fresh install without permissions or flags: the access request comes next.
        assertEquals(AccessRequestActivity.class.getName(), started(activity));
    }

    @Test
    public void skipAndLaterLaunchesRouteAsLaunchNextScreenSays() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // isPermissionAllow is set before the activity starts, so the skip route below reaches the
        // main screen.
        PreferenceHelper.putBoolean(app, "isPermissionAllow", true);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Skip works from the first slide and takes the same exit as start.
        activity.findViewById(R.id.btn_skip).performClick();
        assertFalse(firstTime(activity));
        assertEquals(MainActivity.class.getName(), started(activity));
        // Welcome already seen: the screen routes at once. Granted permissions open the main screen...
        PreferenceHelper.putBoolean(app, "isPermissionAllow", false);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The IsFirstTimeLaunch flag stored by the skip above makes the new welcome screen route
        // without showing its slides.
        assertEquals(MainActivity.class.getName(),
                started(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
        // ...but the old public folder always sends the user to the access request.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Documents/DocumentScanner").mkdirs());
        assertEquals(AccessRequestActivity.class.getName(),
                started(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
    }
}
