/*
 * Reads and writes boolean flags in one private preferences file, opening it afresh on each call,
 * so nothing is cached in this class.
 */
package app.progress;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean flags in the "welcome" preferences file. editor is a shared slot that callers fill with
 * an editor of their own file (the sort order), so putBoolean takes a fresh editor each time.
 */
public final class PreferenceHelper {
    public static final String PREFS_NAME = "welcome";
    public static SharedPreferences.Editor editor;

    private PreferenceHelper() {
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background; a read right after already sees the new value in
        // memory while the disk write may still be pending.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * Never null: a missing flag reads as false.
     */
    public static Boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
