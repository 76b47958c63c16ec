/*
 * Runs ScanBarcodeActivity under Robolectric with a shadowed back camera and feeds it hand-built
 * preview frames that contain QR codes. startScanner must run first: it grants the camera
 * permission, builds the activity, fires surfaceCreated so the camera source starts, and then
 * pulls the Camera out of cameraSource by reflection. frame pushes bytes through that camera's
 * preview callback and returns whatever sheet the fragment manager holds. scan calls startScanner
 * each time, so activity and camera are replaced and every scanned code starts on a fresh
 * activity. The tests read the sheet's bindings, the intents that clicks start, toasts and the
 * clipboard.
 */
package com.mivovo.documentscanner.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mivovo.documentscanner.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.document.QrResultFragment;

/** QR scanner: camera frames holding QR codes open the result sheet, whose buttons act on the code. */
@RunWith(RobolectricTestRunner.class)
public class ScanBarcodeActivityTest {
    /**
     * These payloads cover the formats the sheet tells apart: MECARD contact, MATMSG email, smsto,
     * a plain URL and a VEVENT calendar event.
     */
    private static final String CONTACT = "MECARD:N:Doe,John;TEL:12345;EMAIL:j@d.com;ORG:Acme;ADR:Main St 1;URL:http://a.b;;";
    private static final String EMAIL = "MATMSG:TO:a@b.com;SUB:Hi;BODY:Text;;";
    private static final String SMS = "smsto:12345:Hello";
    private static final String URL = "https://example.com/x";
    private static final String EVENT = "BEGIN:VEVENT\nSUMMARY:Party\nDTSTART:20261216T100000Z\nEND:VEVENT";

    /**
     * startScanner sets both fields; they stay null until it has run.
     */
    private ScanBarcodeActivity activity;
    private Camera camera;

    /** Starts the scanner with camera permission and a back camera, and lets its surface appear. */
    private void startScanner() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera id 0 as back-facing so the scanner has a camera to open.
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(ScanBarcodeActivity.class).setup().get();
        SurfaceHolder holder = activity.binding.surfaceView.getHolder();
        // Robolectric's fake surface holder never creates a surface by itself. Calling
        // surfaceCreated on the registered callbacks is what lets the activity start the camera.
        for (SurfaceHolder.Callback callback : shadowOf(activity.binding.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera is read from the private field named camera, because the preview callback has
        // to be invoked on that exact instance.
        camera = ReflectionHelpers.getField(activity.cameraSource, "camera");
    }

    /** Hands the camera a 640x480 NV21 preview frame showing a QR code of text; returns the open sheet. */
    private QrResultFragment frame(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // An NV21 frame holds 640*480 luma bytes followed by half as many chroma bytes: 307200 +
        // 153600 = 460800.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        // Filling with 255 makes the luma plane white around the code.
        Arrays.fill(nv21, (byte) 255);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Only the luma plane is written. The top-left corner is at (170, 90), and
                // 170+300+170 = 640 and 90+300+90 = 480, so the code sits centred with a white
                // quiet zone, and dark modules get luma 0.
                nv21[(90 + y) * 640 + 170 + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
        // The result sheet is shown through work posted to the main looper, so the looper is idled
        // before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when no sheet carries that tag, for example when the frame decoded to
        // nothing.
        return (QrResultFragment) activity.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
    }

    private QrResultFragment scan(String text) throws Exception {
        startScanner();
        return frame(text);
    }

    private Intent click(View button) {
        button.performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue and returns null if
        // the click started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Texts of the visible text views under view, each followed by "|". */
    private static String shown(View view) {
        // Hidden and gone subtrees contribute nothing, so rows the sheet hides never appear in the
        // expected strings.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Any TextView, buttons included, ends the recursion with its own text.
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        // Views that are neither a TextView nor a ViewGroup add nothing. For example, a visible
        // row holding the texts Name and John Doe yields "Name|John Doe|".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void eachKindOfCodeOpensItsSheet() throws Exception {
        String[][] kinds = {
                // code, action header (null: no action), rows shown, text shared and copied
                {CONTACT, "Add Contact", "Name|John Doe|Phone|12345|Email|j@d.com|Company|Acme |Website|http://a.b|Address|Main St 1|", ""},
                {EMAIL, "Send Email", "Email|a@b.com|Subject|Hi|Text|", "Email To : a@b.com\n Subject : Hi\nMessage Body : Text\n"},
                {SMS, "Send Message", "Phone Number|12345|Message|Hello|", "Phone Number : 12345\n Message : Hello\n"},
                {URL, "Open URL", "URL|" + URL + "|", "URL : " + URL},
                {"just text", null, "just text|", "just text"},
                // A calendar event has no rows of its own and keeps the layout's header.
                {EVENT, "Scan Result", "", ""},
        };
        for (String[] kind : kinds) {
            // Each code is scanned on a new activity, so sheets from earlier rows never interfere.
            QrResultFragment sheet = scan(kind[0]);
            // The scan overlay is hidden while a sheet is open.
            assertEquals(View.GONE, activity.binding.scanOverlay.getVisibility());
            // When llScannerType is not visible the header counts as null; passing the code as the
            // message names the failing row.
            assertEquals(kind[0], kind[1], sheet.binding.llScannerType.getVisibility() == View.VISIBLE
                    ? sheet.binding.tvScannerType.getText().toString() : null);
            assertEquals(kind[0], kind[2], shown(sheet.binding.llScannerResult));
            assertEquals(kind[0], kind[3], sheet.resultText);
        }
    }

    @Test
    public void oneSheetAtATimeAndCloseRearmsScanning() throws Exception {
        QrResultFragment sheet = scan(URL);
        // A second code that arrives while a sheet is open does not open another one; the fragment
        // manager still holds only the first.
        assertSame(sheet, frame(EMAIL));
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        sheet.binding.llClose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        // Closing the sheet re-arms scanning: canShowResult is true again and the overlay comes
        // back.
        assertTrue(activity.canShowResult);
        assertEquals(View.VISIBLE, activity.binding.scanOverlay.getVisibility());
        QrResultFragment next = frame(EMAIL);
        assertNotSame(sheet, next);
        assertEquals("Send Email", next.binding.tvScannerType.getText().toString());
    }

    @Test
    public void actionButtonStartsTheCodesIntent() throws Exception {
        Intent contact = click(scan(CONTACT).binding.llScannerType);
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, contact.getAction());
        assertEquals("vnd.android.cursor.item/contact", contact.getType());
        assertEquals("John Doe", contact.getStringExtra("name"));
        assertEquals("Acme", contact.getStringExtra("company"));
        assertEquals("Main St 1", contact.getStringExtra("postal"));
        ArrayList<String> rows = new ArrayList<>();
        // The contact intent carries website, phone and email as ContentValues rows in the data
        // extra, in that order; each row is rendered as mimetype=data1.
        for (ContentValues row : contact.<ContentValues>getParcelableArrayListExtra("data")) {
            rows.add(row.getAsString("mimetype") + "=" + row.getAsString("data1"));
        }
        assertEquals("[vnd.android.cursor.item/website=http://a.b, vnd.android.cursor.item/phone_v2=12345, "
                + "vnd.android.cursor.item/email_v2=j@d.com]", rows.toString());

        Intent chooser = click(scan(EMAIL).binding.llScannerType);
        // Email is sent through a chooser whose wrapped intent is a mailto SENDTO carrying
        // recipient, subject and body extras.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertArrayEquals(new String[]{"a@b.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hi", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Text", email.getStringExtra(Intent.EXTRA_TEXT));

        Intent sms = click(scan(SMS).binding.llScannerType);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:12345", sms.getDataString());
        assertEquals("Hello", sms.getStringExtra("sms_body"));

        Intent url = click(scan(URL).binding.llScannerType);
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals(URL, url.getDataString());
    }

    @Test
    public void urlThatNoAppCanViewOnlyToasts() throws Exception {
        QrResultFragment sheet = scan(URL);
        // With activity checking on, Robolectric's startActivity throws when no activity resolves
        // the intent, which triggers the sheet's failure toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Both the URL value row and the action header try to open the URL, and each falls back to
        // the same toast.
        sheet.binding.llScannerResult.findViewById(R.id.tvValue).performClick();
        assertEquals("No app can open this", ShadowToast.getTextOfLatestToast());
        // The toast is reset so the second assertion can only pass on a toast raised by the header
        // click.
        ShadowToast.reset();
        sheet.binding.llScannerType.performClick();
        assertEquals("No app can open this", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsAndCopyCopiesTheResultText() throws Exception {
        Intent chooser = click(scan(SMS).binding.llShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text equals the sheet's resultText for the SMS row in the table above.
        assertEquals("Phone Number : 12345\n Message : Hello\n", send.getStringExtra(Intent.EXTRA_TEXT));

        QrResultFragment copied = scan(URL);
        copied.binding.llCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("URL : " + URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying puts resultText on the primary clip as its first item and confirms it with a
        // toast.
        assertEquals("Copied Successfully", ShadowToast.getTextOfLatestToast());
        // Scanning resumes once the sheet is gone: the next code opens a new sheet.
        shadowOf(Looper.getMainLooper()).idle();
        QrResultFragment next = frame(EMAIL);
        assertNotSame(copied, next);
        assertEquals("Send Email", next.binding.tvScannerType.getText().toString());
    }

    @Test
    public void backLeavesTheScanner() {
        startScanner();
        // The back view finishes the scanner.
        activity.binding.tvBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
