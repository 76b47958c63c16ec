/*
 * Ads initialization callback with an empty body; the status passed in is never read.
 */
package app.dialog;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpListener implements OnInitializationCompleteListener {

	@Override
	public void onInitializationComplete(InitializationStatus update) {
	}

}
