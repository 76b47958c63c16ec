/*
 * Groups the sheet's views into final fields set once: the document icon, three text views, the
 * delete, rename, save and share rows, and two plain views. The sheet reads them from this object
 * instead of searching the layout again; the holder does no lookup itself, so any argument passed
 * as null stays null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Hand-written view holder for layout fragment_document_operation. DocumentOperationSheet looks the
 * views up and passes the ones it keeps to the constructor.
 */
public final class DocumentOperationBinding {
    public final LinearLayout root;
    public final ImageView ivDocTypeIcon;
    public final LinearLayout llDelete;
    public final LinearLayout llRename;
    public final LinearLayout llSave;
    public final LinearLayout llShare;
    public final TextView tvFileName;
    public final TextView tvGalleryPhone;
    public final TextView tvSizeAndPageCount;
    public final View view;
    public final View view1;

    /**
     * Arguments map one to one onto the fields in the order listed; with four LinearLayouts and
     * three TextViews in a row, swapped arguments still compile, so order matters at the call
     * site.
     */
    public DocumentOperationBinding(LinearLayout root, ImageView ivDocTypeIcon, LinearLayout llDelete,
                                    LinearLayout llRename, LinearLayout llSave, LinearLayout llShare,
                                    TextView tvFileName, TextView tvGalleryPhone,
                                    TextView tvSizeAndPageCount, View view, View view1) {
        this.root = root;
        this.ivDocTypeIcon = ivDocTypeIcon;
        this.llDelete = llDelete;
        this.llRename = llRename;
        this.llSave = llSave;
        this.llShare = llShare;
        this.tvFileName = tvFileName;
        this.tvGalleryPhone = tvGalleryPhone;
        this.tvSizeAndPageCount = tvSizeAndPageCount;
        this.view = view;
        this.view1 = view1;
    }
}
