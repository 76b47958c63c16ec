/*
 * Utility that turns on the light-navigation-bar appearance of a window insets controller.
 */
package app.dialog;

import android.view.WindowInsetsController;

public final class InsetsHelper {
    /**
     * The mask limits the change to this one flag, and passing the flag as the value switches it
     * on.
     */
    public static void setLightSystemBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
