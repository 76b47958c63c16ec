/*
 * Static helpers the screens use for feedback: a short toast, a confirmation AlertDialog built and
 * shown in one call, and a factory for ProgressDialogManager. None keeps state between calls. The
 * dialog method needs a Context that can show windows, such as an Activity.
 */
package app.progress;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * Short notices, confirmation dialogs and progress managers shared by the screens.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The positive button runs onPositive; the negative one only closes the dialog. An empty
     * negative label leaves the dialog without a negative button.
     */
    public static void showConfirmation(Context context, String title, String message, String positive,
                                        String negative, DialogInterface.OnClickListener onPositive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, onPositive);
        // A null label counts as empty too, so neither adds a negative button.
        if (negative != null && !negative.isEmpty()) {
            builder.setNegativeButton(negative, (dialog, which) -> dialog.dismiss());
        }
        builder.show();
    }

    /**
     * Each call gives a new manager.
     */
    public static ProgressDialogManager createProgressDialog(Context context) {
        return new ProgressDialogManager(context);
    }
}
