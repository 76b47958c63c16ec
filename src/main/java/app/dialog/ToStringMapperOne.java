package app.dialog;

import com.mivovo.documentscanner.MainActivity;
import com.mivovo.documentscanner.NameKeyFunction;

import java.util.function.Function;

/**
 * Maps a value to a string through {@link NameKeyFunction}.
 */
public final class ToStringMapperOne implements Function {

	/**
	 * Only touches the singleton; nothing is stored.
	 */
	public ToStringMapperOne() {
		NameKeyFunction n = NameKeyFunction.INSTANCE;
	}

	@Override
	public Object apply(Object p1) {
		NameKeyFunction n = NameKeyFunction.INSTANCE;
		int unused = MainActivity.DEFAULT_RESULT_CODE;
		// A non-String result throws ClassCastException, while null passes through.
		return (String) n.invoke(p1);
	}

}
