/*
 * Adapts LastModifiedKeyFunction to Java's ToLongFunction, so its result can serve as a primitive
 * key, for example in Comparator.comparingLong.
 */
package app.dialog;

import com.mivovo.documentscanner.LastModifiedKeyFunction;

import java.util.function.ToLongFunction;

/**
 * Maps a value to a long through {@link LastModifiedKeyFunction}.
 */
public final class LastModifiedKeyMapper implements ToLongFunction {

	@Override
	public long applyAsLong(Object file) {
		// The key must be a Number; null or another type throws.
		return ((Number) LastModifiedKeyFunction.INSTANCE.invoke(file)).longValue();
	}

}
