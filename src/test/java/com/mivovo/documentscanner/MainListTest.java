/*
 * Checks what MainActivity shows for the documents folder: dot-files are left out, rows show name,
 * size and date, and rows follow the stored sort value. An empty folder shows the empty-state
 * text. It also checks that the settings fab toggles the camera and gallery fabs, and that files
 * in an older public folder under external storage are moved into the documents folder.
 */
package com.mivovo.documentscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.progress.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainListTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes size zero bytes and fails the test if the modification time cannot be set, since the
     * order checks depend on it.
     */
    private static File write(File folder, String name, int size, long modified) throws IOException {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        assertTrue(file.setLastModified(modified));
        return file;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsVisibleFilesWithNameDateAndSizeInStoredOrder() throws IOException {
        File documents = FileUtils.getDocumentsDir(context);
        write(documents, "b.pdf", 10, 1_000_000_000_000L);
        write(documents, "a.pdf", 2048, 1_500_000_000_000L);
        // Newest of the three, but its leading dot keeps it out of the list, so only two rows
        // appear.
        write(documents, ".hidden", 1, 1_600_000_000_000L);
        // Stored value 3 is name ascending, so a.pdf comes first although it is also the newer
        // file.
        context.getSharedPreferences("DocumentPrefs", 0).edit().putInt("sort", 3).commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.getBinding().rvDocument;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.getBinding().tvNoCardFound.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("a.pdf", text(first, R.id.tvDocName));
        // 2048 bytes divided by 1024 is 2.0, shown with one decimal.
        assertEquals("2.0 KB", text(first, R.id.tvDocSize));
        // Only the start of the date text is compared, leaving the rest of the formatted date
        // unchecked.
        assertTrue(text(first, R.id.tvDocDate).startsWith("Jul 1"));
        assertEquals("b.pdf", text(list.getChildAt(1), R.id.tvDocName));
    }

    @Test
    public void emptyFolderShowsNoCardFoundAndFabTogglesItsButtons() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.getBinding().tvNoCardFound.getVisibility());
        assertEquals(View.GONE, activity.getBinding().rvDocument.getVisibility());

        View fab = activity.getBinding().layoutFab.fabSetting;
        fab.performClick();
        assertEquals(View.VISIBLE, activity.getBinding().layoutFab.fabCamera.getVisibility());
        assertEquals(View.VISIBLE, activity.getBinding().layoutFab.fabGallery.getVisibility());
        fab.performClick();
        assertEquals(View.GONE, activity.getBinding().layoutFab.fabCamera.getVisibility());
        assertEquals(View.GONE, activity.getBinding().layoutFab.fabGallery.getVisibility());
    }

    @Test
    public void filesInTheOldPublicFolderMoveIntoTheDocumentsFolder() throws Exception {
        File old = new File(new File(Environment.getExternalStorageDirectory(), "Documents"), "DocumentScanner");
        assertTrue(old.mkdirs());
        write(old, "scan.pdf", 5, 1_000_000_000_000L);

        // The move is not finished when setup returns, so the test polls below.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Polls up to 100 times at 50 ms, about five seconds, until the old folder is gone.
        for (int i = 0; i < 100 && old.exists(); i++) {
            Thread.sleep(50);
        }
        assertFalse(old.exists());
        File moved = new File(FileUtils.getDocumentsDir(context), "scan.pdf");
        // The moved file keeps its 5 bytes of content.
        assertEquals(5, moved.length());
        // Runs any main-thread work the move posted, so it does not spill into later tests.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
