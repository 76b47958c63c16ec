/*
 * Click handler for a grid item's menu icon that forwards its file and the adapter's
 * RefreshListener to the adapter's GridItemActionListener.
 */
package app.documents;

import android.view.View;

import java.io.File;

public final class GridDocumentClickListener implements View.OnClickListener {
    public final DocumentGridAdapter adapter;
    public final File file;

    public GridDocumentClickListener(DocumentGridAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        adapter.clickListener.onItemAction(file, adapter.refresh);
    }
}
