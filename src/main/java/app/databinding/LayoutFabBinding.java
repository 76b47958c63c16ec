/*
 * Collects the three floating buttons of one included layout into a holder; the private
 * constructor leaves bind as the only way to build it.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivovo.documentscanner.R;

/**
 * Hand-written view holder for layout layout_fab, the floating add / camera / gallery buttons.
 * bind takes the root of an included layout_fab.
 */
public final class LayoutFabBinding {
    public final FloatingActionButton fabSetting;
    public final FloatingActionButton fabCamera;
    public final FloatingActionButton fabGallery;

    private LayoutFabBinding(FloatingActionButton fabSetting, FloatingActionButton fabCamera,
                             FloatingActionButton fabGallery) {
        this.fabSetting = fabSetting;
        this.fabCamera = fabCamera;
        this.fabGallery = fabGallery;
    }

    /**
     * findViewById searches root and its children; an id missing there yields null, which is
     * stored, and a view of another type fails with ClassCastException at this call.
     */
    public static LayoutFabBinding bind(View root) {
        return new LayoutFabBinding(root.findViewById(R.id.fabSetting),
                root.findViewById(R.id.fabCamera),
                root.findViewById(R.id.fabGallery));
    }
}
