/*
 * Binds an array of files to grid cards inflated from item_document. Each card shows the file's
 * size and, when the file decodes as an image, the full bitmap as its thumbnail. Tapping the card
 * opens the image in ZoomImageActivity through ImageZoomListener. Tapping the menu icon passes the
 * file and the shared RefreshListener to the GridItemActionListener given at construction. The
 * adapter keeps the array it is given and reads it again on each bind.
 */
package app.documents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.document.RefreshListener;
import app.progress.FileUtils;

import com.mivovo.documentscanner.R;
import com.google.android.material.card.MaterialCardView;

import java.io.File;

public final class DocumentGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final File[] files;
    public final RefreshListener refresh;
    public final GridItemActionListener clickListener;

    @Override
    public final int getItemCount() {
        return files.length;
    }

    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_document, parent, false);
        return new GridViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GridViewHolder viewHolder = (GridViewHolder) holder;
        File file = files[position];

        String size = FileUtils.getFileSize(file);
        viewHolder.sizeText.setText(size);

        String imagePath = file.getAbsolutePath();

        // decodeFile returns null for a missing file or one that is not a decodable image; the
        // thumbnail view is then left unchanged.
        if (!imagePath.isEmpty()) {
            // The whole file is decoded at full resolution on every bind, with no scaling.
            Bitmap thumbnail = BitmapFactory.decodeFile(imagePath);
            if (thumbnail != null) {
                viewHolder.thumbnail.setImageBitmap(thumbnail);
            }
        }

        // New listeners are made on every bind so each one holds this position's path and file.
        ImageZoomListener zoomListener = new ImageZoomListener(imagePath, this);
        viewHolder.card.setOnClickListener(zoomListener);

        GridDocumentClickListener clickListener = new GridDocumentClickListener(this, file);
        viewHolder.menuButton.setOnClickListener(clickListener);
    }

    public interface GridItemActionListener {

        void onItemAction(File file, RefreshListener refresh);
    }

    public final class GridViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView sizeText;
        public final ImageView menuButton;
        public final MaterialCardView card;

        public GridViewHolder(@NonNull View view) {
            super(view);
            thumbnail = view.findViewById(R.id.ivDocImage);
            sizeText = view.findViewById(R.id.tvDocSize);
            menuButton = view.findViewById(R.id.ivMenu);
            card = view.findViewById(R.id.cardDocImage);
        }
    }

    public DocumentGridAdapter(Context context, File[] files, GridItemActionListener iDocumentClick, RefreshListener iRefresh) {
        super();
        this.context = context;
        this.files = files;
        this.clickListener = iDocumentClick;
        this.refresh = iRefresh;
    }
}
