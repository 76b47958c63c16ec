/*
 * Shows the first barcode of a scan in a bottom sheet and lets the user share, copy or act on it.
 * The constructor keeps the scanner's Detections and a completion callback. onCreateView binds the
 * sheet's header views, copies the detected items into barcodes and, from the valueFormat of the
 * item at index 0, adds one result view and fills resultText. onClick reads that same shared
 * state: share and copy send resultText, the scanner-type button builds an intent from barcodes,
 * and close dismisses and then notifies the callback. onCreateView must have assigned barcodes
 * before the scanner-type button is handled.
 */
package app.document;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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

/**
 * One instance is the click listener for all four header buttons, so onClick tells them apart by
 * view id. The fragment also supplies the sheet theme and builds its own content view. All the
 * state it acts on lives in the instance fields below, and none of it is saved to or restored from
 * savedInstanceState, so a recreated view depends on detections still being set.
 */
public final class QrResultFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Scan result handed in by the constructor. It is read only once, in onCreateView, when its
     * detected items are copied into barcodes. The constructor does not check it, so a null here
     * first fails when onCreateView calls getDetectedItems on it, after the header views have been
     * bound and the listeners registered.
     */
    public final Detector.Detections<Barcode> detections;
    /**
     * barcodes is null until onCreateView assigns it. Each later read checks it again and, when it
     * is null, calls Intrinsics.throwUninitializedPropertyAccessException("barcodes"). If that call returns, throw null raises a
     * NullPointerException.
     */
    public SparseArray<Barcode> barcodes;
    /**
     * Holds the root and the fourteen header views found in onCreateView. It is assigned only
     * after every one of those lookups has succeeded. Only onCreateView reads it, to register the
     * listeners, set the header label and icon, add the result view and, for plain text, hide the
     * scanner-type button.
     */
    public ResultBinding binding;
    /**
     * Callback received as iClose by the constructor. onClick calls its onCompleted after
     * dismiss(), and nothing else in the class uses it.
     */
    public final CompletionCallback host;
    /**
     * Text that share and copy pass on. It starts as "" and onCreateView replaces it only for
     * values 2, 6, 7, 8 and for 11 with an sms part. For a contact, an empty scan or any other
     * value it is left as it was, which is "" on the first view, so share then toasts and sends an
     * empty string and copy puts an empty clip.
     */
    public String resultText;

    /**
     * Takes the scan result and the scanner activity. iClose is stored in a CompletionCallback
     * field, so ScanBarcodeActivity must implement that interface for this to compile. scanResult
     * is kept as passed, with no check.
     */
    public QrResultFragment(Detector.Detections<Barcode> scanResult, ScanBarcodeActivity iClose) {
        super();
        // Intrinsics.checkNotNullParameter throws at once, with a message naming iClose, when it
        // is null. A fragment is therefore never built without a host to notify on close.
        Intrinsics.checkNotNullParameter(iClose, "iClose");
        this.detections = scanResult;
        this.host = iClose;
        // Starting from "" gives share and copy a non-null string even when onCreateView takes no
        // branch that writes resultText.
        this.resultText = "";
    }

    /**
     * DialogFragment reads this theme when it builds its dialog, so the bottom sheet takes its
     * styling from R.style.BottomSheetDialogTheme and not from the activity's default dialog
     * theme.
     */
    @Override
    public final int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    /**
     * Builds the sheet's content. It inflates the layout, binds the header views, wires the four
     * buttons, then fills llScannerResult from the first barcode. On every normal path it returns
     * the inflated root, either from the contact branch or from the shared return after the format
     * switch. A missing view throws a NullPointerException that names it instead.
     */
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater fails here, with an exception naming it, before anything is inflated.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the view is not added to container here. The fragment returns
        // it as its view instead. The layout's root must be a LinearLayout, because it is cast to
        // one once every lookup has succeeded.
        View view = inflater.inflate(R.layout.fragment_qr_scanner, container, false);
        // Each lookup stores its id in missingId before it runs. If the lookup returns null, the exception
        // at the end names the first view that was not found. For example, a layout without llCopy
        // stops at that check with missingId equal to R.id.llCopy. The message then ends in the name from
        // getResourceName, in the form package:id/llCopy. Every check nests the rest, so nothing
        // is looked up after the first miss.
        int missingId = R.id.clHeader;
        ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clHeader);
        if (clHeader != null) {
            missingId = R.id.ivDocTypeIcon;
            ImageView ivDocTypeIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivDocTypeIcon);
            if (ivDocTypeIcon != null) {
                missingId = R.id.ivScannerType;
                ImageView ivScannerType = (ImageView) ViewBindings.findChildViewById(view, R.id.ivScannerType);
                if (ivScannerType != null) {
                    missingId = R.id.llClose;
                    LinearLayout llClose = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llClose);
                    if (llClose != null) {
                        missingId = R.id.llCopy;
                        LinearLayout llCopy = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llCopy);
                        if (llCopy != null) {
                            missingId = R.id.llScannerResult;
                            LinearLayout llScannerResult = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llScannerResult);
                            if (llScannerResult != null) {
                                missingId = R.id.llScannerType;
                                LinearLayout llScannerType = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llScannerType);
                                if (llScannerType != null) {
                                    missingId = R.id.llShare;
                                    LinearLayout llShare = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llShare);
                                    if (llShare != null) {
                                        missingId = R.id.llTop;
                                        LinearLayout llTop = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llTop);
                                        if (llTop != null) {
                                            missingId = R.id.llTopMenu;
                                            LinearLayout llTopMenu = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llTopMenu);
                                            if (llTopMenu != null) {
                                                missingId = R.id.tvFileName;
                                                TextView tvFileName = (TextView) ViewBindings.findChildViewById(view, R.id.tvFileName);
                                                if (tvFileName != null) {
                                                    missingId = R.id.tvScannerType;
                                                    TextView tvScannerType = (TextView) ViewBindings.findChildViewById(view, R.id.tvScannerType);
                                                    if (tvScannerType != null) {
                                                        missingId = R.id.view1;
                                                        View view1 = ViewBindings.findChildViewById(view, R.id.view1);
                                                        if (view1 != null) {
                                                            missingId = R.id.view2;
                                                            View view2 = ViewBindings.findChildViewById(view, R.id.view2);
                                                            if (view2 != null) {
                                                                // The cast comes after all the lookups, so a layout
                                                                // that lacks a view reports that view first. A root
                                                                // of another type would raise a ClassCastException
                                                                // here instead.
                                                                LinearLayout root = (LinearLayout) view;
                                                                // binding is assigned before any listener or view
                                                                // update below, because each of those steps reaches
                                                                // its views through binding. The constructor
                                                                // arguments follow the lookup order above, with root
                                                                // first.
                                                                this.binding = new ResultBinding(root, clHeader, ivDocTypeIcon, ivScannerType, llClose, llCopy, llScannerResult, llScannerType, llShare, llTop, llTopMenu, tvFileName, tvScannerType, view1, view2);
                                                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                                // All four buttons share this fragment as their
                                                                // listener, and onClick dispatches on their ids. A
                                                                // button added to the layout needs both a
                                                                // registration here and a branch there before it
                                                                // does anything.
                                                                binding.llScannerType.setOnClickListener(this);
                                                                binding.llCopy.setOnClickListener(this);
                                                                binding.llClose.setOnClickListener(this);
                                                                binding.llShare.setOnClickListener(this);
                                                                // getDetectedItems returns the detected barcodes
                                                                // keyed by detector id. The check that follows
                                                                // fails, with a message naming
                                                                // detections.detectedItems, if that array is null,
                                                                // and it does so before barcodes is touched.
                                                                SparseArray<Barcode> detectedItems = this.detections.getDetectedItems();
                                                                Intrinsics.checkNotNullExpressionValue(detectedItems, "detections.detectedItems");
                                                                // From here on barcodes is non-null, so the many
                                                                // null checks below take their success branch unless
                                                                // the public field is changed in between. The paired
                                                                // throw lines are their failure branches.
                                                                this.barcodes = detectedItems;
                                                                // An empty array skips the whole format switch.
                                                                // Nothing is added to llScannerResult, resultText is
                                                                // left alone, and the header keeps its layout text
                                                                // and icon. The method then goes to the shared
                                                                // return of root.
                                                                if (detectedItems.size() > 0) {
                                                                    // This read also serves the value 11 test further
                                                                    // down, which looks at the sms part of the same
                                                                    // first item through this local.
                                                                    SparseArray<Barcode> barcodesForFormat = this.barcodes;
                                                                    if (barcodesForFormat != null) {
                                                                        // Content type of the first detected barcode
                                                                        int valueFormat = barcodesForFormat.valueAt(0).valueFormat;
                                                                        // Only the values 1, 2, 6, 7, 8 and 11 with an sms part add
                                                                        // a view to llScannerResult. Any other value adds nothing and
                                                                        // leaves tvScannerType and ivScannerType as the
                                                                        // layout sets them. It returns through the shared
                                                                        // return below.
                                                                        if (valueFormat == Barcode.CONTACT_INFO) {
                                                                            // The header uses R.string.contact as its label and
                                                                            // the same ic_mail drawable that the email, value 6
                                                                            // and value 11 branches use.
                                                                            binding.tvScannerType.setText(getString(R.string.contact));
                                                                            binding.ivScannerType.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_mail));
                                                                            // Inflating with a null parent and attachToRoot
                                                                            // false means the layout's own root layout
                                                                            // attributes are not applied. addView below gives
                                                                            // the ScrollView the default layout parameters of
                                                                            // llScannerResult instead.
                                                                            View contactView = getLayoutInflater().inflate(R.layout.layout_contact_qr, null, false);
                                                                            // Nineteen views are looked up in the contact
                                                                            // layout, with the same track-then-check pattern as
                                                                            // the header. Only the six tv views are written
                                                                            // below. The clEmail, label and ll lookups are there
                                                                            // only to require that those views exist.
                                                                            int missingContactId = R.id.clEmail;
                                                                            ConstraintLayout clEmail = (ConstraintLayout) ViewBindings.findChildViewById(contactView, R.id.clEmail);
                                                                            if (clEmail != null) {
                                                                                missingContactId = R.id.labelAddress;
                                                                                TextView labelAddress = (TextView) ViewBindings.findChildViewById(contactView, R.id.labelAddress);
                                                                                if (labelAddress != null) {
                                                                                    missingContactId = R.id.labelCompany;
                                                                                    TextView labelCompany = (TextView) ViewBindings.findChildViewById(contactView, R.id.labelCompany);
                                                                                    if (labelCompany != null) {
                                                                                        missingContactId = R.id.labelContact;
                                                                                        TextView labelContact = (TextView) ViewBindings.findChildViewById(contactView, R.id.labelContact);
                                                                                        if (labelContact != null) {
                                                                                            missingContactId = R.id.labelEmail;
                                                                                            TextView labelEmail = (TextView) ViewBindings.findChildViewById(contactView, R.id.labelEmail);
                                                                                            if (labelEmail != null) {
                                                                                                missingContactId = R.id.labelName;
                                                                                                TextView labelName = (TextView) ViewBindings.findChildViewById(contactView, R.id.labelName);
                                                                                                if (labelName != null) {
                                                                                                    missingContactId = R.id.labelWebsite;
                                                                                                    TextView labelWebsite = (TextView) ViewBindings.findChildViewById(contactView, R.id.labelWebsite);
                                                                                                    if (labelWebsite != null) {
                                                                                                        missingContactId = R.id.llAddress;
                                                                                                        LinearLayout llAddress = (LinearLayout) ViewBindings.findChildViewById(contactView, R.id.llAddress);
                                                                                                        if (llAddress != null) {
                                                                                                            missingContactId = R.id.llCompany;
                                                                                                            LinearLayout llCompany = (LinearLayout) ViewBindings.findChildViewById(contactView, R.id.llCompany);
                                                                                                            if (llCompany != null) {
                                                                                                                missingContactId = R.id.llContact;
                                                                                                                LinearLayout llContact = (LinearLayout) ViewBindings.findChildViewById(contactView, R.id.llContact);
                                                                                                                if (llContact != null) {
                                                                                                                    missingContactId = R.id.llEmail;
                                                                                                                    LinearLayout llEmail = (LinearLayout) ViewBindings.findChildViewById(contactView, R.id.llEmail);
                                                                                                                    if (llEmail != null) {
                                                                                                                        missingContactId = R.id.llName;
                                                                                                                        LinearLayout llName = (LinearLayout) ViewBindings.findChildViewById(contactView, R.id.llName);
                                                                                                                        if (llName != null) {
                                                                                                                            missingContactId = R.id.llWebsite;
                                                                                                                            LinearLayout llWebsite = (LinearLayout) ViewBindings.findChildViewById(contactView, R.id.llWebsite);
                                                                                                                            if (llWebsite != null) {
                                                                                                                                missingContactId = R.id.tvAddress;
                                                                                                                                TextView tvAddress = (TextView) ViewBindings.findChildViewById(contactView, R.id.tvAddress);
                                                                                                                                if (tvAddress != null) {
                                                                                                                                    missingContactId = R.id.tvCompany;
                                                                                                                                    TextView tvCompany = (TextView) ViewBindings.findChildViewById(contactView, R.id.tvCompany);
                                                                                                                                    if (tvCompany != null) {
                                                                                                                                        missingContactId = R.id.tvContact;
                                                                                                                                        TextView tvContact = (TextView) ViewBindings.findChildViewById(contactView, R.id.tvContact);
                                                                                                                                        if (tvContact != null) {
                                                                                                                                            missingContactId = R.id.tvEmail;
                                                                                                                                            TextView tvEmail = (TextView) ViewBindings.findChildViewById(contactView, R.id.tvEmail);
                                                                                                                                            if (tvEmail != null) {
                                                                                                                                                missingContactId = R.id.tvName;
                                                                                                                                                TextView tvName = (TextView) ViewBindings.findChildViewById(contactView, R.id.tvName);
                                                                                                                                                if (tvName != null) {
                                                                                                                                                    missingContactId = R.id.tvWebsite;
                                                                                                                                                    TextView tvWebsite = (TextView) ViewBindings.findChildViewById(contactView, R.id.tvWebsite);
                                                                                                                                                    if (tvWebsite != null) {
                                                                                                                                                        // The contact layout's root must be a ScrollView. It
                                                                                                                                                        // is added to llScannerResult before any text is
                                                                                                                                                        // set. The six text views are then filled in order:
                                                                                                                                                        // name, phones, emails, company, websites and
                                                                                                                                                        // addresses.
                                                                                                                                                        ScrollView contactRoot = (ScrollView) contactView;
                                                                                                                                                        binding.llScannerResult.addView(contactRoot);
                                                                                                                                                        SparseArray<Barcode> barcodesForName = this.barcodes;
                                                                                                                                                        if (barcodesForName != null) {
                                                                                                                                                            // tvName shows the contactInfo.name.formattedName of the
                                                                                                                                                            // barcode at index 0. It is the same chain that
                                                                                                                                                            // onClick sends as the name extra.
                                                                                                                                                            tvName.setText(barcodesForName.valueAt(0).contactInfo.name.formattedName);
                                                                                                                                                            SparseArray<Barcode> barcodesForPhones = this.barcodes;
                                                                                                                                                            if (barcodesForPhones != null) {
                                                                                                                                                                // phones comes from the first barcode's contactInfo.
                                                                                                                                                                // The check that follows fails, with a message
                                                                                                                                                                // naming the chain, if the array is null. An empty
                                                                                                                                                                // array just leaves phonesText as "".
                                                                                                                                                                Barcode.Phone[] phones = barcodesForPhones.valueAt(0).contactInfo.phones;
                                                                                                                                                                Intrinsics.checkNotNullExpressionValue(phones, "barcodes.valueAt(0).contactInfo.phones");
                                                                                                                                                                String phonesText = "";
                                                                                                                                                                if (!(phones.length == 0)) {
                                                                                                                                                                    SparseArray<Barcode> barcodesForPhonesText = this.barcodes;
                                                                                                                                                                    if (barcodesForPhonesText == null) {
                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    for (Barcode.Phone phone : barcodesForPhonesText.valueAt(0).contactInfo.phones) {
                                                                                                                                                                        // The separator depends on whether the running text
                                                                                                                                                                        // is still empty, not on the loop position. Numbers
                                                                                                                                                                        // "111" and "222" give "111, 222". But "" followed
                                                                                                                                                                        // by "5" gives "5": the empty first number leaves
                                                                                                                                                                        // the text empty, so the second one is taken as if
                                                                                                                                                                        // it were the first.
                                                                                                                                                                        phonesText = phonesText.length() > 0 ? phonesText + ", " + phone.number : phone.number.toString();
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                                // tvContact receives the joined numbers, or "" when
                                                                                                                                                                // the contact has none.
                                                                                                                                                                tvContact.setText(phonesText);
                                                                                                                                                                SparseArray<Barcode> barcodesForEmails = this.barcodes;
                                                                                                                                                                if (barcodesForEmails != null) {
                                                                                                                                                                    // Emails are joined the same way as phones, using
                                                                                                                                                                    // each entry's address. "a@x" and "b@x" give "a@x,
                                                                                                                                                                    // b@x", and an empty array leaves tvEmail at "". The
                                                                                                                                                                    // array must be non-null, as the check that follows
                                                                                                                                                                    // requires.
                                                                                                                                                                    Barcode.Email[] emails = barcodesForEmails.valueAt(0).contactInfo.emails;
                                                                                                                                                                    Intrinsics.checkNotNullExpressionValue(emails, "barcodes.valueAt(0).contactInfo.emails");
                                                                                                                                                                    String emailsText = "";
                                                                                                                                                                    if (!(emails.length == 0)) {
                                                                                                                                                                        SparseArray<Barcode> barcodesForEmailsText = this.barcodes;
                                                                                                                                                                        if (barcodesForEmailsText != null) {
                                                                                                                                                                            for (Barcode.Email email : barcodesForEmailsText.valueAt(0).contactInfo.emails) {
                                                                                                                                                                                emailsText = emailsText.length() > 0 ? emailsText + ", " + email.address : email.address.toString();
                                                                                                                                                                            }
                                                                                                                                                                        } else {
                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                                                                                                            throw null;
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                    tvEmail.setText(emailsText);
                                                                                                                                                                    // The company text is the organization, one space,
                                                                                                                                                                    // then the title, so "Org" and "Lead" give "Org
                                                                                                                                                                    // Lead". StringBuilder.append writes "null" for a
                                                                                                                                                                    // null String. A missing title therefore gives "Org
                                                                                                                                                                    // null", and both missing give "null null".
                                                                                                                                                                    StringBuilder companyText = new StringBuilder();
                                                                                                                                                                    SparseArray<Barcode> barcodesForCompany = this.barcodes;
                                                                                                                                                                    if (barcodesForCompany != null) {
                                                                                                                                                                        companyText.append(barcodesForCompany.valueAt(0).contactInfo.organization);
                                                                                                                                                                        companyText.append(' ');
                                                                                                                                                                        SparseArray<Barcode> barcodesForTitle = this.barcodes;
                                                                                                                                                                        if (barcodesForTitle != null) {
                                                                                                                                                                            companyText.append(barcodesForTitle.valueAt(0).contactInfo.title);
                                                                                                                                                                            tvCompany.setText(companyText.toString());
                                                                                                                                                                            SparseArray<Barcode> barcodesForUrls = this.barcodes;
                                                                                                                                                                            if (barcodesForUrls != null) {
                                                                                                                                                                                // urls is read from the first barcode's contactInfo
                                                                                                                                                                                // and must be non-null, as the check that follows
                                                                                                                                                                                // requires.
                                                                                                                                                                                String[] urls = barcodesForUrls.valueAt(0).contactInfo.urls;
                                                                                                                                                                                Intrinsics.checkNotNullExpressionValue(urls, "barcodes.valueAt(0).contactInfo.urls");
                                                                                                                                                                                String urlsText = "";
                                                                                                                                                                                // The first URL is taken as it is, and each later
                                                                                                                                                                                // one is passed to string concatenation with the running text
                                                                                                                                                                                // and ", ". An empty array leaves tvWebsite set to
                                                                                                                                                                                // "".
                                                                                                                                                                                if (!(urls.length == 0)) {
                                                                                                                                                                                    SparseArray<Barcode> barcodesForUrlsText = this.barcodes;
                                                                                                                                                                                    if (barcodesForUrlsText != null) {
                                                                                                                                                                                        for (String url : barcodesForUrlsText.valueAt(0).contactInfo.urls) {
                                                                                                                                                                                            // Worked example: urls "a", "b", "c" give "a" after
                                                                                                                                                                                            // one step, "a, b" after two and "a, b, c" after the
                                                                                                                                                                                            // last.
                                                                                                                                                                                            urlsText = urlsText.length() > 0 ? urlsText + ", " + url : url.toString();
                                                                                                                                                                                        }
                                                                                                                                                                                    } else {
                                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                                                                                                                        throw null;
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                                tvWebsite.setText(urlsText);
                                                                                                                                                                                SparseArray<Barcode> barcodesForAddresses = this.barcodes;
                                                                                                                                                                                if (barcodesForAddresses != null) {
                                                                                                                                                                                    // addresses must be non-null. Inside the loop, each
                                                                                                                                                                                    // address's addressLines is checked the same way
                                                                                                                                                                                    // before it is read.
                                                                                                                                                                                    Barcode.Address[] addresses = barcodesForAddresses.valueAt(0).contactInfo.addresses;
                                                                                                                                                                                    Intrinsics.checkNotNullExpressionValue(addresses, "barcodes.valueAt(0).contactInfo.addresses");
                                                                                                                                                                                    String addressText = "";
                                                                                                                                                                                    // All lines of all addresses are folded, in order,
                                                                                                                                                                                    // into one running string for tvAddress. The first
                                                                                                                                                                                    // line is taken as it is, and each later line is
                                                                                                                                                                                    // passed to string concatenation with the running text and ", ".
                                                                                                                                                                                    // An address whose line array is empty adds nothing.
                                                                                                                                                                                    // An empty address array leaves tvAddress set to "".
                                                                                                                                                                                    if (!(addresses.length == 0)) {
                                                                                                                                                                                        SparseArray<Barcode> barcodesForAddressText = this.barcodes;
                                                                                                                                                                                        if (barcodesForAddressText != null) {
                                                                                                                                                                                            for (Barcode.Address address : barcodesForAddressText.valueAt(0).contactInfo.addresses) {
                                                                                                                                                                                                String[] addressLines = address.addressLines;
                                                                                                                                                                                                Intrinsics.checkNotNullExpressionValue(addressLines, "address.addressLines");
                                                                                                                                                                                                if (!(addressLines.length == 0)) {
                                                                                                                                                                                                    for (String line : address.addressLines) {
                                                                                                                                                                                                        // Worked example: an address with lines "L1" and
                                                                                                                                                                                                        // "L2", then one with no lines, then one with "L3",
                                                                                                                                                                                                        // gives "L1, L2, L3". The empty address adds nothing
                                                                                                                                                                                                        // and leaves no double separator.
                                                                                                                                                                                                        addressText = addressText.length() > 0 ? addressText + ", " + line : line.toString();
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        } else {
                                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                                                                                                                            throw null;
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                    tvAddress.setText(addressText);
                                                                                                                                                                                    // The contact branch returns root here, the only
                                                                                                                                                                                    // return inside the format switch. Every other
                                                                                                                                                                                    // branch falls through to the shared return of root
                                                                                                                                                                                    // after the switch.
                                                                                                                                                                                    return root;
                                                                                                                                                                                }
                                                                                                                                                                                // From here outward, each throw pair is the null
                                                                                                                                                                                // branch of one read of barcodes above, matched by
                                                                                                                                                                                // nesting, innermost first.
                                                                                                                                                                                // throwUninitializedPropertyAccessException names
                                                                                                                                                                                // barcodes in its message.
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
                                                                            // layout returned null. missingContactId holds that view's id and
                                                                            // is copied into missingId so the message names it. The name
                                                                            // is resolved through contactView's resources.
                                                                            missingId = missingContactId;
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(contactView.getResources().getResourceName(missingId)));
                                                                        } else if (valueFormat == Barcode.EMAIL) {
                                                                            // resultText is built from the address, subject and
                                                                            // body, in that order. For "a@x", "Hi" and "Yo" it
                                                                            // is "Email To : a@x\n Subject : Hi\nMessage Body :
                                                                            // Yo\n". The subject line starts with a space and
                                                                            // the body line does not. A null field appears as
                                                                            // "null".
                                                                            StringBuilder emailText = new StringBuilder();
                                                                            emailText.append("Email To : ");
                                                                            SparseArray<Barcode> barcodesForAddress = this.barcodes;
                                                                            if (barcodesForAddress != null) {
                                                                                emailText.append(barcodesForAddress.valueAt(0).email.address);
                                                                                emailText.append("\n Subject : ");
                                                                                SparseArray<Barcode> barcodesForSubject = this.barcodes;
                                                                                if (barcodesForSubject != null) {
                                                                                    emailText.append(barcodesForSubject.valueAt(0).email.subject);
                                                                                    emailText.append("\nMessage Body : ");
                                                                                    SparseArray<Barcode> barcodesForBody = this.barcodes;
                                                                                    if (barcodesForBody != null) {
                                                                                        emailText.append(barcodesForBody.valueAt(0).email.body);
                                                                                        emailText.append('\n');
                                                                                        this.resultText = emailText.toString();
                                                                                        // The header uses R.string.emaillabel and ic_mail.
                                                                                        // This branch sets them only after resultText is
                                                                                        // complete.
                                                                                        binding.tvScannerType.setText(getString(R.string.emaillabel));
                                                                                        binding.ivScannerType.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_mail));
                                                                                        // The QrContentBinding row layout is shared by
                                                                                        // values 2, 6, 7, 8 and 11, and each branch relabels
                                                                                        // or hides parts of it. For email every row stays
                                                                                        // visible with the layout's labels, and only the
                                                                                        // values are set: the address into tvValue, the body
                                                                                        // into tvMessage and the subject into tvSubject.
                                                                                        QrContentBinding bindingQr = QrContentBinding.inflate(getLayoutInflater());
                                                                                        binding.llScannerResult.addView(bindingQr.root);
                                                                                        TextView tvValue = bindingQr.tvValue;
                                                                                        SparseArray<Barcode> barcodesForValueRow = this.barcodes;
                                                                                        if (barcodesForValueRow != null) {
                                                                                            tvValue.setText(barcodesForValueRow.valueAt(0).email.address);
                                                                                            TextView tvMessage = bindingQr.tvMessage;
                                                                                            SparseArray<Barcode> barcodesForMessageRow = this.barcodes;
                                                                                            if (barcodesForMessageRow != null) {
                                                                                                tvMessage.setText(barcodesForMessageRow.valueAt(0).email.body);
                                                                                                TextView tvSubject = bindingQr.tvSubject;
                                                                                                SparseArray<Barcode> barcodesForSubjectRow = this.barcodes;
                                                                                                if (barcodesForSubjectRow != null) {
                                                                                                    tvSubject.setText(barcodesForSubjectRow.valueAt(0).email.subject);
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
                                                                        } else if (valueFormat != Barcode.SMS) {
                                                                            if (valueFormat != Barcode.TEXT) {
                                                                                if (valueFormat != Barcode.URL) {
                                                                                    // Value 11 builds the same "Phone Number : ...\n
                                                                                    // Message : ...\n" text and the same rows as value
                                                                                    // 6, reading the same fields of sms. The only
                                                                                    // difference is that its view is added before the
                                                                                    // text is built. onClick has no action for 11, so
                                                                                    // its scanner-type button only reaches dismiss().
                                                                                    // A calendar event carries no sms part, so it adds
                                                                                    // nothing, as other values without a view.
                                                                                    if (valueFormat == Barcode.CALENDAR_EVENT && barcodesForFormat.valueAt(0).sms != null) {
                                                                                        QrContentBinding bindingQr = QrContentBinding.inflate(getLayoutInflater());
                                                                                        binding.llScannerResult.addView(bindingQr.root);
                                                                                        StringBuilder smsText = new StringBuilder();
                                                                                        smsText.append("Phone Number : ");
                                                                                        SparseArray<Barcode> barcodesForNumber = this.barcodes;
                                                                                        if (barcodesForNumber == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                            throw null;
                                                                                        }
                                                                                        // sms is known to be non-null here from the branch
                                                                                        // test, so these reads of phoneNumber and message do
                                                                                        // not fail on sms itself. A null phoneNumber or
                                                                                        // message is appended as "null".
                                                                                        smsText.append(barcodesForNumber.valueAt(0).sms.phoneNumber);
                                                                                        smsText.append("\n Message : ");
                                                                                        SparseArray<Barcode> barcodesForMessage = this.barcodes;
                                                                                        if (barcodesForMessage != null) {
                                                                                            smsText.append(barcodesForMessage.valueAt(0).sms.message);
                                                                                            smsText.append('\n');
                                                                                            this.resultText = smsText.toString();
                                                                                            binding.tvScannerType.setText(getString(R.string.messagelable));
                                                                                            binding.ivScannerType.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_mail));
                                                                                            // labelEmail is relabeled with the phone-number
                                                                                            // string and labelMessage with the message string.
                                                                                            // The message text itself goes into tvSubject, and
                                                                                            // tvMessage is hidden, so tvSubject is the view that
                                                                                            // shows the message.
                                                                                            bindingQr.labelEmail.setText(getString(R.string.phone_number));
                                                                                            bindingQr.labelMessage.setText(getString(R.string.message));
                                                                                            TextView tvValue = bindingQr.tvValue;
                                                                                            SparseArray<Barcode> barcodesForValueRow = this.barcodes;
                                                                                            if (barcodesForValueRow != null) {
                                                                                                tvValue.setText(barcodesForValueRow.valueAt(0).sms.phoneNumber);
                                                                                                TextView tvSubject = bindingQr.tvSubject;
                                                                                                SparseArray<Barcode> barcodesForSubjectRow = this.barcodes;
                                                                                                if (barcodesForSubjectRow != null) {
                                                                                                    tvSubject.setText(barcodesForSubjectRow.valueAt(0).sms.message);
                                                                                                    TextView tvMessage = bindingQr.tvMessage;
                                                                                                    Intrinsics.checkNotNullExpressionValue(tvMessage, "bindingQr.tvMessage");
                                                                                                    ViewUtils.hide(tvMessage);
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
                                                                                    // The URL branch sets the header label to open_url
                                                                                    // and the icon to ic_url. It adds the shared row
                                                                                    // layout and relabels labelEmail with R.string.url,
                                                                                    // so the first row reads as the link.
                                                                                    binding.tvScannerType.setText(getString(R.string.open_url));
                                                                                    binding.ivScannerType.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_url));
                                                                                    QrContentBinding bindingQr = QrContentBinding.inflate(getLayoutInflater());
                                                                                    binding.llScannerResult.addView(bindingQr.root);
                                                                                    bindingQr.labelEmail.setText(getString(R.string.url));
                                                                                    // For value 8, resultText is "URL : " followed by
                                                                                    // the displayValue, so "abc" becomes "URL : abc".
                                                                                    // The tappable text below shows displayValue without the
                                                                                    // prefix.
                                                                                    StringBuilder urlText = new StringBuilder();
                                                                                    urlText.append("URL : ");
                                                                                    SparseArray<Barcode> barcodesForUrlText = this.barcodes;
                                                                                    if (barcodesForUrlText != null) {
                                                                                        urlText.append(barcodesForUrlText.valueAt(0).displayValue);
                                                                                        this.resultText = urlText.toString();
                                                                                        SparseArray<Barcode> barcodesForLink = this.barcodes;
                                                                                        if (barcodesForLink != null) {
                                                                                            // The same displayValue is read again for the link
                                                                                            // text. SpannableString wraps it so that the span
                                                                                            // below can be attached to it.
                                                                                            String link = barcodesForLink.valueAt(0).displayValue;
                                                                                            SpannableString underlinedLink = new SpannableString(link);
                                                                                            // The UnderlineSpan covers the whole text, from 0 to
                                                                                            // its length, with flags 0. An empty displayValue
                                                                                            // gives a zero-length span and an empty text that
                                                                                            // still carries the click listener set below.
                                                                                            underlinedLink.setSpan(new UnderlineSpan(), 0, underlinedLink.length(), 0);
                                                                                            TextView tvValue = bindingQr.tvValue;
                                                                                            tvValue.setText(underlinedLink);
                                                                                            Context context = requireContext();
                                                                                            // The link color is R.color.blue, resolved through
                                                                                            // ContextCompat against the fragment's current
                                                                                            // context, so it follows that context's resources.
                                                                                            tvValue.setTextColor(ContextCompat.getColor(context, R.color.blue));
                                                                                            // A tap on the value text goes to
                                                                                            // BarcodeOpenListener. This is separate from the
                                                                                            // llScannerType action in onClick, which for value 8
                                                                                            // also opens displayValue.
                                                                                            tvValue.setOnClickListener(new BarcodeOpenListener(this));
                                                                                            // The message and subject rows are hidden, leaving
                                                                                            // only the URL row under the header.
                                                                                            LinearLayout llMessage = bindingQr.llMessage;
                                                                                            Intrinsics.checkNotNullExpressionValue(llMessage, "bindingQr.llMessage");
                                                                                            ViewUtils.hide(llMessage);
                                                                                            LinearLayout llSubject = bindingQr.llSubject;
                                                                                            Intrinsics.checkNotNullExpressionValue(llSubject, "bindingQr.llSubject");
                                                                                            ViewUtils.hide(llSubject);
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
                                                                                QrContentBinding bindingQr = QrContentBinding.inflate(getLayoutInflater());
                                                                                binding.llScannerResult.addView(bindingQr.root);
                                                                                SparseArray<Barcode> barcodesForText = this.barcodes;
                                                                                if (barcodesForText != null) {
                                                                                    // displayValue must be non-null, as the check that
                                                                                    // follows requires. The same string then becomes
                                                                                    // both resultText and the shown value.
                                                                                    String text = barcodesForText.valueAt(0).displayValue;
                                                                                    Intrinsics.checkNotNullExpressionValue(text, "barcodes.valueAt(0).displayValue");
                                                                                    this.resultText = text;
                                                                                    TextView tvValue = bindingQr.tvValue;
                                                                                    tvValue.setText(text);
                                                                                    // Passing the current typeface with BOLD_ITALIC
                                                                                    // keeps its family and applies bold and italic style
                                                                                    // to it.
                                                                                    tvValue.setTypeface(tvValue.getTypeface(), Typeface.BOLD_ITALIC);
                                                                                    // The label and the message and subject rows are
                                                                                    // hidden, so the plain text stands alone in the
                                                                                    // result area.
                                                                                    TextView labelEmail = bindingQr.labelEmail;
                                                                                    Intrinsics.checkNotNullExpressionValue(labelEmail, "bindingQr.labelEmail");
                                                                                    ViewUtils.hide(labelEmail);
                                                                                    LinearLayout llMessage = bindingQr.llMessage;
                                                                                    Intrinsics.checkNotNullExpressionValue(llMessage, "bindingQr.llMessage");
                                                                                    ViewUtils.hide(llMessage);
                                                                                    LinearLayout llSubject = bindingQr.llSubject;
                                                                                    Intrinsics.checkNotNullExpressionValue(llSubject, "bindingQr.llSubject");
                                                                                    ViewUtils.hide(llSubject);
                                                                                    // The scanner-type button is hidden for value 7
                                                                                    // because onClick has no action for this value. A
                                                                                    // tap there would only reach dismiss().
                                                                                    LinearLayout scannerTypeButton = binding.llScannerType;
                                                                                    Intrinsics.checkNotNullExpressionValue(scannerTypeButton, "binding.llScannerType");
                                                                                    ViewUtils.hide(scannerTypeButton);
                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                                                                    throw null;
                                                                                }
                                                                            }
                                                                        } else {
                                                                            // Value 6 builds resultText from sms.phoneNumber and
                                                                            // sms.message. For "555" and "Hi" it becomes "Phone
                                                                            // Number : 555\n Message : Hi\n". The rows below
                                                                            // then match value 11: phone number in tvValue,
                                                                            // message in tvSubject, and tvMessage hidden.
                                                                            StringBuilder smsText = new StringBuilder();
                                                                            smsText.append("Phone Number : ");
                                                                            SparseArray<Barcode> barcodesForNumber = this.barcodes;
                                                                            if (barcodesForNumber != null) {
                                                                                smsText.append(barcodesForNumber.valueAt(0).sms.phoneNumber);
                                                                                smsText.append("\n Message : ");
                                                                                SparseArray<Barcode> barcodesForMessage = this.barcodes;
                                                                                if (barcodesForMessage != null) {
                                                                                    smsText.append(barcodesForMessage.valueAt(0).sms.message);
                                                                                    smsText.append('\n');
                                                                                    this.resultText = smsText.toString();
                                                                                    binding.tvScannerType.setText(getString(R.string.messagelable));
                                                                                    binding.ivScannerType.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_mail));
                                                                                    QrContentBinding bindingQr = QrContentBinding.inflate(getLayoutInflater());
                                                                                    binding.llScannerResult.addView(bindingQr.root);
                                                                                    bindingQr.labelEmail.setText(getString(R.string.phone_number));
                                                                                    bindingQr.labelMessage.setText(getString(R.string.message));
                                                                                    TextView tvValue = bindingQr.tvValue;
                                                                                    SparseArray<Barcode> barcodesForValueRow = this.barcodes;
                                                                                    if (barcodesForValueRow != null) {
                                                                                        tvValue.setText(barcodesForValueRow.valueAt(0).sms.phoneNumber);
                                                                                        TextView tvSubject = bindingQr.tvSubject;
                                                                                        SparseArray<Barcode> barcodesForSubjectRow = this.barcodes;
                                                                                        if (barcodesForSubjectRow != null) {
                                                                                            tvSubject.setText(barcodesForSubjectRow.valueAt(0).sms.message);
                                                                                            TextView tvMessage = bindingQr.tvMessage;
                                                                                            Intrinsics.checkNotNullExpressionValue(tvMessage, "bindingQr.tvMessage");
                                                                                            ViewUtils.hide(tvMessage);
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
                                                                // Shared return for every outcome except the contact
                                                                // branch, including an empty scan and formats that
                                                                // add no result view.
                                                                return root;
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
        // This is reached only when a header lookup returned null, and missingId still holds that view's
        // id. No listener has been set and barcodes has not been assigned at this point.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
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
        // Share first toasts resultText, then offers it as text/plain through ACTION_SEND, inside
        // a chooser titled "Share Information". A duration of 0 is Toast.LENGTH_SHORT. After the
        // chooser is started, control falls to the dismiss() at the end of the method.
        if (viewId != null && viewId.intValue() == R.id.llShare) {
            Toast.makeText(requireContext(), this.resultText, 0).show();
            Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.putExtra("android.intent.extra.TEXT", this.resultText);
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, "Share Information"));
        } else {
            if (viewId != null && viewId.intValue() == R.id.llCopy) {
                // "clipboard" is the Context.CLIPBOARD_SERVICE name. The clip is plain text with
                // the label "label" and holds resultText. When the manager is null nothing is
                // copied, yet the "Copied Successfully" toast still shows.
                ClipboardManager clipboardManager = (ClipboardManager) requireContext().getSystemService("clipboard");
                ClipData clip = ClipData.newPlainText("label", this.resultText);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clip);
                }
                Toast.makeText(requireContext(), "Copied Successfully", 0).show();
            } else {
                if (viewId != null && viewId.intValue() == R.id.llScannerType) {
                    // barcodes is null here only if onCreateView stopped before assigning it. This
                    // branch then throws at the pair after its block and does not dismiss.
                    SparseArray<Barcode> barcodesForSize = this.barcodes;
                    if (barcodesForSize != null) {
                        // With an empty result the type switch is skipped, but dismiss() below still
                        // runs.
                        if (barcodesForSize.size() > 0) {
                            SparseArray<Barcode> barcodesForFormat = this.barcodes;
                            if (barcodesForFormat != null) {
                                // Only the values 1, 2, 6 and 8 start an activity. Every other
                                // value, including 7 and 11 which do show a result view, goes
                                // straight to dismiss() below.
                                int valueFormat = barcodesForFormat.valueAt(0).valueFormat;
                                // A contact goes to ACTION_INSERT_OR_EDIT with the contact item
                                // type. It is filled through the ContactsContract insert extra
                                // keys name, company and job_title, then postal and data below.
                                if (valueFormat == Barcode.CONTACT_INFO) {
                                    SparseArray<Barcode> barcodesForContact = this.barcodes;
                                    if (barcodesForContact != null) {
                                        Barcode.ContactInfo contactInfo = barcodesForContact.valueAt(0).contactInfo;
                                        // contactInfo must be non-null, as the check that follows
                                        // requires, so a first barcode of value 1 without it fails
                                        // here before any extra is set.
                                        Intrinsics.checkNotNullExpressionValue(contactInfo, "barcodes.valueAt(0).contactInfo");
                                        Intent contactIntent = new Intent("android.intent.action.INSERT_OR_EDIT");
                                        contactIntent.setType("vnd.android.cursor.item/contact");
                                        contactIntent.putExtra("name", contactInfo.name.formattedName);
                                        contactIntent.putExtra("company", contactInfo.organization);
                                        contactIntent.putExtra("job_title", contactInfo.title);
                                        // Contacts without an address carry no postal line
                                        if (contactInfo.addresses.length > 0 && contactInfo.addresses[0].addressLines.length > 0) {
                                            // With lines "L1" and "L2" in the first address,
                                            // postal is "L1". Later lines and later addresses are
                                            // not sent in this extra.
                                            contactIntent.putExtra("postal", contactInfo.addresses[0].addressLines[0]);
                                        }
                                        // dataRows collects the ContactsContract data rows in a
                                        // fixed order. First comes one row per URL, then one per
                                        // phone, then one per email. That order is kept in the
                                        // data extra.
                                        ArrayList dataRows = new ArrayList();
                                        ArrayList unusedList = new ArrayList();
                                        unusedList.add(1);
                                        unusedList.add(2);
                                        // One website row is added for each URL, with data1 set to
                                        // the URL and data2 fixed at 4 for every row. An empty
                                        // urls array adds no rows.
                                        for (String url : contactInfo.urls) {
                                            ContentValues websiteRow = new ContentValues();
                                            websiteRow.put("mimetype", "vnd.android.cursor.item/website");
                                            websiteRow.put("data1", url);
                                            websiteRow.put("data3", "abc");
                                            websiteRow.put("data2", 4);
                                            dataRows.add(websiteRow);
                                        }
                                        // These are the data2 values for the phone rows, by
                                        // position. Entry n goes with the n-th phone in
                                        // contactInfo.phones, and phones past the list get its last
                                        // entry. Reordering this list changes which value each
                                        // phone gets.
                                        ArrayList phoneTypes = new ArrayList();
                                        phoneTypes.add(2);
                                        phoneTypes.add(3);
                                        phoneTypes.add(1);
                                        phoneTypes.add(7);
                                        phoneTypes.add(12);
                                        phoneTypes.add(7);
                                        // These are the data2 values for the email rows, by
                                        // position. The first email gets 1, the second 2, and the
                                        // third and later get 3.
                                        ArrayList emailTypes = new ArrayList();
                                        emailTypes.add(1);
                                        emailTypes.add(2);
                                        emailTypes.add(3);
                                        emailTypes.add(3);
                                        emailTypes.add(3);
                                        emailTypes.add(3);
                                        Barcode.Phone[] phones = contactInfo.phones;
                                        int phoneCount = phones.length;
                                        // The phone loop takes its data2 value from phoneTypes at
                                        // the same index, and that list has exactly six entries.
                                        // Phones 0 to 5 get 2, 3, 1, 7, 12 and 7 in turn, so three
                                        // phones get 2, 3 and 1. A seventh and later phone get 7.
                                        for (int index = 0; index < phoneCount; index++) {
                                            ContentValues phoneRow = new ContentValues();
                                            // data1 holds the phone text from the Barcode.Phone entry, and
                                            // data2 is read from phoneTypes at the same index, or its last.
                                            phoneRow.put("mimetype", "vnd.android.cursor.item/phone_v2");
                                            phoneRow.put("data1", phones[index].number);
                                            phoneRow.put("data2", (Integer) phoneTypes.get(Math.min(index, phoneTypes.size() - 1)));
                                            dataRows.add(phoneRow);
                                        }
                                        // Email rows follow the phone rows. data1 is the address,
                                        // and data2 comes from emailTypes at the same index,
                                        // capped at its last entry. Five emails get 1, 2, 3, 3, 3,
                                        // and an eighth email also gets 3.
                                        Barcode.Email[] emails = contactInfo.emails;
                                        int emailCount = emails.length;
                                        for (int index = 0; index < emailCount; index++) {
                                            ContentValues emailRow = new ContentValues();
                                            emailRow.put("mimetype", "vnd.android.cursor.item/email_v2");
                                            emailRow.put("data1", emails[index].address);
                                            emailRow.put("data2", (Integer) emailTypes.get(Math.min(index, emailTypes.size() - 1)));
                                            dataRows.add(emailRow);
                                        }
                                        // The rows travel as the data extra, a list of
                                        // ContentValues, which are Parcelable. Their order is
                                        // URLs, then phones, then emails. After startActivity
                                        // returns, dismiss() runs below.
                                        contactIntent.putParcelableArrayListExtra("data", dataRows);
                                        startActivity(contactIntent);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                        throw null;
                                    }
                                } else if (valueFormat == Barcode.EMAIL) {
                                    // An email barcode opens ACTION_SENDTO through a chooser
                                    // titled "Choose an Email client :". The type and the data uri
                                    // are both taken from string resources.
                                    Intent emailIntent = new Intent("android.intent.action.SENDTO");
                                    emailIntent.setType(getString(R.string.message_rfc822));
                                    emailIntent.setData(Uri.parse(getString(R.string.mailto)));
                                    // EXTRA_EMAIL takes an array of recipients, so the single
                                    // address goes into a one-element array. The address must be
                                    // non-null, as the check that follows requires. The subject
                                    // and body follow as EXTRA_SUBJECT and EXTRA_TEXT.
                                    String[] recipients = new String[1];
                                    SparseArray<Barcode> barcodesForAddress = this.barcodes;
                                    if (barcodesForAddress != null) {
                                        String address = barcodesForAddress.valueAt(0).email.address;
                                        Intrinsics.checkNotNullExpressionValue(address, "barcodes.valueAt(0).email.address");
                                        recipients[0] = address;
                                        emailIntent.putExtra("android.intent.extra.EMAIL", recipients);
                                        SparseArray<Barcode> barcodesForSubject = this.barcodes;
                                        if (barcodesForSubject != null) {
                                            emailIntent.putExtra("android.intent.extra.SUBJECT", barcodesForSubject.valueAt(0).email.subject);
                                            SparseArray<Barcode> barcodesForBody = this.barcodes;
                                            if (barcodesForBody != null) {
                                                emailIntent.putExtra("android.intent.extra.TEXT", barcodesForBody.valueAt(0).email.body);
                                                startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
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
                                } else if (valueFormat != Barcode.SMS) {
                                    if (valueFormat == Barcode.URL) {
                                        SparseArray<Barcode> barcodesForUrl = this.barcodes;
                                        if (barcodesForUrl != null) {
                                            // The displayValue is parsed as a URI and opened
                                            // with ACTION_VIEW. Uri.parse accepts any string
                                            // without checking it, so the handler is chosen from
                                            // whatever scheme the parsed value has; with no
                                            // handler it only toasts.
                                            try {
                                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(barcodesForUrl.valueAt(0).displayValue)));
                                            } catch (ActivityNotFoundException e) {
                                                // After the toast, control still reaches dismiss()
                                                // below, so the sheet closes whether or not the link
                                                // opened.
                                                Toast.makeText(requireContext(), "No app can open this", 0).show();
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("barcodes");
                                            throw null;
                                        }
                                    }
                                } else {
                                    // "smsto:" plus the phone number forms the SENDTO uri, so
                                    // "555" gives "smsto:555". The message goes in the sms_body
                                    // extra.
                                    StringBuilder smsUri = new StringBuilder();
                                    smsUri.append("smsto:");
                                    SparseArray<Barcode> barcodesForNumber = this.barcodes;
                                    if (barcodesForNumber != null) {
                                        smsUri.append(barcodesForNumber.valueAt(0).sms.phoneNumber);
                                        Intent smsIntent = new Intent("android.intent.action.SENDTO", Uri.parse(smsUri.toString()));
                                        SparseArray<Barcode> barcodesForMessage = this.barcodes;
                                        if (barcodesForMessage != null) {
                                            smsIntent.putExtra("sms_body", barcodesForMessage.valueAt(0).sms.message);
                                            startActivity(smsIntent);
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
                        // Every scanner-type tap that gets this far closes the sheet, whether or
                        // not an activity was started. Unlike close, it does not call
                        // host.onCompleted().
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
