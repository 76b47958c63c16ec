/*
 * Handles the result of a Play review-info request. On success it launches the in-app review flow
 * for the activity. On failure it logs the exception, builds the rate dialog from dialog_rate_us,
 * closes the drawer, and wires the dialog's cancel icon and rate button. The builder and the
 * inflated view are stored on the activity, and the button lookups read that stored view back.
 */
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

	@Override
	public void onComplete(Task<ReviewInfo> request) {
		ReviewManager reviewManager = this.reviewManager;
		if (request.isSuccessful()) {
			ReviewInfo reviewInfo = request.getResult();
			Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
			// The flow result gets an empty listener, so its completion is ignored whether or not
			// a review was left.
			flow.addOnCompleteListener(task -> { });

		} else {
			// the review request failed: log it and show the own rate dialog
			Exception exception = request.getException();
			Log.d("Error: ", String.valueOf(exception));

			activity.materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity);

			View dialogLayout =
					LayoutInflater.from(activity).inflate(R.layout.dialog_rate_us, null, false);
			activity.customAlertDialogView = dialogLayout;

			// The custom layout is set on the builder before show() builds the dialog.
			activity.materialAlertDialogBuilder.setView(dialogLayout);

			// show() creates and displays the dialog; the returned dialog is passed to both button
			// listeners so each one can dismiss it.
			AlertDialog dialogRate = activity.materialAlertDialogBuilder.show();

			activity.getBinding().drawerLayout.closeDrawer(GravityCompat.START);

			ImageView cancelButton = activity.customAlertDialogView.findViewById(R.id.ivCancel);
			Button rateButton = activity.customAlertDialogView.findViewById(R.id.btnRate);

			// Code 0 makes DialogOrRotateClickListener dismiss the rate dialog.
			cancelButton.setOnClickListener(new DialogOrRotateClickListener(dialogRate, 0));
			rateButton.setOnClickListener(new RateUsClickListener(dialogRate, activity));
		}
	}

}
