package app.dialog;

import com.mivovo.documentscanner.LastModifiedSortFunction;
import com.mivovo.documentscanner.MainActivity;

import java.util.function.ToLongFunction;

/**
 * Maps a value to a long through {@link LastModifiedSortFunction}.
 */
public final class ToLongMapperTwo implements ToLongFunction {

	/**
	 * Only touches the singleton; nothing is stored.
	 */
	public ToLongMapperTwo() {
		LastModifiedSortFunction l = LastModifiedSortFunction.INSTANCE;
	}

	@Override
	public long applyAsLong(Object p1) {
		LastModifiedSortFunction l = LastModifiedSortFunction.INSTANCE;
		int unused = MainActivity.DEFAULT_RESULT_CODE;
		// The key must be a Number; null or another type throws.
		return ((Number) l.invoke(p1)).longValue();
	}

}
