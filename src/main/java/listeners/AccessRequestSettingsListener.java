/*
 * Dialog click handler that opens the system app-details settings page for this app's own package,
 * launched from the access-request activity.
 */
package listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.mivovo.documentscanner.activity.AccessRequestActivity;

public final class AccessRequestSettingsListener implements DialogInterface.OnClickListener {
    public final AccessRequestActivity activity;

    public AccessRequestSettingsListener(AccessRequestActivity accessRequestActivity) {
        this.activity = accessRequestActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Context context = this.activity;
        // The package: URI built from getPackageName() selects this app's details page.
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen as its own task.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
