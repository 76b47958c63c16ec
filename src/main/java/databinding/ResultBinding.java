/*
 * Gathers the views of the QR result screen into final fields and does no lookup of its own.
 * Whoever builds it finds each view in fragment_qr_scanner and passes them in the constructor's
 * order, root first. Each field then holds exactly the object passed, null included, and the class
 * never checks any of them.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Hand-written view holder for layout fragment_qr_scanner. QrResultFragment looks the views up and
 * passes them to the constructor.
 */
public final class ResultBinding {
    public final LinearLayout root;
    public final ConstraintLayout clHeader;
    public final ImageView ivDocTypeIcon;
    public final ImageView ivScannerType;
    public final LinearLayout llClose;
    public final LinearLayout llCopy;
    public final LinearLayout llScannerResult;
    public final LinearLayout llScannerType;
    public final LinearLayout llShare;
    public final LinearLayout llTop;
    public final LinearLayout llTopMenu;
    public final TextView tvFileName;
    public final TextView tvScannerType;
    public final View view1;
    public final View view2;

    /**
     * Of the fifteen parameters, eight are LinearLayouts, two ImageViews, two TextViews and two
     * plain Views, so swapping two arguments of the same type still compiles. The call site's
     * order must follow this list.
     */
    public ResultBinding(LinearLayout root, ConstraintLayout clHeader, ImageView ivDocTypeIcon,
                         ImageView ivScannerType, LinearLayout llClose, LinearLayout llCopy,
                         LinearLayout llScannerResult, LinearLayout llScannerType,
                         LinearLayout llShare, LinearLayout llTop, LinearLayout llTopMenu,
                         TextView tvFileName, TextView tvScannerType, View view1, View view2) {
        this.root = root;
        this.clHeader = clHeader;
        this.ivDocTypeIcon = ivDocTypeIcon;
        this.ivScannerType = ivScannerType;
        this.llClose = llClose;
        this.llCopy = llCopy;
        this.llScannerResult = llScannerResult;
        this.llScannerType = llScannerType;
        this.llShare = llShare;
        this.llTop = llTop;
        this.llTopMenu = llTopMenu;
        this.tvFileName = tvFileName;
        this.tvScannerType = tvScannerType;
        this.view1 = view1;
        this.view2 = view2;
    }
}
