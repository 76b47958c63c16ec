/*
 * Inflates the barcode scan screen with no parent and finds its camera preview surface, overlay
 * and back control once, for a caller that sets root as its content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivovo.documentscanner.R;

/**
 * Hand-written view holder for layout activity_scan_barcode: the camera preview, the scan frame
 * drawn over it and the back control.
 */
public final class ScanBarcodeBinding {
    public final FrameLayout root;
    public final View scanOverlay;
    public final SurfaceView surfaceView;
    public final TextView tvBack;

    private ScanBarcodeBinding(FrameLayout root) {
        this.root = root;
        this.scanOverlay = root.findViewById(R.id.scanOverlay);
        this.surfaceView = root.findViewById(R.id.surfaceView);
        this.tvBack = root.findViewById(R.id.tvBack);
    }

    public static ScanBarcodeBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a FrameLayout; any other root throws
        // ClassCastException here.
        View root = inflater.inflate(R.layout.activity_scan_barcode, null, false);
        return new ScanBarcodeBinding((FrameLayout) root);
    }
}
