/*
 * Resolves the app's storage folders and offers small file helpers; only getDocumentsDir creates
 * its folder, falling back from app-specific external storage to internal storage.
 */
package app.progress;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * The app's folders and small file helpers.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The app's documents folder, the one the main list shows; created when missing. Every saved
     * document lands here.
     */
    public static File getDocumentsDir(Context context) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // getExternalFilesDir returns null when shared storage is not available, so internal
        // storage is used then.
        if (folder == null) {
            folder = new File(context.getFilesDir(), Environment.DIRECTORY_DOCUMENTS);
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    public static String getDocumentsDirPath(Context context) {
        return getDocumentsDir(context).getAbsolutePath();
    }

    /**
     * The page editor's working folder.
     */
    public static File getScanFolder(Context context) {
        // Only builds the path; unlike getDocumentsDir it does not create the folder.
        return new File(context.getFilesDir(), "DocumentScanner");
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    /**
     * Copies the picked or cropped image into filesDir/test.jpg, which the callers remove once the
     * page is saved.
     */
    public static File copyUri(Context context, Uri uri) {
        // The fixed name means each call overwrites the previous copy.
        File target = new File(context.getFilesDir(), "test.jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            // When the resolver yields no stream the loop is skipped, leaving target created but
            // empty.
            while (in != null && (count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            // On an IOException the error is only printed and target is returned anyway, possibly
            // partial or not created.
            e.printStackTrace();
        }
        return target;
    }

    /**
     * The file's length in B, KB or MB.
     */
    public static String getFileSize(File file) {
        long length = file.length();
        // Binary units: 1023 gives "1023 B", 1536 gives "1.5 KB" and 1048576 gives "1.0 MB";
        // Locale.US keeps the decimal separator a dot.
        if (length < 1024) {
            return length + " B";
        }
        if (length < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", length / 1024.0);
        }
        return String.format(Locale.US, "%.1f MB", length / (1024.0 * 1024.0));
    }
}
