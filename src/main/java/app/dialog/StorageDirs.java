package app.dialog;

import android.os.Environment;

import java.util.Objects;

/**
 * Public directories in local file system
 */
public final class StorageDirs {
    /**
     * Name of the public documents directory.
     */
    public static final String documentsDir;

    static {
        // Class initialization fails with NullPointerException if the public documents directory
        // can't be resolved.
        Objects.requireNonNull(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS));
        // Holds only the directory name, not its full path.
        documentsDir = Environment.DIRECTORY_DOCUMENTS;
    }

}
