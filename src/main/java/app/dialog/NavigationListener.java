package app.dialog;

import com.mivovo.documentscanner.MainActivity;
import com.google.android.material.navigation.NavigationView;

/**
 * Navigation view listener bound to MainActivity.
 */
public final class NavigationListener implements NavigationView.a_2 {

    /**
     * The activity is only stored; this class defines no methods of its own.
     */
    public final MainActivity activity;

    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }

}
