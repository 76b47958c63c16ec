package app.dialog;

import com.mivovo.documentscanner.LastModifiedKeyFunction;
import com.mivovo.documentscanner.MainActivity;

import java.util.function.ToLongFunction;

/**
 * Maps a value to a long through {@link LastModifiedKeyFunction}.
 */
public final class ToLongMapperOne implements ToLongFunction {

	/**
	 * Only touches the singleton; nothing is stored.
	 */
	public ToLongMapperOne() {
		LastModifiedKeyFunction l = LastModifiedKeyFunction.INSTANCE;
	}

	@Override
	public long applyAsLong(Object p1) {
		LastModifiedKeyFunction l = LastModifiedKeyFunction.INSTANCE;
		int unused = MainActivity.DEFAULT_RESULT_CODE;
		// The key must be a Number; null or another type throws.
		return ((Number) l.invoke(p1)).longValue();
	}

}
