package app.document;

import static app.documents.SampleFiles.idle;
import static app.documents.SampleFiles.jpg;
import static app.documents.SampleFiles.pdf;
import static app.documents.SampleFiles.row;
import static app.documents.SampleFiles.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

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
    private final File docs = FileUtils.getDocumentsDir(RuntimeEnvironment.getApplication());

    /** Taps the row's settings button and returns the operation sheet it opens. */
    private static DocumentOperationSheet sheet(MainActivity activity, String name) {
        row(activity, name).findViewById(R.id.ivDocSetting).performClick();
        idle();
        return (DocumentOperationSheet) activity.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void positive(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void headerShowsNameSourceAndPagesOrSize() throws Exception {
        File plain = pdf(docs, "plain.pdf", 3, null);
        File locked = pdf(docs, "locked.pdf", 2, "");
        File photo = jpg(docs, "photo.jpg");
        MainActivity activity = startMain();

        DocumentOperationSheet sheet = sheet(activity, "plain.pdf");
        DocumentOperationBinding binding = sheet.binding;
        assertEquals("plain.pdf", binding.tvFileName.getText().toString());
        assertEquals("Phone storage", binding.tvGalleryPhone.getText().toString());
        assertEquals("3 Pages | " + FileUtils.getFileSize(plain), binding.tvSizeAndPageCount.getText().toString());
        assertEquals(R.drawable.ic_pdf, shadowOf(binding.ivDocTypeIcon.getBackground()).getCreatedFromResId());
        sheet.dismiss();

        sheet = sheet(activity, "locked.pdf");
        assertEquals(FileUtils.getFileSize(locked), sheet.binding.tvSizeAndPageCount.getText().toString());
        sheet.dismiss();

        binding = sheet(activity, "photo.jpg").binding;
        assertEquals("photo.jpg", binding.tvFileName.getText().toString());
        assertEquals("Gallery", binding.tvGalleryPhone.getText().toString());
        assertEquals(FileUtils.getFileSize(photo), binding.tvSizeAndPageCount.getText().toString());
        assertEquals(R.drawable.ic_photos, shadowOf(binding.ivDocTypeIcon.getBackground()).getCreatedFromResId());
    }

    @Test
    public void renameRefusesTakenNameAndMovesToFreeName() throws Exception {
        File first = pdf(docs, "first.pdf", 1, null);
        pdf(docs, "second.pdf", 1, null);
        MainActivity activity = startMain();

        sheet(activity, "first.pdf").binding.llRename.performClick();
        idle();
        AlertDialog dialog = latestDialog();
        TextInputLayout field = dialog.findViewById(R.id.name_text_field);
        EditText name = field.getEditText();
        assertEquals("first", name.getText().toString());
        name.setText("second");
        assertEquals("File name is already exist", String.valueOf(field.getError()));
        positive(dialog);
        assertEquals("File name is already exist", ShadowToast.getTextOfLatestToast());
        assertTrue(first.exists());

        sheet(activity, "first.pdf").binding.llRename.performClick();
        idle();
        dialog = latestDialog();
        field = dialog.findViewById(R.id.name_text_field);
        field.getEditText().setText("renamed");
        assertNull(field.getError());
        positive(dialog);
        assertFalse(first.exists());
        assertTrue(new File(docs, "renamed.pdf").exists());
        assertNull(row(activity, "first.pdf"));
        assertNotNull(row(activity, "renamed.pdf"));
    }

    @Test
    public void deleteAfterConfirmingRemovesFileAndRow() throws Exception {
        File photo = jpg(docs, "photo.jpg");
        pdf(docs, "keep.pdf", 1, null);
        MainActivity activity = startMain();

        sheet(activity, "photo.jpg").binding.llDelete.performClick();
        idle();
        assertTrue(photo.exists());
        positive(latestDialog());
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
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.mivovo.documentscanner.fileprovider", uri.getAuthority());
        assertEquals("plain.pdf", uri.getLastPathSegment());
    }

    @Test
    public void saveCopiesToPublicFolderUnderFreeNameAndOpensSaveScreen() throws Exception {
        File plain = pdf(docs, "plain.pdf", 2, null);
        File folder = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS), "AIOScanner");
        folder.mkdirs();
        assertTrue(new File(folder, "plain.pdf").createNewFile());
        MainActivity activity = startMain();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        sheet(activity, "plain.pdf").binding.llSave.performClick();
        idle();
        File copy = new File(folder, "plain1.pdf");
        assertEquals(plain.length(), copy.length());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveFileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(copy.getAbsolutePath(), next.getStringExtra("filePath"));
        assertTrue(plain.exists());
    }
}
