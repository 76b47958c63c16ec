/*
 * A bottom sheet of actions on one document file: delete, rename, share and save a copy.
 * onCreateView inflates and checks the layout, wires the four action rows to onClick, and fills in
 * the file name, a location label, an icon and a size line, reading the page count with PdfReader
 * when the extension is pdf. onClick routes by the clicked view's ID. Delete and rename open
 * dialogs whose listeners (deleteListener, RenameConfirmListener, RenameTextWatcher) later read
 * this sheet's file, alertBuilder and refresher. Save runs SaveFileTask off the main thread, which
 * copies the file into a folder under external storage with a free name and then opens
 * SaveFileActivity on the copy.
 */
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

public final class DocumentOperationSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Replaced with a new builder each time rename is chosen; RenameTextWatcher reads it, and
     * reading it while still null throws.
     */
    public MaterialAlertDialogBuilder alertBuilder;
    public DocumentOperationBinding binding;
    /**
     * The rename dialog's content, inflated in onClick and then handed to the builder as its view.
     */
    public View customDialogView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Passed as the button listener of the delete confirmation dialog, built with type 1 and this
     * sheet.
     */
    public final SwitchDialogListener deleteListener = new SwitchDialogListener(1, this);
    /**
     * The constructor checks only iRefresh, but onCreateView calls file.exists() and onClick reads
     * the name and extension, so file must be non-null.
     */
    public final File file;
    /**
     * Called after a delete or a rename so the owner can reload what it shows.
     */
    public final RefreshListener refresher;

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    public DocumentOperationSheet(File file, RefreshListener iRefresh) {
        Intrinsics.checkNotNullParameter(iRefresh, "iRefresh");
        this.file = file;
        this.refresher = iRefresh;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment attaches the returned view to the container
        // itself.
        View root = inflater.inflate(R.layout.fragment_document_operation, container, false);
        // missingId always holds the ID being looked up, so the exception below names the first view
        // missing from the layout.
        int missingId = R.id.clHeader;
        ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.clHeader);
        if (clHeader != null) {
            missingId = R.id.ivDocTypeIcon;
            ImageView ivDocTypeIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.ivDocTypeIcon);
            if (ivDocTypeIcon != null) {
                missingId = R.id.llDelete;
                LinearLayout llDelete = (LinearLayout) ViewBindings.findChildViewById(root, R.id.llDelete);
                if (llDelete != null) {
                    missingId = R.id.llRename;
                    LinearLayout llRename = (LinearLayout) ViewBindings.findChildViewById(root, R.id.llRename);
                    if (llRename != null) {
                        missingId = R.id.llSave;
                        LinearLayout llSave = (LinearLayout) ViewBindings.findChildViewById(root, R.id.llSave);
                        if (llSave != null) {
                            missingId = R.id.llSelectFolder;
                            LinearLayout llSelectFolder = (LinearLayout) ViewBindings.findChildViewById(root, R.id.llSelectFolder);
                            if (llSelectFolder != null) {
                                missingId = R.id.llShare;
                                LinearLayout llShare = (LinearLayout) ViewBindings.findChildViewById(root, R.id.llShare);
                                if (llShare != null) {
                                    missingId = R.id.llTop2Menu;
                                    LinearLayout llTop2Menu = (LinearLayout) ViewBindings.findChildViewById(root, R.id.llTop2Menu);
                                    if (llTop2Menu != null) {
                                        missingId = R.id.llTopMenu;
                                        LinearLayout llTopMenu = (LinearLayout) ViewBindings.findChildViewById(root, R.id.llTopMenu);
                                        if (llTopMenu != null) {
                                            missingId = R.id.llTopSaveMenu;
                                            LinearLayout llTopSaveMenu = (LinearLayout) ViewBindings.findChildViewById(root, R.id.llTopSaveMenu);
                                            if (llTopSaveMenu != null) {
                                                missingId = R.id.tvFileName;
                                                TextView tvFileName = (TextView) ViewBindings.findChildViewById(root, R.id.tvFileName);
                                                if (tvFileName != null) {
                                                    missingId = R.id.tvGalleryPhone;
                                                    TextView tvGalleryPhone = (TextView) ViewBindings.findChildViewById(root, R.id.tvGalleryPhone);
                                                    if (tvGalleryPhone != null) {
                                                        missingId = R.id.tvSaveTo;
                                                        TextView tvSaveTo = (TextView) ViewBindings.findChildViewById(root, R.id.tvSaveTo);
                                                        if (tvSaveTo != null) {
                                                            missingId = R.id.tvSizeAndPageCount;
                                                            TextView tvSizeAndPageCount = (TextView) ViewBindings.findChildViewById(root, R.id.tvSizeAndPageCount);
                                                            if (tvSizeAndPageCount != null) {
                                                                missingId = R.id.view;
                                                                // view and view1 are looked up by these generic IDs
                                                                // and are kept in the binding unchanged.
                                                                View view = ViewBindings.findChildViewById(root, R.id.view);
                                                                if (view != null) {
                                                                    missingId = R.id.view1;
                                                                    View view1 = ViewBindings.findChildViewById(root, R.id.view1);
                                                                    if (view1 != null) {
                                                                        // The root is cast to LinearLayout, so a layout with
                                                                        // any other root type fails here with
                                                                        // ClassCastException.
                                                                        LinearLayout rootLayout = (LinearLayout) root;
                                                                        // Ten views go into the binding; clHeader,
                                                                        // llSelectFolder, llTop2Menu, llTopMenu,
                                                                        // llTopSaveMenu and tvSaveTo are only checked for
                                                                        // presence.
                                                                        this.binding = new DocumentOperationBinding(rootLayout, ivDocTypeIcon, llDelete, llRename, llSave, llShare, tvFileName, tvGalleryPhone, tvSizeAndPageCount, view, view1);
                                                                        Intrinsics.checkNotNullExpressionValue(rootLayout, "binding.root");
                                                                        // Four rows get this sheet as their listener;
                                                                        // llSelectFolder is not wired, so tapping it does
                                                                        // nothing.
                                                                        this.binding.llDelete.setOnClickListener(this);
                                                                        this.binding.llRename.setOnClickListener(this);
                                                                        this.binding.llShare.setOnClickListener(this);
                                                                        this.binding.llSave.setOnClickListener(this);
                                                                        File file = this.file;
                                                                        // For a missing file the name, label, icon and size
                                                                        // keep whatever the layout defines, and the view is
                                                                        // still returned.
                                                                        if (file.exists()) {
                                                                            this.binding.tvFileName.setText(file.getName());
                                                                            // getExtension is the text after the last dot,
                                                                            // compared case-sensitively, so "scan.pdf" takes
                                                                            // this branch while "scan.PDF" and "notes" take the
                                                                            // image branch.
                                                                            if (Intrinsics.areEqual(FilesKt.getExtension(file), "pdf")) {
                                                                                String phoneStorage = getString(R.string.phone_storage);
                                                                                this.binding.tvGalleryPhone.setText(phoneStorage);
                                                                                this.binding.ivDocTypeIcon.setBackgroundResource(R.drawable.ic_pdf);
                                                                                try {
                                                                                    // A file PdfReader cannot parse throws here; the
                                                                                    // catch below only logs it, so the label and icon
                                                                                    // are set but the size line keeps its layout text.
                                                                                    PdfReader pdfDocument = new PdfReader(file.getAbsolutePath());
                                                                                    // When pdfDocument.isEncrypted() is true, only the file size is
                                                                                    // shown, without a page count.
                                                                                    if (!pdfDocument.isEncrypted()) {
                                                                                        // The line then reads "<count> Pages | <size text>".
                                                                                        int size = pdfDocument.getNumberOfPages();
                                                                                        String sizeText = FileUtils.getFileSize(file);
                                                                                        this.binding.tvSizeAndPageCount.setText(size + " Pages | " + sizeText);
                                                                                    } else {
                                                                                        String sizeText2 = FileUtils.getFileSize(file);
                                                                                        this.binding.tvSizeAndPageCount.setText(sizeText2);
                                                                                    }
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            } else {
                                                                                // Any extension other than lower-case pdf, including
                                                                                // none, is labelled as gallery with the photo icon
                                                                                // and shows only the size.
                                                                                String gallery = getString(R.string.gallery);
                                                                                this.binding.tvGalleryPhone.setText(gallery);
                                                                                this.binding.tvSizeAndPageCount.setText(FileUtils.getFileSize(file));
                                                                                this.binding.ivDocTypeIcon.setBackgroundResource(R.drawable.ic_photos);
                                                                            }
                                                                        }
                                                                        return rootLayout;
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
        // Reached only when a lookup returned null; the resource name of missingId makes the
        // message identify that view.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Uri uri;
        // A null view gives a null ID, which fails every ID test below, so the method returns
        // without dismissing.
        Integer clickedId = view == null ? null : Integer.valueOf(view.getId());
        if (clickedId == null || clickedId.intValue() != R.id.llDelete) {
            // Rename, save and share all act on this same file.
            File file = this.file;
            if (clickedId == null || clickedId.intValue() != R.id.llRename) {
                if (clickedId == null || clickedId.intValue() != R.id.llSave) {
                    if (clickedId == null || clickedId.intValue() != R.id.llShare) {
                        // Any other ID, or a null view, leaves the sheet open.
                        return;
                    }
                    try {
                        // A file outside the paths configured for this provider authority makes
                        // getUriForFile throw IllegalArgumentException, and the share still
                        // proceeds with a null stream.
                        uri = FileProvider.getUriForFile(requireContext(), getString(R.string.file_provider), file);
                    } catch (IllegalArgumentException ignored) {
                        uri = null;
                    }
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType(Intrinsics.areEqual(FilesKt.getExtension(file), "pdf") ? "application/pdf" : "image/*");
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    startActivity(Intent.createChooser(intent, "Share Document"));
                } else {
                    // The progress dialog and the task both use the sheet's context, and the task
                    // keeps it to start SaveFileActivity when the copy ends.
                    ProgressDialogManager progressDialogManager = ActivityUtils.createProgressDialog(requireContext());
                    // THREAD_POOL_EXECUTOR runs the copy in parallel with other AsyncTasks instead
                    // of queueing it on the default serial executor.
                    new SaveFileTask(file, progressDialogManager, requireContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
                // Reached after both save and share, so the sheet closes in either case; for
                // share, the chooser is started first.
                dismiss();
            } else {
                // A fresh builder for each rename, stored on the sheet so RenameTextWatcher can
                // reach it.
                this.alertBuilder = new MaterialAlertDialogBuilder(requireContext());
                LayoutInflater inflater = LayoutInflater.from(requireContext());
                this.customDialogView = inflater.inflate(R.layout.dialog_rename_document, null, false);
                // The context captured next goes to the watcher and the confirm listener, which
                // keep using it after the sheet has closed.
                dismiss();
                Context context = requireContext();
                View dialogView = this.customDialogView;
                // Both customDialogView and alertBuilder were assigned just above, so these null
                // checks pass here.
                if (dialogView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("customAlertDialogView");
                    throw null;
                }
                // The result is cast without a null check, so the dialog layout must contain
                // name_text_field.
                TextInputLayout textInputLayout = (TextInputLayout) dialogView.findViewById(R.id.name_text_field);
                // Every ".ext" is removed, not only the final one: for "a.jpg.b.jpg" the extension
                // is "jpg" and the pre-filled name becomes "a.b".
                String baseName = StringsKt.replace(file.getName(), '.' + FilesKt.getExtension(file), "", false);
                EditText editText = textInputLayout.getEditText();
                Intrinsics.checkNotNull(editText);
                // The watcher is added only after this text is set, so the pre-filled name is not
                // checked until the user edits it.
                editText.setText(baseName);
                TextView textView = textInputLayout.getEditText();
                Intrinsics.checkNotNull(textView);
                // After each edit the watcher checks the typed name plus this file's extension
                // against the documents folder.
                textView.addTextChangedListener(new RenameTextWatcher(context, this, textInputLayout));
                MaterialAlertDialogBuilder builder = this.alertBuilder;
                if (builder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("materialAlertDialogBuilder");
                    throw null;
                }
                View contentView = this.customDialogView;
                if (contentView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("customAlertDialogView");
                    throw null;
                }
                builder.setView(contentView);
                builder.setTitle("Rename File");
                // The dialog cannot be closed by back or an outside tap, only by its two buttons.
                builder.setCancelable(false);
                // The confirm listener copies the file to the typed name in the documents folder
                // and deletes the original, or shows a toast if that name is taken.
                builder.setPositiveButton("Rename", new RenameConfirmListener(context, this, textInputLayout));
                DismissListener listener = new DismissListener();
                builder.setNegativeButton(android.R.string.cancel, listener);
                builder.create();
                MaterialAlertDialogBuilder shownBuilder = this.alertBuilder;
                if (shownBuilder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("materialAlertDialogBuilder");
                    throw null;
                }
                // show() builds the dialog from the builder's current settings and displays it.
                shownBuilder.show();
            }
        } else {
            // The sheet closes before the confirmation appears; the deletion itself happens only
            // in deleteListener.
            dismiss();
            ActivityUtils.showConfirmation(requireContext(), getString(R.string.confirmation), getString(R.string.delete_msg), getString(R.string.delete), getString(R.string.cancel), this.deleteListener);
        }
    }

    /**
     * Copies one file into the AIOScanner folder inside StorageDirs.documentsDir under external
     * storage. The copy runs on a background thread while the progress dialog is shown, and
     * SaveFileActivity is then opened on the copy. doInBackground returns the copy's absolute
     * path, or an empty string on failure.
     */
    public static final class SaveFileTask extends AsyncTask<Void, Void, String> {
        public final File file;
        /**
         * show and dismiss are both called with the same "SAVE" tag, before and after the copy.
         */
        public final ProgressDialogManager taskListener;
        /**
         * Kept only to start SaveFileActivity in onPostExecute.
         */
        public final Context context;

        public SaveFileTask(File file, ProgressDialogManager taskListener, Context context) {
            Intrinsics.checkNotNullParameter(file, "file");
            this.file = file;
            this.taskListener = taskListener;
            this.context = context;
        }

        @Override // android.os.AsyncTask
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground starts.
            this.taskListener.show("SAVE");
        }

        @Override // android.os.AsyncTask
        public String doInBackground(Void[] params) {
            Intrinsics.checkNotNullParameter(params, "p0");
            File saveDir = new File(new File(Environment.getExternalStorageDirectory(), StorageDirs.documentsDir), "AIOScanner");
            if (!saveDir.exists()) {
                // The folder is created on the first save; later saves find it already there.
                saveDir.mkdir();
            }
            File source = this.file;
            // The copy keeps the source name whenever that name is free in the folder.
            File target = new File(saveDir, source.getName());
            String absolutePath;
            String pathExpression;
            try {
                if (!target.exists()) {
                    // With overwrite set to false, copyTo throws if the target already exists;
                    // 8192 is the copy buffer size in bytes.
                    FilesKt.copyTo(source, target, false, 8192);
                    absolutePath = target.getAbsolutePath();
                    pathExpression = "to.absolutePath";
                } else {
                    boolean isPdf = Intrinsics.areEqual(FilesKt.getExtension(source), "pdf");
                    String name = source.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "file.name");
                    // The base name strips ".pdf" for PDF files and the file's own extension for
                    // anything else, then re-adds the real extension.
                    File fileNew = new File(saveDir, StringsKt.replace(name, isPdf ? ".pdf" : "." + FilesKt.getExtension(source), "", false) + '.' + FilesKt.getExtension(source));
                    // Worked example: with "scan.pdf" and "scan1.pdf" already present, fileNew
                    // starts as scan.pdf, then becomes scan1.pdf, then scan2.pdf, which is free
                    // and used.
                    int counter = 1;
                    // Append a counter to the base name until an unused file name is found
                    while (fileNew.exists()) {
                        // The source name and extension do not change inside the loop, so the
                        // candidates differ only by counter.
                        boolean isPdfInLoop = Intrinsics.areEqual(FilesKt.getExtension(source), "pdf");
                        String nameInLoop = source.getName();
                        Intrinsics.checkNotNullExpressionValue(nameInLoop, "file.name");
                        fileNew = new File(saveDir, new StringBuilder().append(StringsKt.replace(nameInLoop, isPdfInLoop ? ".pdf" : "." + FilesKt.getExtension(source), "", false)).append(counter).toString() + '.' + FilesKt.getExtension(source));
                        counter++;
                    }
                    // If another writer creates fileNew after the loop, the copy is skipped but
                    // its path is still returned.
                    if (!fileNew.exists()) {
                        FilesKt.copyTo(source, fileNew, false, 8192);
                    }
                    absolutePath = fileNew.getAbsolutePath();
                    pathExpression = "fileNew.absolutePath";
                }
            } catch (Exception e) {
                // An I/O error, such as full storage, gives the empty path, which opens nothing.
                e.printStackTrace();
                return "";
            }
            // absolutePath is assigned on both branches before this point, so the check passes.
            Intrinsics.checkNotNullExpressionValue(absolutePath, pathExpression);
            return absolutePath;
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(String path) {
            // doInBackground returns either a path or the empty string, never null.
            Intrinsics.checkNotNullParameter(path, "flag");
            // The progress dialog closes first, so it also closes when the copy failed.
            this.taskListener.dismiss("SAVE");
            // An empty path marks a failed copy, and nothing is opened.
            if (path.length() > 0) {
                File savedFile = new File(path);
                // The existence check means a copy that has since vanished opens nothing.
                if (savedFile.exists()) {
                    Intent intent = new Intent(this.context, SaveFileActivity.class);
                    // SaveFileActivity receives the saved copy's absolute path under the
                    // "filePath" key.
                    intent.putExtra("filePath", savedFile.getAbsolutePath());
                    this.context.startActivity(intent);
                }
            }
        }
    }
}
