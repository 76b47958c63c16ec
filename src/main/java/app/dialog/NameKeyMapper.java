/*
 * Adapts NameKeyFunction to java.util.function.Function, narrowing its result to String so it can
 * key a comparison such as Comparator.comparing.
 */
package app.dialog;

import com.mivovo.documentscanner.NameKeyFunction;

import java.util.function.Function;

/**
 * Maps a value to a string through {@link NameKeyFunction}.
 */
public final class NameKeyMapper implements Function {

	@Override
	public Object apply(Object file) {
		// A non-String result throws ClassCastException, while null passes through.
		return (String) NameKeyFunction.INSTANCE.invoke(file);
	}

}
