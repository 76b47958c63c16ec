/*
 * Builds the about screen and checks its version text and app name, then that the back button
 * finishes it.
 */
package com.mivovo.documentscanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.mivovo.documentscanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about screen, opened from the main screen's drawer: app name, version, back. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void showsNameAndVersionAndBackFinishes() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.tvAboutVersion)).getText().toString());
        // The name is taken as the second child of the layout's root view, so this depends on the
        // screen's child order.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), ((TextView) page.getChildAt(1)).getText().toString());
        activity.findViewById(R.id.btnAboutBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
