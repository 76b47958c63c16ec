/*
 * Binds an array of files to list rows showing the name, last-modified time, size and, for non-PDF
 * files, a 128 by 128 thumbnail. The settings icon hands the file and the RefreshListener to the
 * ListItemActionListener. Tapping the row goes to PdfOpenListener, which may fill dialogBuilder
 * and dialogView and then call showPasswordDialog. That order matters, because showPasswordDialog
 * reads both fields. The password dialog's Set button goes to PasswordDialogListener, and Cancel
 * only dismisses the dialog.
 */
package app.documents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.document.RefreshListener;
import kotlin.io.FilesKt;
import app.progress.FileUtils;

import com.mivovo.documentscanner.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Ref;

import kotlin.text.StringsKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DocumentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final File[] files;
    public final Context context;
    public final RefreshListener refresh;
    public final ListItemActionListener clickListener;
    /**
     * Set by PdfOpenListener just before showPasswordDialog, and null until the first protected
     * PDF is tapped.
     */
    public MaterialAlertDialogBuilder dialogBuilder;
    public View dialogView;

    @Override
    public int getItemCount() {
        return files.length;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_document_list, parent, false);
        return new ListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ListViewHolder viewHolder = (ListViewHolder) holder;
        File file = files[position];

        String fileName = file.getName();
        viewHolder.nameText.setText(fileName);

        // File.lastModified gives milliseconds since the epoch, or 0 when the file is missing, and
        // SimpleDateFormat formats that number as a date; Locale.US keeps the month abbreviation
        // in English.
        String date = new SimpleDateFormat("MMM dd yyyy HH:mm:ss", Locale.US).format(file.lastModified());
        viewHolder.dateText.setText(date);

        String size = FileUtils.getFileSize(file);
        viewHolder.sizeText.setText(size);

        String imagePath = file.getAbsolutePath();

        if (!imagePath.isEmpty()) {
            // The last argument false makes the suffix check case-sensitive, so a name ending in
            // ".PDF" takes the image branch.
            if (StringsKt.endsWith(imagePath, ".pdf", false)) {
                Uri.fromFile(new File(imagePath));
            } else {
                // extractThumbnail scales and crops the fully decoded image to 128 by 128 pixels.
                Bitmap thumbnail = ThumbnailUtils.extractThumbnail(
                        BitmapFactory.decodeFile(file.getAbsolutePath()), 128, 128);
                viewHolder.thumbnail.setImageBitmap(thumbnail);
            }
        }

        // New listeners are made on every bind so each holds this row's file.
        ListDocumentClickListener clickListener = new ListDocumentClickListener(this, file);
        viewHolder.settingsButton.setOnClickListener(clickListener);

        PdfOpenListener openListener = new PdfOpenListener(this, file);
        viewHolder.card.setOnClickListener(openListener);
    }

    public interface ListItemActionListener {

        void onItemAction(File file, RefreshListener refresh);
    }

    public final class ListViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView nameText;
        public final TextView dateText;
        public final TextView sizeText;
        public final ImageView settingsButton;
        public final MaterialCardView card;

        public ListViewHolder(@NonNull View view) {
            super(view);
            thumbnail = view.findViewById(R.id.ivDocImage);
            nameText = view.findViewById(R.id.tvDocName);
            dateText = view.findViewById(R.id.tvDocDate);
            sizeText = view.findViewById(R.id.tvDocSize);
            settingsButton = view.findViewById(R.id.ivDocSetting);
            card = view.findViewById(R.id.rlPdf);
        }
    }

    /**
     * Needs dialogBuilder and dialogView set beforehand. PdfOpenListener inflates a new dialogView
     * before each call, so a view is never given to two dialogs.
     */
    public void showPasswordDialog(File file) {
        // The holder starts empty; PasswordDialogListener writes the typed text into it when Set
        // is tapped.
        Ref.ObjectRef<String> passwordHolder = new Ref.ObjectRef<>();
        passwordHolder.element = "";

        TextInputLayout passwordLayout = dialogView.findViewById(R.id.name_text_field);
        // The password variation masks the typed characters.
        passwordLayout.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        StringsKt.replace(file.getName().toString(),
                "." + FilesKt.getExtension(file), "", false);

        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle("Set Password to Pdf");

        // The listener gets the text field and the holder, and reads the entry only when the
        // button is clicked.
        dialogBuilder.setPositiveButton("Set", new PasswordDialogListener(file, passwordHolder, passwordLayout, this));
        dialogBuilder.setNegativeButton(android.R.string.cancel, new DialogDismissListener(0));
        dialogBuilder.show();
    }

    public DocumentListAdapter(Context context, File[] files, ListItemActionListener iDocumentClick, RefreshListener iRefresh) {
        super();
        this.context = context;
        this.files = files;
        this.clickListener = iDocumentClick;
        this.refresh = iRefresh;
    }
}
