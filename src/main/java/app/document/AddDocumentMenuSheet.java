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

/**
 * Bottom sheet with delete and share actions for one file. The file and the refresh callback are
 * fixed when it is constructed.
 */
public final class AddDocumentMenuSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public DocumentMenuBinding binding;
    /**
     * One listener instance serves every delete confirmation opened from this sheet.
     */
    public final DeleteConfirmListener deleteListener = new DeleteConfirmListener(this);
    public final File file;
    public final RefreshListener refresher;

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    public AddDocumentMenuSheet(File file2, RefreshListener iRefresh) {
        Intrinsics.checkNotNullParameter(iRefresh, "iRefresh");
        this.file = file2;
        this.refresher = iRefresh;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_add_document_menu_operation, viewGroup, false);
        // i always holds the ID being looked up, so the exception below names the first view
        // missing from the layout.
        int i = R.id.clDelete;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.clDelete);
        if (constraintLayout != null) {
            i = R.id.clSaveToGallery;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.clSaveToGallery);
            if (constraintLayout2 != null) {
                i = R.id.clShare;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.clShare);
                if (constraintLayout3 != null) {
                    i = R.id.ivDelete;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivDelete);
                    if (imageView != null) {
                        i = R.id.ivGallery;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivGallery);
                        if (imageView2 != null) {
                            i = R.id.ivShare;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivShare);
                            if (imageView3 != null) {
                                i = R.id.tvShare;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvShare);
                                if (textView != null) {
                                    LinearLayout linearLayout = (LinearLayout) inflate;
                                    // The binding keeps only the root and the delete and share
                                    // rows. The other lookups only make inflation fail early if
                                    // the layout lacks them.
                                    this.binding = new DocumentMenuBinding(linearLayout, constraintLayout, constraintLayout3);
                                    Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
                                    DocumentMenuBinding documentMenuBinding = this.binding;
                                    Intrinsics.checkNotNull(documentMenuBinding);
                                    documentMenuBinding.clDelete.setOnClickListener(this);
                                    DocumentMenuBinding documentMenuBinding2 = this.binding;
                                    Intrinsics.checkNotNull(documentMenuBinding2);
                                    documentMenuBinding2.clShare.setOnClickListener(this);
                                    return linearLayout;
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
        // Clicks are matched by view ID. A null view or any other ID does nothing and leaves the
        // sheet open.
        if (valueOf == null || valueOf.intValue() != R.id.clDelete) {
            if (valueOf != null && valueOf.intValue() == R.id.clShare) {
                try {
                    // getUriForFile throws IllegalArgumentException for a file outside the
                    // provider's configured paths. In that case the share goes out with a null
                    // stream.
                    uri = FileProvider.getUriForFile(requireContext(), getString(R.string.file_provider), this.file);
                } catch (IllegalArgumentException unused) {
                    uri = null;
                }
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
                // content URI.
                intent.setFlags(1);
                intent.putExtra("android.intent.extra.STREAM", uri);
                startActivity(Intent.createChooser(intent, "Share Document"));
                dismiss();
            }
        } else {
            // The sheet closes before the confirmation opens. The file is deleted only if the user
            // confirms, in deleteListener.
            dismiss();
            ActivityUtils.showConfirmation(requireContext(), getString(R.string.confirmation), getString(R.string.delete_msg), getString(R.string.delete), getString(R.string.cancel), this.deleteListener);
        }
    }
}
