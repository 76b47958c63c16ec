/*
 * Shared helpers for the document tests. They write sample PDFs and JPEGs into a folder, start the
 * main list under Robolectric and find a list row by its shown name. They also reach the latest
 * dialog and its positive button. Most helpers idle the main looper before or after acting,
 * because clicks and dialog buttons post their work instead of running it at once.
 */
package app.documents;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.mivovo.documentscanner.MainActivity;
import com.mivovo.documentscanner.R;

import app.progress.FileUtils;
import kotlin.io.FilesKt;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test support for the document tests: sample files, the main list, dialog buttons. */
public final class SampleFiles {
    private SampleFiles() {
    }

    /** One line per page; a non-null user password encrypts it (owner password "owner"). */
    public static File pdf(File dir, String name, int pages, String userPassword) throws Exception {
        File file = new File(dir, name);
        // The writer streams into the file, and only document.close() finishes the PDF; until then
        // the file is incomplete.
        Document document = new Document();
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
        if (userPassword != null) {
            // getBytes uses the platform charset. The only permission granted is printing, with
            // 128-bit standard encryption, and any non-null user password, even "", makes the file
            // encrypted.
            writer.setEncryption(userPassword.getBytes(), "owner".getBytes(), PdfWriter.ALLOW_PRINTING,
                    PdfWriter.STANDARD_ENCRYPTION_128);
        }
        document.open();
        // Each page gets one paragraph after newPage, so with pages set to 3 the header test reads
        // back 3 pages.
        for (int page = 1; page <= pages; page++) {
            document.newPage();
            document.add(new Paragraph("Page " + page));
        }
        document.close();
        return file;
    }

    public static File jpg(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 60 by 80 bitmap is enough to produce a decodable JPEG; 90 is the compression
            // quality.
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Puts a plain file where the documents folder's parent is, so that folder cannot be made. */
    public static void blockDocumentsDir(Context context) throws Exception {
        File parent = FileUtils.getDocumentsDir(context).getParentFile();
        // The parent is removed with its contents first, so that the plain file can take its name.
        FilesKt.deleteRecursively(parent);
        // From now on, any mkdirs for the documents folder fails, because one part of its path is
        // a file.
        parent.createNewFile();
    }

    /** The main list, its startup permission granted so no request interrupts it. */
    public static MainActivity startMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        // setup runs the activity through create, start, resume and visible, and idle then lets
        // posted startup work finish.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static View row(MainActivity activity, String name) {
        // Idling first lets pending list updates reach the screen before the search.
        idle();
        RecyclerView list = activity.getBinding().rvDocument;
        // Only rows currently laid out are children, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tvDocName)).getText().toString())) {
                return row;
            }
        }
        // Returns null for a name that is not shown, which the tests use to prove a row is gone.
        return null;
    }

    public static AlertDialog dialog() {
        // The cast fails if the latest dialog is not an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The dialog runs the button's listener from the looper. */
    public static void positive(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static void idle() {
        // Runs every task already due on the main looper. Delayed tasks wait, which is why the
        // delete test uses idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
