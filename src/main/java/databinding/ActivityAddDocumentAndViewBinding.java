/*
 * Wraps the page editor's inflated view tree in final fields, so callers reach its back and save
 * controls, fab block, page list and empty-state text without repeated lookups. inflate is the
 * only way to build one. It inflates without a parent, so the caller must pass root to
 * setContentView. It then looks every view up once, right after inflation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutFabBinding;

import com.mivovo.documentscanner.R;

/**
 * Hand-written view holder for layout activity_add_document_and_view, the page editor's screen.
 */
public final class ActivityAddDocumentAndViewBinding {
    public final RelativeLayout root;
    public final TextView ivBack;
    public final TextView ivSave;
    public final LayoutFabBinding layoutFabSetting;
    public final RecyclerView rvDocumentImages;
    public final TextView tvNoCardFound;

    private ActivityAddDocumentAndViewBinding(RelativeLayout root, TextView ivBack, TextView ivSave,
                                              LayoutFabBinding layoutFabSetting,
                                              RecyclerView rvDocumentImages, TextView tvNoCardFound) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivSave = ivSave;
        this.layoutFabSetting = layoutFabSetting;
        this.rvDocumentImages = rvDocumentImages;
        this.tvNoCardFound = tvNoCardFound;
    }

    public static ActivityAddDocumentAndViewBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root, and
        // this cast requires that root to be a RelativeLayout.
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.activity_add_document_and_view, null, false);
        // The fab block is an included layout: its root is found by the include's id and bound
        // separately, so its inner views come only from that subtree.
        View fab = root.findViewById(R.id.layoutFabSetting);
        // findViewById returns null for an id the layout lacks, so a missing view leaves its field
        // null instead of failing here.
        return new ActivityAddDocumentAndViewBinding(root,
                root.findViewById(R.id.ivBack),
                root.findViewById(R.id.ivSave),
                LayoutFabBinding.bind(fab),
                root.findViewById(R.id.rvDocumentImages),
                root.findViewById(R.id.tvNoCardFound));
    }
}
