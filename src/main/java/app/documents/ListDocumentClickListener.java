/*
 * Click handler for a list row's settings icon that forwards its file and the adapter's
 * RefreshListener to the adapter's ListItemActionListener.
 */
package app.documents;

import android.view.View;

import java.io.File;

public final class ListDocumentClickListener implements View.OnClickListener {
    public final DocumentListAdapter adapter;
    public final File file;

    public ListDocumentClickListener(DocumentListAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        adapter.clickListener.onItemAction(file, adapter.refresh);
    }
}
