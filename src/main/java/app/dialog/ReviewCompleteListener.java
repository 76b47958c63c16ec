package app.dialog;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.mivovo.documentscanner.MainActivity;
import com.mivovo.documentscanner.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/*
 * Listens to the result of review request
 */
 public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {

	public final ReviewManager reviewManager;
	public final MainActivity activity;

	public ReviewCompleteListener(ReviewManager reviewManager, MainActivity activity) {
		 this.reviewManager = reviewManager;
		 this.activity = activity;
	 }

	/**
	 * A successful request leads to the review flow; a failed one leads to the app's own rate-us
	 * dialog.
	 */
	@Override
	public void onComplete(Task<ReviewInfo> request) {
		int unused = MainActivity.DEFAULT_RESULT_CODE;
		ReviewManager reviewManager = this.reviewManager;
		if (request.isSuccessful()) {
			Object result = request.getResult();

			ReviewInfo p1 = ((ReviewInfo) result);
			Task<Void> flow = reviewManager.launchReviewFlow(activity, p1);
			flow.addOnCompleteListener(task -> { });

		} else {
			// the review request failed: log it and show the own rate dialog
			Exception p0 = request.getException();
			Log.d("Error: ", String.valueOf(p0));

			// Replaces any dialog builder left on the activity by an earlier failure.
			activity.materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity);

			View dialogLayout =
					LayoutInflater.from(activity).inflate(R.layout.dialog_rate_us, null, false);
			activity.customAlertDialogView = dialogLayout;

			AlertDialog.Builder materialDialogBuilder = activity.materialAlertDialogBuilder;

			// The custom layout is set on the builder before show() builds the dialog.
			materialDialogBuilder.setView(dialogLayout);

			AlertDialog.Builder materialDialogBuilderAgain = activity.materialAlertDialogBuilder;

			AlertDialog dialogRate = materialDialogBuilderAgain.show();

			activity.getBinding().drawerLayout.closeDrawer(GravityCompat.START);

			View inflatedLayout = activity.customAlertDialogView;

			Object cancelView = inflatedLayout.findViewById(R.id.ivCancel);

			View inflatedLayoutAgain = activity.customAlertDialogView;

			ImageView cancelButton = ((ImageView) cancelView);
			Object rateView = inflatedLayoutAgain.findViewById(R.id.btnRate);
			Button rateButton = ((Button) rateView);

			// Code 0 makes the cancel icon dismiss the dialog.
			cancelButton.setOnClickListener(new DialogOrRotateClickListener(dialogRate, 0));
			rateButton.setOnClickListener(new RateUsClickListener(dialogRate, activity));
		}
	}

}
