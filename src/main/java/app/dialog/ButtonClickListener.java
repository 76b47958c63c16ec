package app.dialog;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.mivovo.documentscanner.MainActivity;

/**
 * Click listener that opens the start drawer of the activity's binding.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The binding is looked up on each click, so whatever binding the activity holds then is
        // used.
        activity.getBinding().drawerLayout.openDrawer(GravityCompat.START);
    }

}
