package app.dialog;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.u0;

import com.mivovo.documentscanner.MainActivity;
import com.mivovo.documentscanner.R;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import h7.d_2;
import k7.a_2;
import k7.f_2;
import k7.k_2;
import k7.n_2;
import k7.o;

/*
 * Listens to the result of review request
 */
 public final class ReviewCompleteListener implements a_2 {

	public final h7.e_2 reviewManager;
	public final MainActivity activity;

	public ReviewCompleteListener(h7.e_2 reviewManager, MainActivity activity) {
		 this.reviewManager = reviewManager;
		 this.activity = activity;
	 }

	/**
	 * A successful request leads to the review flow; a failed one leads to the app's own rate-us
	 * dialog.
	 */
	@Override
	public void b(o request) {
		int unused = MainActivity.DEFAULT_RESULT_CODE;
		h7.e_2 reviewManager = this.reviewManager;
		if (request.b()) {
			Object result = request.a();

			ReviewInfo p1 = ((ReviewInfo) result);
			o flow;
			// When b() is true, no activity is started, and flow is a task completed right away
			// with a null result.
			if (p1.b()) {
				flow = new o<>();
				synchronized (flow.a) {
					// Completing the same task twice is an error.
					if (!!flow.c) {
						throw new IllegalStateException("Task is already complete");
					} else {
						flow.c = true;
						flow.d = null;
					}
				}
				flow.b.b(flow);
			} else {
				// Otherwise the wrapper activity is started, and flow becomes the task owned by
				// taskSource.
				Intent intent =
						new Intent(activity, PlayCoreDialogWrapperActivity.class);
				intent.putExtra("confirmation_intent",
						p1.a());
				intent.putExtra("window_flags",
						activity.getWindow().getDecorView().getWindowSystemUiVisibility());
				k_2 taskSource = new k_2();
				// taskSource is handed to the result receiver together with the review manager's
				// b.
				intent.putExtra("result_receiver", new d_2(reviewManager.b, taskSource));
				activity.startActivity(intent);
				flow = taskSource.a;
			}
			// The listener is attached to flow on the executor from k7.e_2.a.
			u0 onCompleteListener = new u0();
			n_2 executor = k7.e_2.a;
			f_2 unused1 = new f_2(executor, onCompleteListener);
			flow.b.a(unused1);
			flow.c();

		} else {
			// the review request failed: log it and show the own rate dialog
			Exception p0 = null;
			// The failure exception is read under the task's lock.
			synchronized (request.a) {
				p0 = request.e;
			}
			Log.d("Error: ", String.valueOf(p0));

			// Replaces any dialog builder left on the activity by an earlier failure.
			activity.sheetBinding = new i6.b_2(activity);

			View dialogLayout =
					LayoutInflater.from(activity).inflate(R.layout.dialog_rate_us, null, false);
			activity.floatingView = dialogLayout;

			AlertDialog.Builder materialDialogBuilder = activity.sheetBinding;

			// The custom layout is set on the builder before d() builds the dialog.
			materialDialogBuilder.a.o = dialogLayout;

			AlertDialog.Builder materialDialogBuilderAgain = activity.sheetBinding;

			AlertDialog dialogRate = materialDialogBuilderAgain.d();

			activity.getBinding().actionView.c();

			View inflatedLayout = activity.floatingView;

			Object cancelView = inflatedLayout.findViewById(R.id.ivCancel);

			View inflatedLayoutAgain = activity.floatingView;

			ImageView cancelButton = ((ImageView) cancelView);
			Object rateView = inflatedLayoutAgain.findViewById(R.id.btnRate);
			Button rateButton = ((Button) rateView);

			// Code 0 makes the cancel icon dismiss the dialog.
			cancelButton.setOnClickListener(new DialogOrRotateClickListener(dialogRate, 0));
			rateButton.setOnClickListener(new RateUsClickListener(dialogRate, activity));
		}
	}

}
