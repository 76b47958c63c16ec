/*
 * Looks up the QR result's value rows once from a qr_content tree, and the cast in inflate
 * requires that tree's root to be a ScrollView. Labels and values sit inside LinearLayout rows, so
 * a caller can fill the TextViews and collapse a whole row, label included, through its ll field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivovo.documentscanner.R;

/**
 * Hand-written view holder for layout qr_content, the value rows of the QR result sheet.
 */
public final class QrContentBinding {
    public final ScrollView root;
    public final TextView labelEmail;
    public final TextView labelMessage;
    public final LinearLayout llMessage;
    public final LinearLayout llSubject;
    public final TextView tvMessage;
    public final TextView tvSubject;
    public final TextView tvValue;

    /**
     * The constructor is private, so every instance wraps a freshly inflated qr_content tree; any
     * id absent from that tree leaves its field null.
     */
    private QrContentBinding(ScrollView root) {
        this.root = root;
        this.labelEmail = root.findViewById(R.id.labelEmail);
        this.labelMessage = root.findViewById(R.id.labelMessage);
        this.llMessage = root.findViewById(R.id.llMessage);
        this.llSubject = root.findViewById(R.id.llSubject);
        this.tvMessage = root.findViewById(R.id.tvMessage);
        this.tvSubject = root.findViewById(R.id.tvSubject);
        this.tvValue = root.findViewById(R.id.tvValue);
    }

    /** Inflates qr_content with no parent; the caller adds root where it belongs. */
    public static QrContentBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.qr_content, null, false);
        return new QrContentBinding((ScrollView) root);
    }
}
