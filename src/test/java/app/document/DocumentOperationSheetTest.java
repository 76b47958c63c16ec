/*
 * Opens the per-document bottom sheet from a row of the main list and drives each of its actions.
 * It checks the header's name, source label and page count or size, and renaming against taken and
 * free names. It also covers delete with confirmation, sharing through a content Uri, and saving a
 * copy to the public documents folder, including a copy that fails. SampleFiles builds the files
 * and finds rows, dialogs and buttons, and every click is followed by idling the main looper so
 * that posted work has run.
 */
package app.document;

import static app.documents.SampleFiles.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.mivovo.documentscanner.MainActivity;
import com.mivovo.documentscanner.R;
import com.mivovo.documentscanner.activity.SaveFileActivity;

import app.binding.DocumentOperationBinding;
import app.progress.FileUtils;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DocumentOperationSheetTest {
    /**
     * The app's documents folder, which the list shows. Each test writes its samples here before
     * starting the main screen.
     */
    private final File docs = FileUtils.getDocumentsDir(RuntimeEnvironment.getApplication());

    /**
     * Opens the sheet through the row's settings control and fetches it by the tag it is shown
     * under. The cast fails if something else holds that tag, and a missing row throws
     * NullPointerException.
     */
    private static DocumentOperationSheet sheet(MainActivity activity, String name) {
        row(activity, name).findViewById(R.id.ivDocSetting).performClick();
        idle();
        return (DocumentOperationSheet) activity.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
    }

    /**
     * Opens the rename dialog from the sheet and types newName without confirming, so the caller
     * can check the field's live error first.
     */
    private static TextInputLayout rename(MainActivity activity, String name, String newName) {
        sheet(activity, name).binding.llRename.performClick();
        idle();
        TextInputLayout field = dialog().findViewById(R.id.name_text_field);
        field.getEditText().setText(newName);
        return field;
    }

    @Test
    public void headerShowsNameSourceAndPagesOrSize() throws Exception {
        File plain = pdf(docs, "plain.pdf", 3, null);
        // An empty but non-null user password still encrypts the file, and that encryption is what
        // makes this one locked.
        File locked = pdf(docs, "locked.pdf", 2, "");
        File photo = jpg(docs, "photo.jpg");
        MainActivity activity = startMain();

        DocumentOperationSheet sheet = sheet(activity, "plain.pdf");
        DocumentOperationBinding binding = sheet.binding;
        assertEquals("plain.pdf", binding.tvFileName.getText().toString());
        assertEquals("Phone storage", binding.tvGalleryPhone.getText().toString());
        // A readable PDF shows its page count before its size, for example "3 Pages | " followed
        // by the text from FileUtils.getFileSize.
        assertEquals("3 Pages | " + FileUtils.getFileSize(plain), binding.tvSizeAndPageCount.getText().toString());
        assertEquals(R.drawable.ic_pdf, shadowOf(binding.ivDocTypeIcon.getBackground()).getCreatedFromResId());
        sheet.dismiss();
        sheet = sheet(activity, "locked.pdf");
        // The locked PDF shows its size alone, with no page count.
        assertEquals(FileUtils.getFileSize(locked), sheet.binding.tvSizeAndPageCount.getText().toString());
        sheet.dismiss();
        binding = sheet(activity, "photo.jpg").binding;
        assertEquals("Gallery", binding.tvGalleryPhone.getText().toString());
        assertEquals(FileUtils.getFileSize(photo), binding.tvSizeAndPageCount.getText().toString());
        assertEquals(R.drawable.ic_photos, shadowOf(binding.ivDocTypeIcon.getBackground()).getCreatedFromResId());
    }

    @Test
    public void renameRefusesTakenNameAndMovesToFreeName() throws Exception {
        File first = pdf(docs, "first.pdf", 1, null);
        pdf(docs, "second.pdf", 1, null);
        MainActivity activity = startMain();

        // The new name is typed without an extension. "second" collides with second.pdf, so the
        // error shows while typing.
        TextInputLayout field = rename(activity, "first.pdf", "second");
        assertEquals("File name is already exist", String.valueOf(field.getError()));
        // Confirming anyway repeats the message as a toast and leaves first.pdf untouched.
        positive(dialog());
        assertEquals("File name is already exist", ShadowToast.getTextOfLatestToast());
        assertTrue(first.exists());

        // A fresh sheet is opened from the row, which is still listed, and a free name leaves no
        // error.
        assertNull(rename(activity, "first.pdf", "renamed").getError());
        positive(dialog());
        assertFalse(first.exists());
        assertTrue(new File(docs, "renamed.pdf").exists());
        // The list row follows the rename: the old name is gone and the new one is present.
        assertNull(row(activity, "first.pdf"));
        assertNotNull(row(activity, "renamed.pdf"));
    }

    @Test
    public void deleteAfterConfirmingRemovesFileAndRow() throws Exception {
        File photo = jpg(docs, "photo.jpg");
        pdf(docs, "keep.pdf", 1, null);
        MainActivity activity = startMain();

        // The delete control only asks; the file must survive until the dialog is confirmed.
        sheet(activity, "photo.jpg").binding.llDelete.performClick();
        idle();
        assertTrue(photo.exists());
        positive(dialog());
        // idleFor advances the looper's clock by 300 ms. This runs work posted with a delay, which
        // a plain idle would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(photo.exists());
        assertNull(row(activity, "photo.jpg"));
        assertNotNull(row(activity, "keep.pdf"));
    }

    @Test
    public void shareSendsContentUriOfFileProvider() throws Exception {
        pdf(docs, "plain.pdf", 1, null);
        MainActivity activity = startMain();

        sheet(activity, "plain.pdf").binding.llShare.performClick();
        // The started intent carries the send intent inside EXTRA_INTENT, as a chooser does.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Scheme and authority show that the stream is a FileProvider content Uri, not a Uri with
        // the file scheme.
        assertEquals("content://com.mivovo.documentscanner.fileprovider", uri.getScheme() + "://" + uri.getAuthority());
    }

    @Test
    public void saveCopiesToPublicFolderUnderFreeNameAndOpensSaveScreen() throws Exception {
        File plain = pdf(docs, "plain.pdf", 2, null);
        // The subfolder of the public Documents folder that the save action copies into.
        File folder = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS), "AIOScanner");
        folder.mkdirs();
        // A file with the same name already in the folder forces the copy onto the next free name.
        new File(folder, "plain.pdf").createNewFile();
        MainActivity activity = startMain();
        // SaveFileTask's background work runs on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        sheet(activity, "plain.pdf").binding.llSave.performClick();
        idle();
        // Because plain.pdf is taken, the copy gets a 1 before the extension. Equal lengths show
        // that the whole file was copied.
        File copy = new File(folder, "plain1.pdf");
        assertEquals(plain.length(), copy.length());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveFileActivity.class.getName(), next.getComponent().getClassName());
        // The save screen receives the copy's path, not the original's.
        assertEquals(copy.getAbsolutePath(), next.getStringExtra("filePath"));
    }

    @Test
    public void saveThatCannotCopyOpensNothingAndEndsItsProgress() throws Exception {
        pdf(docs, "plain.pdf", 1, null);
        File folder = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS), "AIOScanner");
        folder.getParentFile().mkdirs();
        // A plain file where the folder should be: the copy fails.
        folder.createNewFile();
        MainActivity activity = startMain();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        sheet(activity, "plain.pdf").binding.llSave.performClick();
        idle();
        // The failed save still closes its progress dialog, which is the latest dialog shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Nothing is started after the failure.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
