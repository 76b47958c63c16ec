/*
 * Bundles the sheet's root and its delete and share rows into final fields set once, so the sheet
 * reads them from one object; nothing is looked up or checked here, and a null argument is stored
 * as given.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Hand-written view holder for layout fragment_add_document_menu_operation. AddDocumentMenuSheet
 * looks the views up and passes the ones it keeps to the constructor.
 */
public final class DocumentMenuBinding {
    public final LinearLayout root;
    public final ConstraintLayout clDelete;
    public final ConstraintLayout clShare;

    public DocumentMenuBinding(LinearLayout root, ConstraintLayout clDelete, ConstraintLayout clShare) {
        this.root = root;
        this.clDelete = clDelete;
        this.clShare = clShare;
    }
}
