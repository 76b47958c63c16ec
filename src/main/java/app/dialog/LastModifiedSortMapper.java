/*
 * Wraps LastModifiedSortFunction as a ToLongFunction, unboxing its result so it can key a
 * long-based comparison such as Comparator.comparingLong.
 */
package app.dialog;

import com.mivovo.documentscanner.LastModifiedSortFunction;

import java.util.function.ToLongFunction;

/**
 * Maps a value to a long through {@link LastModifiedSortFunction}.
 */
public final class LastModifiedSortMapper implements ToLongFunction {

	@Override
	public long applyAsLong(Object file) {
		// The key must be a Number; null or another type throws.
		return ((Number) LastModifiedSortFunction.INSTANCE.invoke(file)).longValue();
	}

}
