/*
 * A single static helper; view must be non-null, since setVisibility is called on it directly.
 */
package util;

import android.view.View;

/**
 * View helpers. hide removes a view from the layout (GONE), so its row collapses.
 */
public final class ViewUtils {
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
