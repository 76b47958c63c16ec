package app.dialog;

import android.content.Intent;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.mivovo.documentscanner.MainActivity;
import com.mivovo.documentscanner.R;
import com.mivovo.documentscanner.activity.AboutActivity;
import com.mivovo.documentscanner.activity.ScanBarcodeActivity;
import com.google.android.material.navigation.NavigationView;

/**
 * Navigation view listener bound to MainActivity.
 */
public final class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * The activity that starts the chosen screen and whose drawer is closed after each pick.
     */
    public final MainActivity activity;

    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * "Scan QR code" opens the barcode scanner, "Rate us" asks Play for the review flow
     * (ReviewCompleteListener falls back to the app's own rate dialog), "About" opens the about
     * screen. The drawer is closed whatever was picked.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = this.activity;
        int itemId = item.getItemId();
        if (itemId == R.id.navScanQrCode) {
            activity.startActivity(new Intent(activity, ScanBarcodeActivity.class));
        } else if (itemId == R.id.navRateUs) {
            ReviewManager manager = ReviewManagerFactory.create(activity);
            manager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(manager, activity));
        } else if (itemId == R.id.navAbout) {
            activity.startActivity(new Intent(activity, AboutActivity.class));
        }
        activity.getBinding().drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

}
