/*
 * Wraps NameSortFunction as a java.util.function.Function whose result is checked to be a String,
 * ready for use as a Comparator.comparing key.
 */
package app.dialog;

import com.mivovo.documentscanner.NameSortFunction;

import java.util.function.Function;

/**
 * Maps a value to a string through {@link NameSortFunction}.
 */
public final class NameSortMapper implements Function {

	@Override
	public Object apply(Object file) {
		// A non-String result throws ClassCastException, while null passes through.
		return (String) NameSortFunction.INSTANCE.invoke(file);
	}

}
