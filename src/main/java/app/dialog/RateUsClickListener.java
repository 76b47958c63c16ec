/*
 * Click listener for the rate button of the custom rate dialog. It closes the dialog, then opens
 * the store listing URL with a view intent.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mivovo.documentscanner.MainActivity;

public final class RateUsClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final AlertDialog dialog;

    public RateUsClickListener(AlertDialog dialog, MainActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final Context context = activity;

        // Any exception, such as no app being able to handle the view intent, is caught and
        // printed so the click does not crash.
        try {
            // Dismissing first closes the dialog even when starting the store page fails.
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.documentscanner")
            );
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
