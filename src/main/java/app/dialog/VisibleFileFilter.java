package app.dialog;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts only files that are not hidden.
 */
public final class VisibleFileFilter implements FileFilter {

	@Override
	public boolean accept(File pathname) {
		// Files whose names start with a dot count as hidden and are rejected.
		return !pathname.isHidden();
	}

}
