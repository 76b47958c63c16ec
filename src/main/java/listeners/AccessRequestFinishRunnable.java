/*
 * Runnable that starts MainActivity from the access-request activity and then finishes that
 * activity, so the access screen does not stay on the back stack.
 */
package listeners;

import android.content.Intent;

import com.mivovo.documentscanner.MainActivity;
import com.mivovo.documentscanner.activity.AccessRequestActivity;

public final class AccessRequestFinishRunnable implements Runnable {
    public final AccessRequestActivity activity;

    public AccessRequestFinishRunnable(AccessRequestActivity accessRequestActivity) {
        this.activity = accessRequestActivity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
