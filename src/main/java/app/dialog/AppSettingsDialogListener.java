/*
 * Dialog button listener that opens the system application details screen for this app's package.
 * It builds the same intent as AppSettingsClickListener, with the stored activity as the Context
 * and the dialog and button index unused.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.mivovo.documentscanner.MainActivity;

/*
 * Opens the system settings page of this app.
 */
public final class AppSettingsDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public AppSettingsDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Context context = activity;

        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts(
                        "package",
                        context.getPackageName(),
                        null
                )
        );

        // The new-task flag starts the settings screen as a new task rather than stacking it in
        // the caller's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
