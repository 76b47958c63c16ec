/*
 * Taps rows of the main list and checks how each file opens. Images and unencrypted PDFs go
 * straight to PdfViewerActivity with an empty password. An encrypted PDF first asks for a
 * password, refuses an empty entry with a toast, and opens the viewer only with the typed
 * password. assertViewer compares the started intent's target, path and password extras.
 */
package app.documents;

import static app.documents.SampleFiles.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.mivovo.documentscanner.MainActivity;
import com.mivovo.documentscanner.R;
import com.mivovo.documentscanner.activity.PdfViewerActivity;

import app.progress.FileUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PdfOpenListenerTest {
    private final File docs = FileUtils.getDocumentsDir(RuntimeEnvironment.getApplication());

    private static void assertViewer(Intent intent, File file, String password) {
        assertEquals(PdfViewerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), intent.getStringExtra("filePath"));
        // The password extra is compared as a string, so an unencrypted file must carry "" rather
        // than no extra at all.
        assertEquals(password, intent.getStringExtra("password"));
    }

    @Test
    public void tapOpensImageAndPlainPdfInViewer() throws Exception {
        File photo = jpg(docs, "photo.jpg");
        File plain = pdf(docs, "plain.pdf", 1, null);
        MainActivity activity = startMain();

        row(activity, "photo.jpg").performClick();
        assertViewer(shadowOf(activity).getNextStartedActivity(), photo, "");
        row(activity, "plain.pdf").performClick();
        assertViewer(shadowOf(activity).getNextStartedActivity(), plain, "");
    }

    @Test
    public void tapOnEncryptedPdfAsksForPasswordAndRefusesEmptyOne() throws Exception {
        File secret = pdf(docs, "secret.pdf", 1, "pw");
        MainActivity activity = startMain();

        row(activity, "secret.pdf").performClick();
        idle();
        // Confirming without typing leaves the field empty.
        positive(dialog());
        assertEquals("Password is empty", ShadowToast.getTextOfLatestToast());
        // The refused attempt starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A new tap opens a new dialog, which is fetched again as the latest one.
        row(activity, "secret.pdf").performClick();
        idle();
        AlertDialog dialog = dialog();
        ((TextInputLayout) dialog.findViewById(R.id.name_text_field)).getEditText().setText("pw");
        positive(dialog);
        // The typed password is passed through to the viewer unchanged.
        assertViewer(shadowOf(activity).getNextStartedActivity(), secret, "pw");
    }
}
