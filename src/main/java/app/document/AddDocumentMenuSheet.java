/*
 * A bottom sheet that offers share and delete actions for one file. onCreateView inflates the menu
 * layout, checks that each expected child view is present, builds the binding from the root and
 * the two action rows, and registers the sheet itself as their click handler. onClick routes by
 * the clicked view's ID: share sends the file through a chooser, while delete dismisses the sheet
 * and shows a confirmation dialog. Confirming that dialog lets deleteListener delete the file and
 * call the refresher passed to the constructor.
 */
package app.document;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBindings;

import app.binding.DocumentMenuBinding;
import app.progress.ActivityUtils;

import com.mivovo.documentscanner.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class AddDocumentMenuSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView, and only after every required view has been found; it stays null
     * until then.
     */
    public DocumentMenuBinding binding;
    /**
     * Built at construction with a reference back to this sheet, so the confirmation dialog can
     * still reach file and refresher after the sheet is dismissed.
     */
    public final DeleteConfirmListener deleteListener = new DeleteConfirmListener(this);
    /**
     * The constructor checks only iRefresh for null, not file.
     */
    public final File file;
    public final RefreshListener refresher;

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    public AddDocumentMenuSheet(File file, RefreshListener iRefresh) {
        Intrinsics.checkNotNullParameter(iRefresh, "iRefresh");
        this.file = file;
        this.refresher = iRefresh;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        View root = inflater.inflate(R.layout.fragment_add_document_menu_operation, container, false);
        // missingId always holds the ID being looked up, so the exception below names the first view
        // missing from the layout.
        int missingId = R.id.clDelete;
        ConstraintLayout clDelete = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.clDelete);
        if (clDelete != null) {
            missingId = R.id.clSaveToGallery;
            ConstraintLayout clSaveToGallery = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.clSaveToGallery);
            if (clSaveToGallery != null) {
                missingId = R.id.clShare;
                ConstraintLayout clShare = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.clShare);
                if (clShare != null) {
                    missingId = R.id.ivDelete;
                    ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(root, R.id.ivDelete);
                    if (ivDelete != null) {
                        missingId = R.id.ivGallery;
                        ImageView ivGallery = (ImageView) ViewBindings.findChildViewById(root, R.id.ivGallery);
                        if (ivGallery != null) {
                            missingId = R.id.ivShare;
                            ImageView ivShare = (ImageView) ViewBindings.findChildViewById(root, R.id.ivShare);
                            if (ivShare != null) {
                                missingId = R.id.tvShare;
                                TextView tvShare = (TextView) ViewBindings.findChildViewById(root, R.id.tvShare);
                                if (tvShare != null) {
                                    // The root is cast to LinearLayout, so a layout whose root is
                                    // another view type fails here with ClassCastException.
                                    LinearLayout rootLayout = (LinearLayout) root;
                                    // Only the root and the delete and share rows go into the
                                    // binding; the other lookups serve only to confirm that the
                                    // layout is complete.
                                    this.binding = new DocumentMenuBinding(rootLayout, clDelete, clShare);
                                    Intrinsics.checkNotNullExpressionValue(rootLayout, "binding.root");
                                    this.binding.clDelete.setOnClickListener(this);
                                    this.binding.clShare.setOnClickListener(this);
                                    return rootLayout;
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
        // A null view gives a null ID, which matches neither branch, so the click is ignored and
        // the sheet stays open.
        Integer clickedId = view == null ? null : Integer.valueOf(view.getId());
        if (clickedId == null || clickedId.intValue() != R.id.clDelete) {
            if (clickedId != null && clickedId.intValue() == R.id.clShare) {
                try {
                    // If the file lies outside the paths configured for this provider authority,
                    // getUriForFile throws IllegalArgumentException, and the share still goes
                    // ahead with a null stream.
                    uri = FileProvider.getUriForFile(requireContext(), getString(R.string.file_provider), this.file);
                } catch (IllegalArgumentException ignored) {
                    uri = null;
                }
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extra.STREAM", uri);
                // The chooser lets the user pick the target app; the sheet closes only after the
                // chooser has been started.
                startActivity(Intent.createChooser(intent, "Share Document"));
                dismiss();
            }
        } else {
            // The sheet closes before the dialog appears; the dialog's buttons decide the outcome,
            // and only deleteListener deletes anything.
            dismiss();
            ActivityUtils.showConfirmation(requireContext(), getString(R.string.confirmation), getString(R.string.delete_msg), getString(R.string.delete), getString(R.string.cancel), this.deleteListener);
        }
    }
}
