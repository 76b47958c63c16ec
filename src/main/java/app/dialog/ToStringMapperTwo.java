package app.dialog;

import com.mivovo.documentscanner.MainActivity;
import com.mivovo.documentscanner.NameSortFunction;

import java.util.function.Function;

/**
 * Maps a value to a string through {@link NameSortFunction}.
 */
public final class ToStringMapperTwo implements Function {

	/**
	 * Only touches the singleton; nothing is stored.
	 */
	public ToStringMapperTwo() {
		NameSortFunction n = NameSortFunction.INSTANCE;
	}

	@Override
	public Object apply(Object p1) {
		NameSortFunction n = NameSortFunction.INSTANCE;
		int unused = MainActivity.DEFAULT_RESULT_CODE;
		// A non-String result throws ClassCastException, while null passes through.
		return (String) n.invoke(p1);
	}

}
