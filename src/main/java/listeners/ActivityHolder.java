/*
 * Holds one PdfViewerActivity reference in a final field and has no behaviour of its own.
 */
package listeners;

import com.mivovo.documentscanner.activity.PdfViewerActivity;

public final class ActivityHolder {
    public final PdfViewerActivity activity;

    public ActivityHolder(PdfViewerActivity pdfViewerActivity) {
        this.activity = pdfViewerActivity;
    }
}
