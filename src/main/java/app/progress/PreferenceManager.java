/*
 * Opens the preferences once per instance and keeps a single editor, so several puts can be
 * grouped before one apply or commit.
 */
package app.progress;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The "welcome" preferences file (IsFirstTimeLaunch, IsFirstTimeGalleryLaunch) and an editor of it.
 */
public class PreferenceManager {
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    public PreferenceManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PreferenceHelper.PREFS_NAME, Context.MODE_PRIVATE);
        // Changes made through editor stay pending until the caller calls apply or commit.
        editor = sharedPreferences.edit();
    }
}
