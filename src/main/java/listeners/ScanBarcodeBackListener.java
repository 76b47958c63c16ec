/*
 * Click handler that finishes the barcode scan activity and then also calls its back handling, in
 * that order.
 */
package listeners;

import android.view.View;

import com.mivovo.documentscanner.activity.ScanBarcodeActivity;

public final class ScanBarcodeBackListener implements View.OnClickListener {
    public final ScanBarcodeActivity activity;

    public ScanBarcodeBackListener(ScanBarcodeActivity scanBarcodeActivity) {
        this.activity = scanBarcodeActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
        activity.onBackPressed();
    }
}
