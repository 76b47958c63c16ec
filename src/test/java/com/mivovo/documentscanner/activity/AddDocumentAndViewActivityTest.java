/*
 * Tests the page editor, which lists the working scan folder's images oldest first and saves them
 * as one PDF or as separate JPEGs into the documents folder. Background tasks normally run inside
 * the call that starts them, and a main-looper idle delivers their results. Single tests swap the
 * executor to hold tasks back or to run them on a separate thread. The pages helper gives every
 * page a distinct width, so a saved file's width tells which page it came from. Deletion goes
 * through the row menu's bottom sheet and a confirmation dialog.
 */
package com.mivovo.documentscanner.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lowagie.text.pdf.PdfReader;
import com.mivovo.documentscanner.R;
import com.scanlibrary.ScanActivity;

import app.document.AddDocumentMenuSheet;
import app.documents.DocumentGridAdapter;
import app.documents.SampleFiles;
import app.progress.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The page editor: its pages from the working folder, the page menu, and saving as PDF or images. */
@RunWith(RobolectricTestRunner.class)
public class AddDocumentAndViewActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksAtOnce() {
        // Each test starts with tasks running synchronously; tests that need another timing
        // override this again.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Working files, oldest first (page i 30+i wide), made and named in the order 1, 2, .., 0. */
    private File[] pages(int count) throws Exception {
        File[] pages = new File[count];
        for (int k = 0; k < count; k++) {
            // For 3 pages, k 0, 1, 2 give i 1, 2, 0. So Doc_0 is page 1 (31 wide), Doc_1 is page 2
            // (32 wide) and Doc_2 is page 0 (30 wide, oldest). The name order and the age order
            // differ, so the shown order shows which one the editor uses.
            int i = (k + 1) % count;
            pages[i] = new File(FileUtils.getScanFolder(context), "Doc_" + k + ".jpg");
            pages[i].getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(pages[i])) {
                Bitmap.createBitmap(30 + i, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Page i is modified i minutes after the base time, so the array index is also the age
            // order.
            assertTrue(pages[i].setLastModified(1_000_000_000_000L + i * 60_000L));
        }
        return pages;
    }

    private static AddDocumentAndViewActivity start() {
        AddDocumentAndViewActivity editor = Robolectric.buildActivity(AddDocumentAndViewActivity.class).setup().get();
        // Idling after setup delivers the page-loading task's result to the grid.
        idle();
        return editor;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File[] shown(AddDocumentAndViewActivity editor) {
        // Reads the adapter's files array itself rather than the bound rows.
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
        // Answering the negative button keeps both the file and its row.
        assertArrayEquals(pages, shown(editor));
        answerDelete(editor, DialogInterface.BUTTON_POSITIVE);
        assertFalse(pages[0].exists());
        // The positive button deletes the file and removes its row, leaving the other pages in the
        // same order.
        assertArrayEquals(new File[]{pages[1], pages[2]}, shown(editor));
        answerDelete(editor, DialogInterface.BUTTON_POSITIVE);
        answerDelete(editor, DialogInterface.BUTTON_POSITIVE);
        // After all three deletions the grid is hidden and the empty-state text is shown.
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
        // A finished save removes the working scan folder.
        assertFalse(FileUtils.getScanFolder(context).exists());
        return FileUtils.getDocumentsDir(context).listFiles();
    }

    @Test
    public void saveWritesOnePdfPagePerImageOrOneJpegEach() throws Exception {
        pages(3);
        File[] pdf = save(R.id.llPdf);
        assertEquals(1, pdf.length);
        // The name is PDF_ followed by eight digits, an underscore and six digits.
        assertTrue(pdf[0].getName(), pdf[0].getName().matches("PDF_\\d{8}_\\d{6}\\.pdf"));
        assertEquals(3, new PdfReader(pdf[0].getPath()).getNumberOfPages());
        // Deleted so the image save's listing holds only its own files.
        assertTrue(pdf[0].delete());

        pages(3);
        File[] images = save(R.id.llImage);
        int widths = 0;
        for (File image : images) {
            // The optional _n suffix allows images saved within the same second to get distinct
            // names.
            assertTrue(image.getName(), image.getName().matches("Image_\\d{8}_\\d{6}(_\\d)?\\.jpg"));
            // Widths 30, 31 and 32 set bits 0, 1 and 2, which makes 7. A missing or repeated page
            // leaves a bit unset, and with exactly three files that proves each page was saved
            // once.
            widths |= 1 << (BitmapFactory.decodeFile(image.getPath()).getWidth() - 30);
        }
        assertEquals(3, images.length);
        assertEquals(7, widths);
    }

    @Test
    public void captureOpensTheEditorBeforeTheWorkingFolderExists() throws Exception {
        List<Runnable> tasks = new ArrayList<>();
        // Tasks are collected and not run, so the editor can be observed before its copy task has
        // run.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        Uri shot = Uri.fromFile(SampleFiles.jpg(context.getCacheDir(), "shot.jpg"));
        Intent intent = new Intent(context, AddDocumentAndViewActivity.class).putExtra("uri", shot.toString());
        AddDocumentAndViewActivity editor = Robolectric.buildActivity(AddDocumentAndViewActivity.class, intent).setup().get();
        // The editor is up with no pages yet; running the first queued task and idling brings the
        // shot in as one page.
        assertEquals(0, shown(editor).length);
        tasks.get(0).run();
        idle();
        assertEquals(1, shown(editor).length);
    }

    @Test
    public void tappingAPageWhoseFileIsGoneStartsNothing() throws Exception {
        File[] pages = pages(1);
        AddDocumentAndViewActivity editor = start();
        // Deleted after the grid shows it, so the tap meets a missing file.
        assertTrue(pages[0].delete());
        // As on a device, a file that cannot be decoded gives no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        editor.binding.rvDocumentImages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardDocImage).performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void cameraShotGoesToTheCropScreenOnly() throws Exception {
        pages(1);
        AddDocumentAndViewActivity editor = start();
        editor.binding.layoutFabSetting.fabCamera.performClick();
        IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        // Stands in for the camera screen's result: rotation 0 and the shot's Uri under
        // "scannedResult".
        Intent shot = new Intent().putExtra("rotation", 0)
                .putExtra("scannedResult", Uri.fromFile(SampleFiles.jpg(context.getCacheDir(), "shot.jpg")));
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, shot);
        IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        // The shot goes to the crop screen under request code 99, and the editor stays open.
        assertEquals(99, crop.requestCode);
        assertEquals(ScanActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertFalse(editor.isFinishing());
        // The working folder still holds only the one earlier page; the shot is not added before
        // cropping.
        assertEquals(1, FileUtils.getScanFolder(context).list().length);
    }

    /** Saves the editor's pages as a PDF, its task on a thread of its own. */
    private static void saveOnWorker(AddDocumentAndViewActivity editor) {
        // Runs each task on its own thread and joins it, so the save finishes off the main thread
        // before the click returns; anything it posts to the main thread waits for the idle below.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread worker = new Thread(task);
            worker.start();
            try {
                worker.join();
            } catch (InterruptedException e) {
                // An interrupted join fails the test rather than continuing with the save
                // unfinished.
                throw new AssertionError(e);
            }
        });
        editor.binding.ivSave.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llPdf).performClick();
        idle();
    }

    /** A save that cannot write keeps the editor and its pages, and takes its progress down. */
    @Test
    public void failedSaveKeepsThePages() throws Exception {
        File[] pages = pages(2);
        File docs = FileUtils.getDocumentsDir(context);
        // A plain file where the documents folder is: the PDF cannot be written.
        assertTrue(docs.delete() && docs.createNewFile());
        AddDocumentAndViewActivity editor = start();
        saveOnWorker(editor);
        assertFalse(editor.isFinishing());
        assertTrue(pages[0].exists() && pages[1].exists());
        // No progress dialog is left after the failed save.
        assertTrue(editor.mProgress.getDialogs().isEmpty());

        // No documents folder can be made: the worker's message still shows.
        SampleFiles.blockDocumentsDir(context);
        saveOnWorker(editor);
        // The worker's failure message reaches the screen as a toast.
        assertEquals("Folder is not created", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertTrue(pages[0].exists() && pages[1].exists());
        assertTrue(editor.mProgress.getDialogs().isEmpty());
    }
}
