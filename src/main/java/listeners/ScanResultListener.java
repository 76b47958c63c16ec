/*
 * Barcode detector processor that acts on a frame with at least one detected barcode. It hides the
 * scan overlay and shows a non-cancelable QrResultFragment bottom sheet holding those detections.
 * The activity's canShowResult flag gates this and is cleared once the sheet is shown, so later
 * detections are ignored until other code sets the flag again.
 */
package listeners;

import android.view.View;

import com.mivovo.documentscanner.activity.ScanBarcodeActivity;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;

import databinding.ScanBarcodeBinding;

import kotlin.jvm.internal.Intrinsics;

import app.document.QrResultFragment;

public final class ScanResultListener implements Detector.Processor<Barcode> {
    /**
     * The processor holds no resources of its own, so release is empty.
     */
    @Override
    public final void release() {
    }

    public final ScanBarcodeActivity activity;

    public ScanResultListener(ScanBarcodeActivity scanBarcodeActivity) {
        this.activity = scanBarcodeActivity;
    }

    @Override
    public final void receiveDetections(Detector.Detections<Barcode> scanResult) {
        if (scanResult.getDetectedItems().size() > 0) {
            // Only the first detection opens the result sheet
            if (activity.canShowResult) {
                ScanBarcodeBinding binding = activity.binding;
                // If binding is unset, the Kotlin intrinsic throws
                // UninitializedPropertyAccessException, and no sheet is shown.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.scanOverlay.setVisibility(View.GONE);
                QrResultFragment sheet = new QrResultFragment(scanResult, activity);
                sheet.show(activity.getSupportFragmentManager(), "ModalBottomSheet");
                sheet.setCancelable(false);
                activity.canShowResult = false;
            }
        }
    }
}
