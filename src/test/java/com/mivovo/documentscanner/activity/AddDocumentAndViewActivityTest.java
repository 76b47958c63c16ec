package com.mivovo.documentscanner.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lowagie.text.pdf.PdfReader;
import com.mivovo.documentscanner.R;

import app.document.AddDocumentMenuSheet;
import app.documents.DocumentGridAdapter;
import app.progress.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The page editor: its pages from the working folder, the page menu, and saving as PDF or images. */
@RunWith(RobolectricTestRunner.class)
public class AddDocumentAndViewActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksAtOnce() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Working files, oldest first (page i 30+i wide), made and named in the order 1, 2, .., 0. */
    private File[] pages(int count) throws Exception {
        File[] pages = new File[count];
        for (int k = 0; k < count; k++) {
            int i = (k + 1) % count;
            pages[i] = new File(FileUtils.getScanFolder(context), "Doc_" + k + ".jpg");
            pages[i].getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(pages[i])) {
                Bitmap.createBitmap(30 + i, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            assertTrue(pages[i].setLastModified(1_000_000_000_000L + i * 60_000L));
        }
        return pages;
    }

    private static AddDocumentAndViewActivity start() {
        AddDocumentAndViewActivity editor = Robolectric.buildActivity(AddDocumentAndViewActivity.class).setup().get();
        idle();
        return editor;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File[] shown(AddDocumentAndViewActivity editor) {
        return ((DocumentGridAdapter) editor.binding.rvDocumentImages.getAdapter()).files;
    }

    /** Deletes the first page shown through its menu, answering the confirmation with button. */
    private static void answerDelete(AddDocumentAndViewActivity editor, int button) {
        editor.binding.rvDocumentImages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivMenu).performClick();
        idle();
        ((AddDocumentMenuSheet) editor.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet")).binding.clDelete.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void pagesShowOldestFirstAndDeleteNeedsConfirming() throws Exception {
        File[] pages = pages(3);
        AddDocumentAndViewActivity editor = start();
        assertArrayEquals(pages, shown(editor));

        answerDelete(editor, DialogInterface.BUTTON_NEGATIVE);
        assertArrayEquals(pages, shown(editor));
        answerDelete(editor, DialogInterface.BUTTON_POSITIVE);
        assertFalse(pages[0].exists());
        assertArrayEquals(new File[]{pages[1], pages[2]}, shown(editor));
        answerDelete(editor, DialogInterface.BUTTON_POSITIVE);
        answerDelete(editor, DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, editor.binding.rvDocumentImages.getVisibility());
        assertEquals(View.VISIBLE, editor.binding.tvNoCardFound.getVisibility());
    }

    /** Saves the working pages in the format of the save dialog's row; returns the documents. */
    private File[] save(int format) {
        AddDocumentAndViewActivity editor = start();
        editor.binding.ivSave.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Save Document As", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.findViewById(format).performClick();
        idle();
        assertTrue(editor.isFinishing());
        assertFalse(FileUtils.getScanFolder(context).exists());
        return FileUtils.getDocumentsDir(context).listFiles();
    }

    @Test
    public void saveWritesOnePdfPagePerImageOrOneJpegEach() throws Exception {
        pages(3);
        File[] pdf = save(R.id.llPdf);
        assertEquals(1, pdf.length);
        assertTrue(pdf[0].getName(), pdf[0].getName().matches("PDF_\\d{8}_\\d{6}\\.pdf"));
        assertEquals(3, new PdfReader(pdf[0].getPath()).getNumberOfPages());
        assertTrue(pdf[0].delete());

        pages(3);
        File[] images = save(R.id.llImage);
        int widths = 0;
        for (File image : images) {
            assertTrue(image.getName(), image.getName().matches("Image_\\d{8}_\\d{6}(_\\d)?\\.jpg"));
            widths |= 1 << (BitmapFactory.decodeFile(image.getPath()).getWidth() - 30);
        }
        assertEquals(3, images.length);
        assertEquals(7, widths);
    }
}
