package app.dialog;

import com.mivovo.documentscanner.MainActivity;
import y3.b_2;
import y3.c_2;

public final class NoOpListener implements c_2 {

	/**
	 * Every update is ignored.
	 */
	@Override
	public void a(b_2 update) {
		int unused = MainActivity.DEFAULT_RESULT_CODE;
		return;
	}

}
