/*
 * Click handler that calls the welcome activity's launchNextScreen directly, without checking the
 * current page the way the next button does.
 */
package listeners;

import android.view.View;

import com.mivovo.documentscanner.activity.WelcomeActivity;

public final class WelcomeFinishClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public WelcomeFinishClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.launchNextScreen();
    }
}
