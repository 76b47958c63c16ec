package app.document;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.mivovo.documentscanner.R;
import com.mivovo.documentscanner.activity.ScanBarcodeActivity;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import databinding.QrContentBinding;
import databinding.ResultBinding;
import listeners.CompletionCallback;
import util.ViewUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class QrResultFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public final Detector.Detections<Barcode> detections;
    /**
     * barcodes is null until onCreateView assigns it. Each later read checks it again and, when it
     * is null, calls Intrinsics.throwUninitializedPropertyAccessException("barcodes"). If that call returns, throw null raises a
     * NullPointerException.
     */
    public SparseArray<Barcode> barcodes;
    /**
     * binding is rebuilt on every onCreateView. Each new view hierarchy therefore gets a fresh,
     * empty llScannerResult and shows no content from an earlier one.
     */
    public ResultBinding binding;
    public final CompletionCallback host;
    public String resultText;

    /**
     * The scan result and host are set here and never replaced. There is no no-argument
     * constructor, so instances come only from this one. Assigning iClose to host compiles only
     * because ScanBarcodeActivity is a CompletionCallback.
     */
    public QrResultFragment(Detector.Detections<Barcode> scanResult, ScanBarcodeActivity iClose) {
        super();
        Intrinsics.checkNotNullParameter(iClose, "iClose");
        this.detections = scanResult;
        this.host = iClose;
        // Only the branches for the values 2, 6, 7, 8 and 11 assign resultText. For every other
        // value, including 1, it keeps this empty string, and share and copy use "".
        this.resultText = "";
    }

    /**
     * DialogFragment builds its dialog with the theme from getTheme(), so the bottom sheet uses
     * BottomSheetDialogTheme.
     */
    @Override
    public final int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because a fragment returns its view from onCreateView and the
        // framework adds it to the container.
        View inflate = layoutInflater.inflate(R.layout.fragment_qr_scanner, viewGroup, false);
        // Each lookup stores its id in i before it runs. If the lookup returns null, the exception
        // at the end names the first view that was not found. For example, a layout without llCopy
        // stops at that check with i equal to R.id.llCopy. The message then ends in the name from
        // getResourceName, in the form package:id/llCopy. Every check nests the rest, so nothing
        // is looked up after the first miss.
        int i = R.id.clHeader;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.clHeader);
        if (constraintLayout != null) {
            i = R.id.ivDocTypeIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivDocTypeIcon);
            if (imageView != null) {
                i = R.id.ivScannerType;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivScannerType);
                if (imageView2 != null) {
                    i = R.id.llClose;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llClose);
                    if (linearLayout != null) {
                        i = R.id.llCopy;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llCopy);
                        if (linearLayout2 != null) {
                            i = R.id.llScannerResult;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llScannerResult);
                            if (linearLayout3 != null) {
                                i = R.id.llScannerType;
                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llScannerType);
                                if (linearLayout4 != null) {
                                    i = R.id.llShare;
                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llShare);
                                    if (linearLayout5 != null) {
                                        i = R.id.llTop;
                                        LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llTop);
                                        if (linearLayout6 != null) {
                                            i = R.id.llTopMenu;
                                            LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llTopMenu);
                                            if (linearLayout7 != null) {
                                                i = R.id.tvFileName;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvFileName);
                                                if (textView2 != null) {
                                                    i = R.id.tvScannerType;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvScannerType);
                                                    if (textView3 != null) {
                                                        i = R.id.view1;
                                                        View findChild = ViewBindings.findChildViewById(inflate, R.id.view1);
                                                        if (findChild != null) {
                                                            i = R.id.view2;
                                                            View findChild2 = ViewBindings.findChildViewById(inflate, R.id.view2);
                                                            if (findChild2 != null) {
                                                                // The root of fragment_qr_scanner must be a
                                                                // LinearLayout, or this cast throws
                                                                // ClassCastException. This same object is stored in
                                                                // the binding and returned.
                                                                LinearLayout linearLayout8 = (LinearLayout) inflate;
                                                                this.binding = new ResultBinding(linearLayout8, constraintLayout, imageView, imageView2, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, textView2, textView3, findChild, findChild2);
                                                                Intrinsics.checkNotNullExpressionValue(linearLayout8, "binding.root");
                                                                // All four buttons send their clicks to this
                                                                // fragment's onClick, which tells them apart by view
                                                                // id.
                                                                ResultBinding resultBinding = this.binding;
                                                                Intrinsics.checkNotNull(resultBinding);
                                                                ((LinearLayout) resultBinding.llScannerType).setOnClickListener(this);
                                                                ResultBinding resultBinding2 = this.binding;
                                                                Intrinsics.checkNotNull(resultBinding2);
                                                                ((LinearLayout) resultBinding2.llCopy).setOnClickListener(this);
                                                                ResultBinding resultBinding3 = this.binding;
                                                                Intrinsics.checkNotNull(resultBinding3);
                                                                ((LinearLayout) resultBinding3.llClose).setOnClickListener(this);
                                                                ResultBinding resultBinding4 = this.binding;
                                                                Intrinsics.checkNotNull(resultBinding4);
                                                                ((LinearLayout) resultBinding4.llShare).setOnClickListener(this);
                                                                // barcodes points at the same SparseArray object
                                                                // that the scan result holds. Assigning a field
                                                                // reference makes no copy, so this method and
                                                                // onClick both read the scan result's current items.
                                                                SparseArray<Barcode> sparseArray = this.detections.getDetectedItems();
                                                                Intrinsics.checkNotNullExpressionValue(sparseArray, "detections.detectedItems");
                                                                this.barcodes = sparseArray;
                                                                // With no detected items, nothing is added to
                                                                // llScannerResult and the header keeps the values
                                                                // from the layout. resultText stays empty and the
                                                                // view is returned as it is. When there are items,
                                                                // only index 0 is ever shown. For a SparseArray,
                                                                // valueAt(0) is the entry with the smallest key.
                                                                if (sparseArray.size() > 0) {
                                                                    SparseArray<Barcode> sparseArray2 = this.barcodes;
                                                                    if (sparseArray2 != null) {
                                                                        // Content type of the first detected barcode
                                                                        int i2 = sparseArray2.valueAt(0).valueFormat;
                                                                        // Only the values 1, 2, 6, 7, 8 and 11 with an sms part add
                                                                        // a view to llScannerResult. Any other value adds nothing and
                                                                        // leaves tvScannerType and ivScannerType as the
                                                                        // layout sets them. It returns through the shared
                                                                        // return below.
                                                                        if (i2 == 1) {
                                                                            ResultBinding resultBinding5 = this.binding;
                                                                            Intrinsics.checkNotNull(resultBinding5);
                                                                            ((TextView) resultBinding5.tvScannerType).setText(getString(R.string.contact));
                                                                            ResultBinding resultBinding6 = this.binding;
                                                                            Intrinsics.checkNotNull(resultBinding6);
                                                                            ((ImageView) resultBinding6.ivScannerType).setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_mail));
                                                                            // The contact layout is inflated with no parent and
                                                                            // then added to llScannerResult. Its root must be a
                                                                            // ScrollView, because it is cast to one before it is
                                                                            // added.
                                                                            View inflate2 = getLayoutInflater().inflate(R.layout.layout_contact_qr, (ViewGroup) null, false);
                                                                            int i3 = R.id.clEmail;
                                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate2, R.id.clEmail);
                                                                            if (constraintLayout2 != null) {
                                                                                i3 = R.id.labelAddress;
                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.labelAddress);
                                                                                if (textView4 != null) {
                                                                                    i3 = R.id.labelCompany;
                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.labelCompany);
                                                                                    if (textView5 != null) {
                                                                                        i3 = R.id.labelContact;
                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.labelContact);
                                                                                        if (textView6 != null) {
                                                                                            i3 = R.id.labelEmail;
                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.labelEmail);
                                                                                            if (textView7 != null) {
                                                                                                i3 = R.id.labelName;
                                                                                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate2, R.id.labelName);
                                                                                                if (textView != null) {
                                                                                                    i3 = R.id.labelWebsite;
                                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.labelWebsite);
                                                                                                    if (textView8 != null) {
                                                                                                        i3 = R.id.llAddress;
                                                                                                        LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(inflate2, R.id.llAddress);
                                                                                                        if (linearLayout9 != null) {
                                                                                                            i3 = R.id.llCompany;
                                                                                                            LinearLayout linearLayout10 = (LinearLayout) ViewBindings.findChildViewById(inflate2, R.id.llCompany);
                                                                                                            if (linearLayout10 != null) {
                                                                                                                i3 = R.id.llContact;
                                                                                                                LinearLayout linearLayout11 = (LinearLayout) ViewBindings.findChildViewById(inflate2, R.id.llContact);
                                                                                                                if (linearLayout11 != null) {
                                                                                                                    i3 = R.id.llEmail;
                                                                                                                    LinearLayout linearLayout12 = (LinearLayout) ViewBindings.findChildViewById(inflate2, R.id.llEmail);
                                                                                                                    if (linearLayout12 != null) {
                                                                                                                        i3 = R.id.llName;
                                                                                                                        LinearLayout linearLayout13 = (LinearLayout) ViewBindings.findChildViewById(inflate2, R.id.llName);
                                                                                                                        if (linearLayout13 != null) {
                                                                                                                            i3 = R.id.llWebsite;
                                                                                                                            LinearLayout linearLayout14 = (LinearLayout) ViewBindings.findChildViewById(inflate2, R.id.llWebsite);
                                                                                                                            if (linearLayout14 != null) {
                                                                                                                                i3 = R.id.tvAddress;
                                                                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tvAddress);
                                                                                                                                if (textView9 != null) {
                                                                                                                                    i3 = R.id.tvCompany;
                                                                                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tvCompany);
                                                                                                                                    if (textView10 != null) {
                                                                                                                                        i3 = R.id.tvContact;
                                                                                                                                        TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tvContact);
                                                                                                                                        if (textView11 != null) {
                                                                                                                                            i3 = R.id.tvEmail;
                                                                                                                                            TextView textView12 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tvEmail);
                                                                                                                                            if (textView12 != null) {
                                                                                                                                                i3 = R.id.tvName;
                                                                                                                                                TextView textView13 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tvName);
                                                                                                                                                if (textView13 != null) {
                                                                                                                                                    i3 = R.id.tvWebsite;
                                                                                                                                                    TextView textView14 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tvWebsite);
                                                                                                                                                    if (textView14 != null) {
                                                                                                                                                        // All twenty lookups above succeeded. Only the tv
                                                                                                                                                        // views are filled below; the label and row views
                                                                                                                                                        // are checked for presence only.
                                                                                                                                                        ScrollView scrollView = (ScrollView) inflate2;
                                                                                                                                                        ResultBinding resultBinding7 = this.binding;
                                                                                                                                                        Intrinsics.checkNotNull(resultBinding7);
                                                                                                                                                        ((LinearLayout) resultBinding7.llScannerResult).addView(scrollView);
                                                                                                                                                        SparseArray<Barcode> sparseArray3 = this.barcodes;
                                                                                                                                                        if (sparseArray3 != null) {
                                                                                                                                                            // tvName shows the contactInfo.name.formattedName of the
                                                                                                                                                            // barcode at index 0. It is the same chain that
                                                                                                                                                            // onClick sends as the name extra.
                                                                                                                                                            textView13.setText(sparseArray3.valueAt(0).contactInfo.name.formattedName);
                                                                                                                                                            SparseArray<Barcode> sparseArray4 = this.barcodes;
                                                                                                                                                            if (sparseArray4 != null) {
                                                                                                                                                                Barcode.Phone[] phoneArr = sparseArray4.valueAt(0).contactInfo.phones;
                                                                                                                                                                Intrinsics.checkNotNullExpressionValue(phoneArr, "barcodes.valueAt(0).contactInfo.phones");
                                                                                                                                                                String str = "";
                                                                                                                                                                // Phones are joined in array order with ", " between
                                                                                                                                                                // them, so ["111", "222"] becomes "111, 222". An
                                                                                                                                                                // empty array leaves tvContact set to "".
                                                                                                                                                                if (!(phoneArr.length == 0)) {
                                                                                                                                                                    SparseArray<Barcode> sparseArray5 = this.barcodes;
                                                                                                                                                                    if (sparseArray5 == null) {
                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    for (Barcode.Phone phone : sparseArray5.valueAt(0).contactInfo.phones) {
                                                                                                                                                                        str = str.length() > 0 ? str + ", " + phone.number : phone.number.toString();
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                                textView11.setText(str);
                                                                                                                                                                SparseArray<Barcode> sparseArray6 = this.barcodes;
                                                                                                                                                                if (sparseArray6 != null) {
                                                                                                                                                                    Barcode.Email[] emailArr = sparseArray6.valueAt(0).contactInfo.emails;
                                                                                                                                                                    Intrinsics.checkNotNullExpressionValue(emailArr, "barcodes.valueAt(0).contactInfo.emails");
                                                                                                                                                                    String str2 = "";
                                                                                                                                                                    // Emails are joined the same way as phones, in array
                                                                                                                                                                    // order with ", ". An empty array leaves tvEmail set
                                                                                                                                                                    // to "".
                                                                                                                                                                    if (!(emailArr.length == 0)) {
                                                                                                                                                                        SparseArray<Barcode> sparseArray7 = this.barcodes;
                                                                                                                                                                        if (sparseArray7 != null) {
                                                                                                                                                                            for (Barcode.Email email : sparseArray7.valueAt(0).contactInfo.emails) {
                                                                                                                                                                                str2 = str2.length() > 0 ? str2 + ", " + email.address : email.address.toString();
                                                                                                                                                                            }
                                                                                                                                                                        } else {
                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                                                                                                            throw null;
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                    textView12.setText(str2);
                                                                                                                                                                    // tvCompany shows two values joined by one space.
                                                                                                                                                                    // They are the same pair that onClick sends as the
                                                                                                                                                                    // company and job_title extras. For example, "X" and
                                                                                                                                                                    // "Y" give "X Y".
                                                                                                                                                                    StringBuilder sb = new StringBuilder();
                                                                                                                                                                    SparseArray<Barcode> sparseArray8 = this.barcodes;
                                                                                                                                                                    if (sparseArray8 != null) {
                                                                                                                                                                        sb.append(sparseArray8.valueAt(0).contactInfo.organization);
                                                                                                                                                                        sb.append(' ');
                                                                                                                                                                        SparseArray<Barcode> sparseArray9 = this.barcodes;
                                                                                                                                                                        if (sparseArray9 != null) {
                                                                                                                                                                            sb.append(sparseArray9.valueAt(0).contactInfo.title);
                                                                                                                                                                            textView10.setText(sb.toString());
                                                                                                                                                                            SparseArray<Barcode> sparseArray10 = this.barcodes;
                                                                                                                                                                            if (sparseArray10 != null) {
                                                                                                                                                                                String[] strArr = sparseArray10.valueAt(0).contactInfo.urls;
                                                                                                                                                                                Intrinsics.checkNotNullExpressionValue(strArr, "barcodes.valueAt(0).contactInfo.urls");
                                                                                                                                                                                String str3 = "";
                                                                                                                                                                                // The first URL is taken as it is, and each later
                                                                                                                                                                                // one is passed to string concatenation with the running text
                                                                                                                                                                                // and ", ". An empty array leaves tvWebsite set to
                                                                                                                                                                                // "".
                                                                                                                                                                                if (!(strArr.length == 0)) {
                                                                                                                                                                                    SparseArray<Barcode> sparseArray11 = this.barcodes;
                                                                                                                                                                                    if (sparseArray11 != null) {
                                                                                                                                                                                        for (String str4 : sparseArray11.valueAt(0).contactInfo.urls) {
                                                                                                                                                                                            str3 = str3.length() > 0 ? str3 + ", " + str4 : str4.toString();
                                                                                                                                                                                        }
                                                                                                                                                                                    } else {
                                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                                                                                                                        throw null;
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                                textView14.setText(str3);
                                                                                                                                                                                SparseArray<Barcode> sparseArray12 = this.barcodes;
                                                                                                                                                                                if (sparseArray12 != null) {
                                                                                                                                                                                    Barcode.Address[] addressArr = sparseArray12.valueAt(0).contactInfo.addresses;
                                                                                                                                                                                    Intrinsics.checkNotNullExpressionValue(addressArr, "barcodes.valueAt(0).contactInfo.addresses");
                                                                                                                                                                                    String str5 = "";
                                                                                                                                                                                    // All lines of all addresses are folded, in order,
                                                                                                                                                                                    // into one running string for tvAddress. The first
                                                                                                                                                                                    // line is taken as it is, and each later line is
                                                                                                                                                                                    // passed to string concatenation with the running text and ", ".
                                                                                                                                                                                    // An address whose line array is empty adds nothing.
                                                                                                                                                                                    // An empty address array leaves tvAddress set to "".
                                                                                                                                                                                    if (!(addressArr.length == 0)) {
                                                                                                                                                                                        SparseArray<Barcode> sparseArray13 = this.barcodes;
                                                                                                                                                                                        if (sparseArray13 != null) {
                                                                                                                                                                                            for (Barcode.Address address : sparseArray13.valueAt(0).contactInfo.addresses) {
                                                                                                                                                                                                String[] strArr2 = address.addressLines;
                                                                                                                                                                                                Intrinsics.checkNotNullExpressionValue(strArr2, "address.addressLines");
                                                                                                                                                                                                if (!(strArr2.length == 0)) {
                                                                                                                                                                                                    for (String str6 : address.addressLines) {
                                                                                                                                                                                                        str5 = str5.length() > 0 ? str5 + ", " + str6 : str6.toString();
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        } else {
                                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                                                                                                                            throw null;
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                    textView9.setText(str5);
                                                                                                                                                                                    return linearLayout8;
                                                                                                                                                                                }
                                                                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                                                                                                                throw null;
                                                                                                                                                                            }
                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                                                                                                            throw null;
                                                                                                                                                                        }
                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                                                                                                    throw null;
                                                                                                                                                                }
                                                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                                                                                                throw null;
                                                                                                                                                            }
                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                                                                                            throw null;
                                                                                                                                                        }
                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                                                                                        throw null;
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
                                                                                    }
                                                                                }
                                                                            }
                                                                            // This is reached only when a lookup in the contact
                                                                            // layout returned null. i3 holds that view's id and
                                                                            // is copied into i so the message names it. The name
                                                                            // is resolved through inflate2's resources.
                                                                            i = i3;
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i)));
                                                                        } else if (i2 == 2) {
                                                                            StringBuilder sb2 = new StringBuilder();
                                                                            sb2.append("Email To : ");
                                                                            SparseArray<Barcode> sparseArray14 = this.barcodes;
                                                                            if (sparseArray14 != null) {
                                                                                sb2.append(sparseArray14.valueAt(0).email.address);
                                                                                sb2.append("\n Subject : ");
                                                                                SparseArray<Barcode> sparseArray15 = this.barcodes;
                                                                                if (sparseArray15 != null) {
                                                                                    sb2.append(sparseArray15.valueAt(0).email.subject);
                                                                                    sb2.append("\nMessage Body : ");
                                                                                    SparseArray<Barcode> sparseArray16 = this.barcodes;
                                                                                    if (sparseArray16 != null) {
                                                                                        sb2.append(sparseArray16.valueAt(0).email.body);
                                                                                        sb2.append('\n');
                                                                                        this.resultText = sb2.toString();
                                                                                        ResultBinding resultBinding8 = this.binding;
                                                                                        Intrinsics.checkNotNull(resultBinding8);
                                                                                        ((TextView) resultBinding8.tvScannerType).setText(getString(R.string.emaillabel));
                                                                                        ResultBinding resultBinding9 = this.binding;
                                                                                        Intrinsics.checkNotNull(resultBinding9);
                                                                                        ((ImageView) resultBinding9.ivScannerType).setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_mail));
                                                                                        // The QrContent root is cast to ScrollView before it
                                                                                        // is added. Each value that uses this binding adds
                                                                                        // exactly one such view to llScannerResult.
                                                                                        QrContentBinding inflate3 = QrContentBinding.inflate(getLayoutInflater());
                                                                                        ResultBinding resultBinding10 = this.binding;
                                                                                        Intrinsics.checkNotNull(resultBinding10);
                                                                                        ((LinearLayout) resultBinding10.llScannerResult).addView((ScrollView) inflate3.root);
                                                                                        // For value 2, tvValue takes the address, tvMessage
                                                                                        // the body and tvSubject the subject. The layout's
                                                                                        // own labels are left unchanged.
                                                                                        TextView textView15 = (TextView) inflate3.tvValue;
                                                                                        SparseArray<Barcode> sparseArray17 = this.barcodes;
                                                                                        if (sparseArray17 != null) {
                                                                                            textView15.setText(sparseArray17.valueAt(0).email.address);
                                                                                            TextView textView16 = (TextView) inflate3.tvMessage;
                                                                                            SparseArray<Barcode> sparseArray18 = this.barcodes;
                                                                                            if (sparseArray18 != null) {
                                                                                                textView16.setText(sparseArray18.valueAt(0).email.body);
                                                                                                TextView textView17 = (TextView) inflate3.tvSubject;
                                                                                                SparseArray<Barcode> sparseArray19 = this.barcodes;
                                                                                                if (sparseArray19 != null) {
                                                                                                    textView17.setText(sparseArray19.valueAt(0).email.subject);
                                                                                                } else {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                                    throw null;
                                                                                                }
                                                                                            } else {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                                throw null;
                                                                                            }
                                                                                        } else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                            throw null;
                                                                                        }
                                                                                    } else {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                        throw null;
                                                                                    }
                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                    throw null;
                                                                                }
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                throw null;
                                                                            }
                                                                        } else if (i2 != 6) {
                                                                            if (i2 != 7) {
                                                                                if (i2 != 8) {
                                                                                    // Value 11 builds the same "Phone Number : ...\n
                                                                                    // Message : ...\n" text and the same rows as value
                                                                                    // 6, reading the same fields of sms. The only
                                                                                    // difference is that its view is added before the
                                                                                    // text is built. onClick has no action for 11, so
                                                                                    // its scanner-type button only reaches dismiss().
                                                                                    // A calendar event carries no sms part, so it adds
                                                                                    // nothing, as other values without a view.
                                                                                    if (i2 == 11 && sparseArray2.valueAt(0).sms != null) {
                                                                                        QrContentBinding inflate4 = QrContentBinding.inflate(getLayoutInflater());
                                                                                        ResultBinding resultBinding11 = this.binding;
                                                                                        Intrinsics.checkNotNull(resultBinding11);
                                                                                        ((LinearLayout) resultBinding11.llScannerResult).addView((ScrollView) inflate4.root);
                                                                                        StringBuilder sb3 = new StringBuilder();
                                                                                        // For example, number 12345 and message Hi give
                                                                                        // "Phone Number : 12345\n Message : Hi\n". The
                                                                                        // trailing newline is part of what share and copy
                                                                                        // send.
                                                                                        sb3.append("Phone Number : ");
                                                                                        SparseArray<Barcode> sparseArray20 = this.barcodes;
                                                                                        if (sparseArray20 == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                            throw null;
                                                                                        }
                                                                                        sb3.append(sparseArray20.valueAt(0).sms.phoneNumber);
                                                                                        sb3.append("\n Message : ");
                                                                                        SparseArray<Barcode> sparseArray21 = this.barcodes;
                                                                                        if (sparseArray21 != null) {
                                                                                            sb3.append(sparseArray21.valueAt(0).sms.message);
                                                                                            sb3.append('\n');
                                                                                            this.resultText = sb3.toString();
                                                                                            ResultBinding resultBinding12 = this.binding;
                                                                                            Intrinsics.checkNotNull(resultBinding12);
                                                                                            ((TextView) resultBinding12.tvScannerType).setText(getString(R.string.messagelable));
                                                                                            ResultBinding resultBinding13 = this.binding;
                                                                                            Intrinsics.checkNotNull(resultBinding13);
                                                                                            ((ImageView) resultBinding13.ivScannerType).setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_mail));
                                                                                            ((TextView) inflate4.labelEmail).setText(getString(R.string.phone_number));
                                                                                            ((TextView) inflate4.labelMessage).setText(getString(R.string.message));
                                                                                            // The number goes in tvValue and the message in
                                                                                            // tvSubject. tvMessage is hidden, so only those two
                                                                                            // value rows show text.
                                                                                            TextView textView18 = (TextView) inflate4.tvValue;
                                                                                            SparseArray<Barcode> sparseArray22 = this.barcodes;
                                                                                            if (sparseArray22 != null) {
                                                                                                textView18.setText(sparseArray22.valueAt(0).sms.phoneNumber);
                                                                                                TextView textView19 = (TextView) inflate4.tvSubject;
                                                                                                SparseArray<Barcode> sparseArray23 = this.barcodes;
                                                                                                if (sparseArray23 != null) {
                                                                                                    textView19.setText(sparseArray23.valueAt(0).sms.message);
                                                                                                    TextView textView20 = (TextView) inflate4.tvMessage;
                                                                                                    Intrinsics.checkNotNullExpressionValue(textView20, "bindingQr.tvMessage");
                                                                                                    ViewUtils.hide(textView20);
                                                                                                } else {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                                    throw null;
                                                                                                }
                                                                                            } else {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                                throw null;
                                                                                            }
                                                                                        } else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                            throw null;
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    // For value 8, the header gets the open_url label
                                                                                    // and the ic_url icon. Only the value row stays
                                                                                    // visible, because the message and subject rows are
                                                                                    // hidden below.
                                                                                    ResultBinding resultBinding14 = this.binding;
                                                                                    Intrinsics.checkNotNull(resultBinding14);
                                                                                    ((TextView) resultBinding14.tvScannerType).setText(getString(R.string.open_url));
                                                                                    ResultBinding resultBinding15 = this.binding;
                                                                                    Intrinsics.checkNotNull(resultBinding15);
                                                                                    ((ImageView) resultBinding15.ivScannerType).setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_url));
                                                                                    QrContentBinding inflate5 = QrContentBinding.inflate(getLayoutInflater());
                                                                                    ResultBinding resultBinding16 = this.binding;
                                                                                    Intrinsics.checkNotNull(resultBinding16);
                                                                                    ((LinearLayout) resultBinding16.llScannerResult).addView((ScrollView) inflate5.root);
                                                                                    ((TextView) inflate5.labelEmail).setText(getString(R.string.url));
                                                                                    // For value 8, resultText is "URL : " followed by
                                                                                    // the displayValue, so "abc" becomes "URL : abc".
                                                                                    // The tappable text below shows displayValue without the
                                                                                    // prefix.
                                                                                    StringBuilder sb4 = new StringBuilder();
                                                                                    sb4.append("URL : ");
                                                                                    SparseArray<Barcode> sparseArray24 = this.barcodes;
                                                                                    if (sparseArray24 != null) {
                                                                                        sb4.append(sparseArray24.valueAt(0).displayValue);
                                                                                        this.resultText = sb4.toString();
                                                                                        SparseArray<Barcode> sparseArray25 = this.barcodes;
                                                                                        if (sparseArray25 != null) {
                                                                                            String str7 = sparseArray25.valueAt(0).displayValue;
                                                                                            // The underline covers the whole display value, from
                                                                                            // 0 to its length, with flags 0.
                                                                                            SpannableString spannableString = new SpannableString(str7);
                                                                                            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                                                                                            TextView textView21 = (TextView) inflate5.tvValue;
                                                                                            textView21.setText(spannableString);
                                                                                            Context context = requireContext();
                                                                                            textView21.setTextColor(ContextCompat.getColor(context, R.color.blue));
                                                                                            // A tap on the value text goes to
                                                                                            // BarcodeOpenListener. This is separate from the
                                                                                            // llScannerType action in onClick, which for value 8
                                                                                            // also opens displayValue.
                                                                                            textView21.setOnClickListener(new BarcodeOpenListener(this));
                                                                                            LinearLayout linearLayout15 = (LinearLayout) inflate5.llMessage;
                                                                                            Intrinsics.checkNotNullExpressionValue(linearLayout15, "bindingQr.llMessage");
                                                                                            ViewUtils.hide(linearLayout15);
                                                                                            LinearLayout linearLayout16 = (LinearLayout) inflate5.llSubject;
                                                                                            Intrinsics.checkNotNullExpressionValue(linearLayout16, "bindingQr.llSubject");
                                                                                            ViewUtils.hide(linearLayout16);
                                                                                        } else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                            throw null;
                                                                                        }
                                                                                    } else {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                        throw null;
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                // For value 7, resultText is the displayValue
                                                                                // with no prefix, so "abc" is shared and copied as
                                                                                // "abc".
                                                                                QrContentBinding inflate6 = QrContentBinding.inflate(getLayoutInflater());
                                                                                ResultBinding resultBinding17 = this.binding;
                                                                                Intrinsics.checkNotNull(resultBinding17);
                                                                                ((LinearLayout) resultBinding17.llScannerResult).addView((ScrollView) inflate6.root);
                                                                                SparseArray<Barcode> sparseArray26 = this.barcodes;
                                                                                if (sparseArray26 != null) {
                                                                                    String str8 = sparseArray26.valueAt(0).displayValue;
                                                                                    Intrinsics.checkNotNullExpressionValue(str8, "barcodes.valueAt(0).displayValue");
                                                                                    this.resultText = str8;
                                                                                    TextView textView22 = (TextView) inflate6.tvValue;
                                                                                    textView22.setText(str8);
                                                                                    // Style 3 is Typeface.BOLD_ITALIC, applied on top of
                                                                                    // the text view's current typeface.
                                                                                    textView22.setTypeface(textView22.getTypeface(), 3);
                                                                                    TextView textView23 = (TextView) inflate6.labelEmail;
                                                                                    Intrinsics.checkNotNullExpressionValue(textView23, "bindingQr.labelEmail");
                                                                                    ViewUtils.hide(textView23);
                                                                                    LinearLayout linearLayout17 = (LinearLayout) inflate6.llMessage;
                                                                                    Intrinsics.checkNotNullExpressionValue(linearLayout17, "bindingQr.llMessage");
                                                                                    ViewUtils.hide(linearLayout17);
                                                                                    LinearLayout linearLayout18 = (LinearLayout) inflate6.llSubject;
                                                                                    Intrinsics.checkNotNullExpressionValue(linearLayout18, "bindingQr.llSubject");
                                                                                    ViewUtils.hide(linearLayout18);
                                                                                    ResultBinding resultBinding18 = this.binding;
                                                                                    Intrinsics.checkNotNull(resultBinding18);
                                                                                    // The scanner-type button is hidden for value 7
                                                                                    // because onClick has no action for this value. A
                                                                                    // tap there would only reach dismiss().
                                                                                    LinearLayout linearLayout19 = (LinearLayout) resultBinding18.llScannerType;
                                                                                    Intrinsics.checkNotNullExpressionValue(linearLayout19, "binding.llScannerType");
                                                                                    ViewUtils.hide(linearLayout19);
                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                    throw null;
                                                                                }
                                                                            }
                                                                        } else {
                                                                            // Value 6 shows the messagelable header and the
                                                                            // ic_mail icon. Its text and rows are built exactly
                                                                            // as for value 11.
                                                                            StringBuilder sb5 = new StringBuilder();
                                                                            sb5.append("Phone Number : ");
                                                                            SparseArray<Barcode> sparseArray27 = this.barcodes;
                                                                            if (sparseArray27 != null) {
                                                                                sb5.append(sparseArray27.valueAt(0).sms.phoneNumber);
                                                                                sb5.append("\n Message : ");
                                                                                SparseArray<Barcode> sparseArray28 = this.barcodes;
                                                                                if (sparseArray28 != null) {
                                                                                    sb5.append(sparseArray28.valueAt(0).sms.message);
                                                                                    sb5.append('\n');
                                                                                    this.resultText = sb5.toString();
                                                                                    ResultBinding resultBinding19 = this.binding;
                                                                                    Intrinsics.checkNotNull(resultBinding19);
                                                                                    ((TextView) resultBinding19.tvScannerType).setText(getString(R.string.messagelable));
                                                                                    ResultBinding resultBinding20 = this.binding;
                                                                                    Intrinsics.checkNotNull(resultBinding20);
                                                                                    ((ImageView) resultBinding20.ivScannerType).setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_mail));
                                                                                    QrContentBinding inflate7 = QrContentBinding.inflate(getLayoutInflater());
                                                                                    ResultBinding resultBinding21 = this.binding;
                                                                                    Intrinsics.checkNotNull(resultBinding21);
                                                                                    ((LinearLayout) resultBinding21.llScannerResult).addView((ScrollView) inflate7.root);
                                                                                    ((TextView) inflate7.labelEmail).setText(getString(R.string.phone_number));
                                                                                    ((TextView) inflate7.labelMessage).setText(getString(R.string.message));
                                                                                    TextView textView24 = (TextView) inflate7.tvValue;
                                                                                    SparseArray<Barcode> sparseArray29 = this.barcodes;
                                                                                    if (sparseArray29 != null) {
                                                                                        textView24.setText(sparseArray29.valueAt(0).sms.phoneNumber);
                                                                                        TextView textView25 = (TextView) inflate7.tvSubject;
                                                                                        SparseArray<Barcode> sparseArray30 = this.barcodes;
                                                                                        if (sparseArray30 != null) {
                                                                                            textView25.setText(sparseArray30.valueAt(0).sms.message);
                                                                                            TextView textView26 = (TextView) inflate7.tvMessage;
                                                                                            Intrinsics.checkNotNullExpressionValue(textView26, "bindingQr.tvMessage");
                                                                                            ViewUtils.hide(textView26);
                                                                                        } else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                            throw null;
                                                                                        }
                                                                                    } else {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                        throw null;
                                                                                    }
                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                    throw null;
                                                                                }
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                throw null;
                                                                            }
                                                                        }
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                        throw null;
                                                                    }
                                                                }
                                                                return linearLayout8;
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
        // This is reached only when a header lookup returned null, and i still holds that view's
        // id. No listener has been set and barcodes has not been assigned at this point.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * This method handles the four buttons registered in onCreateView and tells them apart by view
     * id. Share and copy both fall through to the dismiss() at the end. Scanner type runs its action
     * and then dismiss(). Close runs dismiss() and then notifies host. A null view or any other id returns
     * without doing anything.
     */
    @Override
    public final void onClick(View view) {
        // A null view gives a null viewId. Every check below then fails, and the method returns at
        // the close check without calling dismiss().
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId != null && viewId.intValue() == R.id.llShare) {
            // Toast length 0 is Toast.LENGTH_SHORT. The toast shows the shared text itself, which
            // is empty when resultText was never assigned.
            Toast.makeText(requireContext(), this.resultText, 0).show();
            // This is an ACTION_SEND of text/plain with resultText as EXTRA_TEXT. It is wrapped in
            // a chooser so the user picks the target each time.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", this.resultText);
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, "Share Information"));
        } else {
            if (viewId != null && viewId.intValue() == R.id.llCopy) {
                // "clipboard" is the Context.CLIPBOARD_SERVICE name. The clip is set only when the
                // manager is not null.
                ClipboardManager clipboardManager = (ClipboardManager) requireContext().getSystemService("clipboard");
                ClipData newPlainText = ClipData.newPlainText("label", this.resultText);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(newPlainText);
                }
                Toast.makeText(requireContext(), "Copied Successfully", 0).show();
            } else {
                if (viewId != null && viewId.intValue() == R.id.llScannerType) {
                    SparseArray<Barcode> sparseArray = this.barcodes;
                    if (sparseArray != null) {
                        // With an empty result the type switch is skipped, but dismiss() below still
                        // runs.
                        if (sparseArray.size() > 0) {
                            SparseArray<Barcode> sparseArray2 = this.barcodes;
                            if (sparseArray2 != null) {
                                // Only the values 1, 2, 6 and 8 start an activity. Every other
                                // value, including 7 and 11 which do show a result view, goes
                                // straight to dismiss() below.
                                int i = sparseArray2.valueAt(0).valueFormat;
                                if (i == 1) {
                                    SparseArray<Barcode> sparseArray3 = this.barcodes;
                                    if (sparseArray3 != null) {
                                        Barcode.ContactInfo contactInfo = sparseArray3.valueAt(0).contactInfo;
                                        Intrinsics.checkNotNullExpressionValue(contactInfo, "barcodes.valueAt(0).contactInfo");
                                        // ACTION_INSERT_OR_EDIT with the contact item type lets
                                        // the user choose between adding to an existing contact
                                        // and creating a new one. The keys name, company,
                                        // job_title, postal and data are the
                                        // ContactsContract.Intents.Insert extra keys.
                                        Intent intent2 = new Intent("android.intent.action.INSERT_OR_EDIT");
                                        intent2.setType("vnd.android.cursor.item/contact");
                                        intent2.putExtra("name", contactInfo.name.formattedName);
                                        intent2.putExtra("company", contactInfo.organization);
                                        intent2.putExtra("job_title", contactInfo.title);
                                        // Contacts without an address carry no postal line
                                        if (contactInfo.addresses.length > 0 && contactInfo.addresses[0].addressLines.length > 0) {
                                            // Only the first line of the first address is sent as
                                            // postal. The screen shows every line of every
                                            // address, but the other lines and addresses are not
                                            // put in the intent.
                                            intent2.putExtra("postal", contactInfo.addresses[0].addressLines[0]);
                                        }
                                        // arrayList collects the ContactsContract data rows in a
                                        // fixed order. First comes one row per URL, then one per
                                        // phone, then one per email. That order is kept in the
                                        // data extra.
                                        ArrayList arrayList = new ArrayList();
                                        ArrayList arrayList2 = new ArrayList();
                                        arrayList2.add(1);
                                        arrayList2.add(2);
                                        // Each URL becomes one website row. data1 holds the URL,
                                        // data3 holds the fixed label "abc", and data2 is the same
                                        // 4 for every URL. An empty URL array adds no rows.
                                        for (String str : contactInfo.urls) {
                                            ContentValues contentValues = new ContentValues();
                                            contentValues.put("mimetype", "vnd.android.cursor.item/website");
                                            contentValues.put("data1", str);
                                            contentValues.put("data3", "abc");
                                            contentValues.put("data2", 4);
                                            arrayList.add(contentValues);
                                        }
                                        // These are the data2 values for the phone rows, by
                                        // position. Entry n goes with the n-th phone in
                                        // contactInfo.phones, and phones past the list get its last
                                        // entry. Reordering this list changes which value each
                                        // phone gets.
                                        ArrayList arrayList3 = new ArrayList();
                                        arrayList3.add(2);
                                        arrayList3.add(3);
                                        arrayList3.add(1);
                                        arrayList3.add(7);
                                        arrayList3.add(12);
                                        arrayList3.add(7);
                                        // These are the data2 values for the email rows, by
                                        // position. The first email gets 1, the second 2, and the
                                        // third and later get 3.
                                        ArrayList arrayList4 = new ArrayList();
                                        arrayList4.add(1);
                                        arrayList4.add(2);
                                        arrayList4.add(3);
                                        arrayList4.add(3);
                                        arrayList4.add(3);
                                        arrayList4.add(3);
                                        Barcode.Phone[] phones = contactInfo.phones;
                                        int phoneCount = phones.length;
                                        // The phone loop takes its data2 value from arrayList3 at
                                        // the same index, and that list has exactly six entries.
                                        // Phones 0 to 5 get 2, 3, 1, 7, 12 and 7 in turn, so three
                                        // phones get 2, 3 and 1. A seventh and later phone get 7.
                                        for (int index = 0; index < phoneCount; index++) {
                                            ContentValues contentValues2 = new ContentValues();
                                            // data1 holds the phone text from the Barcode.Phone entry, and
                                            // data2 is read from arrayList3 at the same index, or its last.
                                            contentValues2.put("mimetype", "vnd.android.cursor.item/phone_v2");
                                            contentValues2.put("data1", phones[index].number);
                                            contentValues2.put("data2", (Integer) arrayList3.get(Math.min(index, arrayList3.size() - 1)));
                                            arrayList.add(contentValues2);
                                        }
                                        Barcode.Email[] emails = contactInfo.emails;
                                        int emailCount = emails.length;
                                        for (int index = 0; index < emailCount; index++) {
                                            ContentValues contentValues3 = new ContentValues();
                                            contentValues3.put("mimetype", "vnd.android.cursor.item/email_v2");
                                            contentValues3.put("data1", emails[index].address);
                                            contentValues3.put("data2", (Integer) arrayList4.get(Math.min(index, arrayList4.size() - 1)));
                                            arrayList.add(contentValues3);
                                        }
                                        // The rows are sent as a ParcelableArrayList under "data".
                                        // ContentValues is Parcelable, which is what lets the rows
                                        // travel inside the intent.
                                        intent2.putParcelableArrayListExtra("data", arrayList);
                                        startActivity(intent2);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                        throw null;
                                    }
                                } else if (i == 2) {
                                    // The recipient is sent as a one-element String array because
                                    // EXTRA_EMAIL takes an array. The intent is wrapped in a
                                    // chooser titled "Choose an Email client :", so the user picks
                                    // the app each time.
                                    Intent intent3 = new Intent("android.intent.action.SENDTO");
                                    intent3.setType(getString(R.string.message_rfc822));
                                    intent3.setData(Uri.parse(getString(R.string.mailto)));
                                    String[] strArr = new String[1];
                                    SparseArray<Barcode> sparseArray4 = this.barcodes;
                                    if (sparseArray4 != null) {
                                        String str2 = sparseArray4.valueAt(0).email.address;
                                        Intrinsics.checkNotNullExpressionValue(str2, "barcodes.valueAt(0).email.address");
                                        strArr[0] = str2;
                                        intent3.putExtra("android.intent.extra.EMAIL", strArr);
                                        SparseArray<Barcode> sparseArray5 = this.barcodes;
                                        if (sparseArray5 != null) {
                                            intent3.putExtra("android.intent.extra.SUBJECT", sparseArray5.valueAt(0).email.subject);
                                            SparseArray<Barcode> sparseArray6 = this.barcodes;
                                            if (sparseArray6 != null) {
                                                intent3.putExtra("android.intent.extra.TEXT", sparseArray6.valueAt(0).email.body);
                                                startActivity(Intent.createChooser(intent3, "Choose an Email client :"));
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                        throw null;
                                    }
                                } else if (i != 6) {
                                    if (i == 8) {
                                        SparseArray<Barcode> sparseArray7 = this.barcodes;
                                        if (sparseArray7 != null) {
                                            // The displayValue is parsed as a URI and opened
                                            // with ACTION_VIEW. Uri.parse accepts any string
                                            // without checking it, so the handler is chosen from
                                            // whatever scheme the parsed value has; with no
                                            // handler it only toasts.
                                            try {
                                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sparseArray7.valueAt(0).displayValue)));
                                            } catch (ActivityNotFoundException e) {
                                                Toast.makeText(requireContext(), "No app can open this", 0).show();
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                            throw null;
                                        }
                                    }
                                } else {
                                    // The SMS URI is "smsto:" followed by the number as read, so
                                    // 12345 gives "smsto:12345". The message travels separately in
                                    // the sms_body extra.
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("smsto:");
                                    SparseArray<Barcode> sparseArray8 = this.barcodes;
                                    if (sparseArray8 != null) {
                                        sb.append(sparseArray8.valueAt(0).sms.phoneNumber);
                                        Intent intent4 = new Intent("android.intent.action.SENDTO", Uri.parse(sb.toString()));
                                        SparseArray<Barcode> sparseArray9 = this.barcodes;
                                        if (sparseArray9 != null) {
                                            intent4.putExtra("sms_body", sparseArray9.valueAt(0).sms.message);
                                            startActivity(intent4);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                        throw null;
                                    }
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                throw null;
                            }
                        }
                        // This runs after any action above, and also when there are no barcodes.
                        // Unlike close, it does not notify host.
                        dismiss();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                    throw null;
                }
                if (viewId == null || viewId.intValue() != R.id.llClose) {
                    return;
                }
                // dismiss() runs before host.onCompleted(). Close is the only button that calls the
                // host callback.
                dismiss();
                this.host.onCompleted();
                return;
            }
        }
        // This is the shared tail for share and copy, both of which reach dismiss() here after their
        // own work.
        dismiss();
    }
}
