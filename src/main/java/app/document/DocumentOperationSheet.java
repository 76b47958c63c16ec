package app.document;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBindings;

import app.binding.DocumentOperationBinding;
import app.dialog.StorageDirs;
import listeners.SwitchDialogListener;
import app.progress.ActivityUtils;
import app.progress.FileUtils;
import app.progress.ProgressDialogManager;

import com.mivovo.documentscanner.R;
import com.mivovo.documentscanner.activity.SaveFileActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import com.lowagie.text.pdf.PdfReader;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Bottom sheet for one document, offering delete, rename, share and save to public storage. The
 * file and the refresh callback are fixed when it is constructed.
 */
public final class DocumentOperationSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    public MaterialAlertDialogBuilder alertBuilder;
    public DocumentOperationBinding binding;
    public View customDialogView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One instance serves every delete confirmation opened from this sheet.
     */
    public final SwitchDialogListener deleteListener = new SwitchDialogListener(1, this);
    public final File file;
    public final RefreshListener refresher;

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    public DocumentOperationSheet(File file2, RefreshListener iRefresh) {
        Intrinsics.checkNotNullParameter(iRefresh, "iRefresh");
        this.file = file2;
        this.refresher = iRefresh;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_document_operation, viewGroup, false);
        // i always holds the ID being looked up, so the exception below names the first view
        // missing from the layout.
        int i = R.id.clHeader;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.clHeader);
        if (constraintLayout != null) {
            i = R.id.ivDocTypeIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivDocTypeIcon);
            if (imageView != null) {
                i = R.id.llDelete;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llDelete);
                if (linearLayout != null) {
                    i = R.id.llRename;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llRename);
                    if (linearLayout2 != null) {
                        i = R.id.llSave;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llSave);
                        if (linearLayout3 != null) {
                            i = R.id.llSelectFolder;
                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llSelectFolder);
                            if (linearLayout4 != null) {
                                i = R.id.llShare;
                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llShare);
                                if (linearLayout5 != null) {
                                    i = R.id.llTop2Menu;
                                    LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llTop2Menu);
                                    if (linearLayout6 != null) {
                                        i = R.id.llTopMenu;
                                        LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llTopMenu);
                                        if (linearLayout7 != null) {
                                            i = R.id.llTopSaveMenu;
                                            LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llTopSaveMenu);
                                            if (linearLayout8 != null) {
                                                i = R.id.tvFileName;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvFileName);
                                                if (textView != null) {
                                                    i = R.id.tvGalleryPhone;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvGalleryPhone);
                                                    if (textView2 != null) {
                                                        i = R.id.tvSaveTo;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvSaveTo);
                                                        if (textView3 != null) {
                                                            i = R.id.tvSizeAndPageCount;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvSizeAndPageCount);
                                                            if (textView4 != null) {
                                                                i = R.id.view;
                                                                View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.view);
                                                                if (findChildViewById != null) {
                                                                    i = R.id.view1;
                                                                    View findChildViewById2 = ViewBindings.findChildViewById(inflate, R.id.view1);
                                                                    if (findChildViewById2 != null) {
                                                                        LinearLayout linearLayout9 = (LinearLayout) inflate;
                                                                        // The binding keeps only some views. clHeader,
                                                                        // llSelectFolder, the top menus and tvSaveTo are
                                                                        // checked only for presence.
                                                                        this.binding = new DocumentOperationBinding(linearLayout9, imageView, linearLayout, linearLayout2, linearLayout3, linearLayout5, textView, textView2, textView4, findChildViewById, findChildViewById2);
                                                                        Intrinsics.checkNotNullExpressionValue(linearLayout9, "binding.root");
                                                                        DocumentOperationBinding documentOperationBinding = this.binding;
                                                                        Intrinsics.checkNotNull(documentOperationBinding);
                                                                        documentOperationBinding.llDelete.setOnClickListener(this);
                                                                        DocumentOperationBinding documentOperationBinding2 = this.binding;
                                                                        Intrinsics.checkNotNull(documentOperationBinding2);
                                                                        documentOperationBinding2.llRename.setOnClickListener(this);
                                                                        DocumentOperationBinding documentOperationBinding3 = this.binding;
                                                                        Intrinsics.checkNotNull(documentOperationBinding3);
                                                                        documentOperationBinding3.llShare.setOnClickListener(this);
                                                                        DocumentOperationBinding documentOperationBinding4 = this.binding;
                                                                        Intrinsics.checkNotNull(documentOperationBinding4);
                                                                        documentOperationBinding4.llSave.setOnClickListener(this);
                                                                        File file = this.file;
                                                                        // If the file no longer exists, the name, icon and
                                                                        // size line keep their layout defaults.
                                                                        if (file.exists()) {
                                                                            DocumentOperationBinding documentOperationBinding5 = this.binding;
                                                                            Intrinsics.checkNotNull(documentOperationBinding5);
                                                                            documentOperationBinding5.tvFileName.setText(file.getName());
                                                                            // The extension comparison is case-sensitive, so
                                                                            // "PDF" takes the image branch.
                                                                            if (Intrinsics.areEqual(FilesKt.getExtension(file), "pdf")) {
                                                                                DocumentOperationBinding documentOperationBinding6 = this.binding;
                                                                                Intrinsics.checkNotNull(documentOperationBinding6);
                                                                                String string = getString(R.string.phone_storage);
                                                                                documentOperationBinding6.tvGalleryPhone.setText(string);
                                                                                DocumentOperationBinding documentOperationBinding7 = this.binding;
                                                                                Intrinsics.checkNotNull(documentOperationBinding7);
                                                                                documentOperationBinding7.ivDocTypeIcon.setBackgroundResource(R.drawable.ic_pdf);
                                                                                // Any exception while reading the PDF is printed and
                                                                                // swallowed. The sheet still opens, with the size
                                                                                // line left unset.
                                                                                try {
                                                                                    PdfReader pdfDocument = new PdfReader(file.getAbsolutePath());
                                                                                    // When pdfDocument.isEncrypted() is true, only the file size is
                                                                                    // shown, without a page count.
                                                                                    if (!pdfDocument.isEncrypted()) {
                                                                                        // The line then reads "<count> Pages | <size text>".
                                                                                        int size = pdfDocument.getNumberOfPages();
                                                                                        String sizeText = FileUtils.getFileSize(file);
                                                                                        DocumentOperationBinding documentOperationBinding8 = this.binding;
                                                                                        Intrinsics.checkNotNull(documentOperationBinding8);
                                                                                        documentOperationBinding8.tvSizeAndPageCount.setText(size + " Pages | " + sizeText);
                                                                                    } else {
                                                                                        String sizeText2 = FileUtils.getFileSize(file);
                                                                                        DocumentOperationBinding documentOperationBinding9 = this.binding;
                                                                                        Intrinsics.checkNotNull(documentOperationBinding9);
                                                                                        documentOperationBinding9.tvSizeAndPageCount.setText(sizeText2);
                                                                                    }
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            } else {
                                                                                DocumentOperationBinding documentOperationBinding10 = this.binding;
                                                                                Intrinsics.checkNotNull(documentOperationBinding10);
                                                                                String string2 = getString(R.string.gallery);
                                                                                documentOperationBinding10.tvGalleryPhone.setText(string2);
                                                                                DocumentOperationBinding documentOperationBinding11 = this.binding;
                                                                                Intrinsics.checkNotNull(documentOperationBinding11);
                                                                                documentOperationBinding11.tvSizeAndPageCount.setText(FileUtils.getFileSize(file));
                                                                                DocumentOperationBinding documentOperationBinding12 = this.binding;
                                                                                Intrinsics.checkNotNull(documentOperationBinding12);
                                                                                documentOperationBinding12.ivDocTypeIcon.setBackgroundResource(R.drawable.ic_photos);
                                                                            }
                                                                        }
                                                                        return linearLayout9;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent. The message carries that view's resource
        // name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Uri uri;
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        // Clicks are dispatched by view ID. A null view or an unknown ID returns without
        // dismissing the sheet.
        if (valueOf == null || valueOf.intValue() != R.id.llDelete) {
            File file = this.file;
            if (valueOf == null || valueOf.intValue() != R.id.llRename) {
                if (valueOf == null || valueOf.intValue() != R.id.llSave) {
                    if (valueOf == null || valueOf.intValue() != R.id.llShare) {
                        return;
                    }
                    try {
                        // getUriForFile throws IllegalArgumentException for a file outside the
                        // provider's configured paths. In that case the share goes out with a null
                        // stream.
                        uri = FileProvider.getUriForFile(requireContext(), getString(R.string.file_provider), file);
                    } catch (IllegalArgumentException unused) {
                        uri = null;
                    }
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType(Intrinsics.areEqual(FilesKt.getExtension(file), "pdf") ? "application/pdf" : "image/*");
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
                    // the content URI.
                    intent.setFlags(1);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    startActivity(Intent.createChooser(intent, "Share Document"));
                } else {
                    ProgressDialogManager progressDialogManager = ActivityUtils.createProgressDialog(requireContext());
                    // The copy runs on the thread pool executor to keep file I/O off the main
                    // thread. The progress manager is fetched first so the task can show it in
                    // onPreExecute.
                    new SaveFileTask(file, progressDialogManager, requireContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
                // Share and save both close the sheet right after starting their work.
                dismiss();
            } else {
                // A new builder is made for each rename. It is kept in a field because
                // RenameTextWatcher reads it.
                this.alertBuilder = new MaterialAlertDialogBuilder(requireContext());
                LayoutInflater from = LayoutInflater.from(requireContext());
                View inflate = from.inflate(R.layout.dialog_rename_document, (ViewGroup) null, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "from(requireContext())\n …me_document, null, false)");
                this.customDialogView = inflate;
                dismiss();
                // This Context is handed to the watcher and the confirm listener, which use it
                // after the sheet is gone.
                Context requireContext = requireContext();
                View view3 = this.customDialogView;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("customAlertDialogView");
                    throw null;
                }
                TextInputLayout textInputLayout = (TextInputLayout) view3.findViewById(R.id.name_text_field);
                // Prefills the field with the name minus ".ext". For example, "scan.pdf" becomes
                // "scan". replace removes every occurrence, so "a.pdf.pdf" becomes "a".
                String replace = StringsKt.replace(file.getName(), '.' + FilesKt.getExtension(file), "", false);
                EditText editText = textInputLayout.getEditText();
                Intrinsics.checkNotNull(editText);
                editText.setText(replace);
                TextView textView = textInputLayout.getEditText();
                Intrinsics.checkNotNull(textView);
                // Re-checks for a name clash on every edit while the dialog is open.
                textView.addTextChangedListener(new RenameTextWatcher(requireContext, this, textInputLayout));
                MaterialAlertDialogBuilder materialAlertDialogBuilder = this.alertBuilder;
                if (materialAlertDialogBuilder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("materialAlertDialogBuilder");
                    throw null;
                }
                View view4 = this.customDialogView;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("customAlertDialogView");
                    throw null;
                }
                materialAlertDialogBuilder.setView(view4);
                materialAlertDialogBuilder.setTitle((CharSequence) "Rename File");
                // Not cancelable, so only the Rename and Cancel buttons close it.
                materialAlertDialogBuilder.setCancelable(false);
                materialAlertDialogBuilder.setPositiveButton("Rename", new RenameConfirmListener(requireContext, this, textInputLayout));
                DismissListener listener = new DismissListener();
                materialAlertDialogBuilder.setNegativeButton(android.R.string.cancel, listener);
                materialAlertDialogBuilder.create();
                MaterialAlertDialogBuilder materialAlertDialogBuilder2 = this.alertBuilder;
                if (materialAlertDialogBuilder2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("materialAlertDialogBuilder");
                    throw null;
                }
                materialAlertDialogBuilder2.show();
            }
        } else {
            dismiss();
            // The sheet closes first. Deletion waits for the user to confirm in deleteListener.
            ActivityUtils.showConfirmation(requireContext(), getString(R.string.confirmation), getString(R.string.delete_msg), getString(R.string.delete), getString(R.string.cancel), this.deleteListener);
        }
    }

    /**
     * Copies the file into the public documents folder under "AIOScanner", then opens
     * SaveFileActivity with the copy's path. The original file is left in place.
     */
    public static final class SaveFileTask extends AsyncTask<Void, Void, String> {
        public final File file;
        public final ProgressDialogManager taskListener;
        public final Context context;

        public SaveFileTask(File file2, ProgressDialogManager taskListener2, Context context2) {
            Intrinsics.checkNotNullParameter(file2, "file");
            this.file = file2;
            this.taskListener = taskListener2;
            this.context = context2;
        }

        @Override // android.os.AsyncTask
        public void onPreExecute() {
            super.onPreExecute();
            // The "SAVE" tag pairs this show with the dismiss in onPostExecute.
            this.taskListener.show("SAVE");
        }

        @Override // android.os.AsyncTask
        public String doInBackground(Void[] voidArr) {
            Intrinsics.checkNotNullParameter(voidArr, "p0");
            // mkdir creates only the last folder level, so the documents directory must already
            // exist for the copy to succeed.
            File file2 = new File(new File(Environment.getExternalStorageDirectory(), StorageDirs.documentsDir), "AIOScanner");
            if (!file2.exists()) {
                file2.mkdir();
            }
            File file3 = this.file;
            // The same file name is used when it is free. Otherwise a numbered name is searched
            // for below.
            File file4 = new File(file2, file3.getName());
            String absolutePath;
            String str;
            try {
                if (!file4.exists()) {
                    FilesKt.copyTo(file3, file4, false, 8192);
                    absolutePath = file4.getAbsolutePath();
                    str = "to.absolutePath";
                } else {
                    boolean areEqual = Intrinsics.areEqual(FilesKt.getExtension(file3), "pdf");
                    String name = file3.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "file.name");
                    // The base name strips ".pdf" for PDF files and the file's own extension for
                    // anything else, then re-adds the real extension.
                    File file5 = new File(file2, StringsKt.replace(name, areEqual ? ".pdf" : "." + FilesKt.getExtension(file3), "", false) + '.' + FilesKt.getExtension(file3));
                    // The counter starts at 1 because the plain name was already found taken. For
                    // example, with scan.pdf and scan1.pdf present, the copy is saved as scan2.pdf.
                    int i = 1;
                    // Append a counter to the base name until an unused file name is found
                    while (file5.exists()) {
                        boolean areEqual2 = Intrinsics.areEqual(FilesKt.getExtension(file3), "pdf");
                        String name2 = file3.getName();
                        Intrinsics.checkNotNullExpressionValue(name2, "file.name");
                        file5 = new File(file2, new StringBuilder().append(StringsKt.replace(name2, areEqual2 ? ".pdf" : "." + FilesKt.getExtension(file3), "", false)).append(i).toString() + '.' + FilesKt.getExtension(file3));
                        i++;
                    }
                    if (!file5.exists()) {
                        FilesKt.copyTo(file3, file5, false, 8192);
                    }
                    absolutePath = file5.getAbsolutePath();
                    str = "fileNew.absolutePath";
                }
            } catch (Exception e) {
                // An I/O error, such as full storage, gives the empty path, which opens nothing.
                e.printStackTrace();
                return "";
            }
            Intrinsics.checkNotNullExpressionValue(absolutePath, str);
            return absolutePath;
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(String str) {
            Intrinsics.checkNotNullParameter(str, "flag");
            this.taskListener.dismiss("SAVE");
            // SaveFileActivity opens only for a non-empty path whose file exists.
            if (str.length() > 0) {
                File file2 = new File(str);
                if (file2.exists()) {
                    Intent intent = new Intent(this.context, SaveFileActivity.class);
                    intent.putExtra("filePath", file2.getAbsolutePath());
                    this.context.startActivity(intent);
                }
            }
        }
    }
}
