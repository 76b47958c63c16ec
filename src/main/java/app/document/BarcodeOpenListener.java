package app.document;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.vision.barcode.Barcode;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the displayValue of the first barcode as a VIEW intent in the CATEGORY_BROWSABLE category,
 * or toasts when no app can view it.
 */
public final class BarcodeOpenListener implements android.view.View.OnClickListener {
    public final QrResultFragment owner;

    public BarcodeOpenListener(QrResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        QrResultFragment fragment = this.owner;
        SparseArray<Barcode> barcodes = fragment.barcodes;
        if (barcodes != null) {
            String displayValue = barcodes.valueAt(0).displayValue;
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(displayValue));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and selector leaves the URI and category to pick the handling
            // app.
            intent.setComponent(null);
            intent.setSelector(null);
            // A value that no installed app can view, such as plain text, only shows a toast.
            try {
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(fragment.requireContext(), "No app can open this", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Reached only when barcodes was never set.
        Intrinsics.throwUninitializedPropertyAccessException("barcodes");
        throw null;
    }
}
