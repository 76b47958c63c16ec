/*
 * Click handler for the About screen that runs the activity's back handling and then finishes the
 * activity passed to the constructor.
 */
package listeners;

import android.view.View;

import com.mivovo.documentscanner.activity.AboutActivity;

public final class AboutBackClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutBackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
        activity.finish();
    }
}
