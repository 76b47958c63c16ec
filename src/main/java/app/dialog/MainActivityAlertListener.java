package app.dialog;

import androidx.appcompat.widget.d1;

import com.mivovo.documentscanner.MainActivity;

/*
 * Listener bound to MainActivity.
 */
public final class MainActivityAlertListener implements d1.a_2 {

    /**
     * The activity is only stored; this class adds no behavior of its own.
     */
    public final MainActivity activity;

    public MainActivityAlertListener(MainActivity activity) {
        this.activity = activity;
    }

}
