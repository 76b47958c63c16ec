/*
 * Exercises PdfViewerActivity under Robolectric using sample files that the SampleFiles helpers
 * write into the app's documents folder. Every test launches through open, which puts the file
 * path and password into the intent extras, and measures the result with pages, which counts the
 * views in the page container. The conversion tests click the convert view, let the main looper
 * run with idle, and confirm the dialog with positive(dialog()). They then check what the folder
 * holds, which toast appeared and whether the activity is finishing.
 */
package com.mivovo.documentscanner.activity;

import static app.documents.SampleFiles.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.LinearLayout;

import com.lowagie.text.pdf.PdfReader;
import com.mivovo.documentscanner.R;

import app.progress.FileUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PdfViewerActivityTest {
    /**
     * JUnit builds a new instance for each test, so this folder is resolved against that test's
     * own Robolectric application.
     */
    private final File docs = FileUtils.getDocumentsDir(RuntimeEnvironment.getApplication());

    private static PdfViewerActivity open(File file, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfViewerActivity.class)
                .putExtra("filePath", file.getAbsolutePath()).putExtra("password", password);
        // setup() takes the activity through create, start and resume, so the pages are already
        // laid out when get() returns it.
        return Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
    }

    private static int pages(PdfViewerActivity activity) {
        // Each rendered page is one child of llPages, so the child count is the page count.
        return ((LinearLayout) activity.findViewById(R.id.llPages)).getChildCount();
    }

    @Test
    public void showsEveryPageOfPdf() throws Exception {
        // The unencrypted file is opened with an empty password extra.
        assertEquals(3, pages(open(pdf(docs, "three.pdf", 3, null), "")));
    }

    @Test
    public void encryptedPdfOpensWithItsPasswordAndClosesOnWrongOne() throws Exception {
        // The same encrypted file is opened twice, first with the password it was written with and
        // then with a different one.
        File secret = pdf(docs, "secret.pdf", 2, "pw");
        assertEquals(2, pages(open(secret, "pw")));

        PdfViewerActivity activity = open(secret, "wrong");
        // A wrong password produces no pages; the activity toasts and finishes itself.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void convertingImageLeavesOnePagePdfAndCloses() throws Exception {
        File image = jpg(docs, "Image_1.jpg");
        // An image opens in the same viewer and shows as a single page.
        PdfViewerActivity activity = open(image, "");
        assertEquals(1, pages(activity));

        activity.findViewById(R.id.tvConvert).performClick();
        idle();
        positive(dialog());
        // docs held Image_1.jpg before the conversion, so a listing of exactly PDF_1.pdf shows
        // that the new PDF replaced the source image.
        assertArrayEquals(new String[]{"PDF_1.pdf"}, docs.list());
        assertEquals(1, new PdfReader(new File(docs, "PDF_1.pdf").getAbsolutePath()).getNumberOfPages());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void convertingWithoutADocumentsFolderOnlyToasts() throws Exception {
        // The image sits in the cache folder, so it stays reachable while the documents folder is
        // blocked.
        File image = jpg(RuntimeEnvironment.getApplication().getCacheDir(), "Image_1.jpg");
        blockDocumentsDir(RuntimeEnvironment.getApplication());
        PdfViewerActivity activity = open(image, "");
        activity.findViewById(R.id.tvConvert).performClick();
        idle();
        positive(dialog());
        assertEquals("Folder is not created", ShadowToast.getTextOfLatestToast());
        // A failed conversion leaves the source image in place and keeps the viewer open.
        assertTrue(image.exists());
        assertFalse(activity.isFinishing());
    }
}
