package listeners;

import android.view.View;

import com.mivovo.documentscanner.activity.ScanBarcodeActivity;

import databinding.ScanBarcodeBinding;

import f9.Intrinsics;

import app.document.QrResultFragment;

public final class ScanResultListener implements t5.b_2.b_3<u5.a_2> {
    @Override
    public final void a() {
    }

    public final ScanBarcodeActivity activity;

    public ScanResultListener(ScanBarcodeActivity scanBarcodeActivity) {
        this.activity = scanBarcodeActivity;
    }

    @Override
    public final void b(t5.b_2.a_2<u5.a_2> scanResult) {
        // Batches with no detections are ignored.
        if (scanResult.a.size() > 0) {
            ScanBarcodeActivity activity = this.activity;
            // Only the first detection opens the result sheet
            if (activity.canShowResult) {
                ScanBarcodeBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.g("binding");
                    throw null;
                }
                binding.scanOverlay.setVisibility(View.GONE);
                QrResultFragment sheet = new QrResultFragment(scanResult, activity);
                sheet.show(activity.getSupportFragmentManager(), "ModalBottomSheet");
                // The sheet cannot be closed by back or an outside tap, so it has to close itself.
                sheet.setCancelable(false);
                // Stays false until something sets it back, so later detections are dropped.
                activity.canShowResult = false;
            }
        }
    }
}
