package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.RadioGroup;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mivovo.documentscanner.MainActivity;
import com.mivovo.documentscanner.R;

/*
 * Listener bound to MainActivity's popup menu. "Sort by" opens the sort dialog.
 */
public final class MainActivityAlertListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * The activity keeps the dialog builder and the dialog's custom view; SortOrderListener reads
     * that view back.
     */
    public final MainActivity activity;

    public MainActivityAlertListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The sort dialog starts with the radio of the stored DocumentPrefs "sort" checked (0 date
     * descending, 1 date ascending, 2 name descending, 3 name ascending). Other items are not
     * handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != R.id.menuSortBy) {
            return false;
        }
        MainActivity activity = this.activity;
        activity.materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity);
        activity.customAlertDialogView =
                LayoutInflater.from(activity).inflate(R.layout.dialog_sort_documents, null, false);
        RadioGroup radioGroup = activity.customAlertDialogView.findViewById(R.id.radioGroupSort);
        int sortOrder = activity.getSharedPreferences("DocumentPrefs", Context.MODE_PRIVATE).getInt("sort", 0);
        int[] radioIds = {R.id.radioDateModifiedDescending, R.id.radioDateModifiedAscending,
                R.id.radioNameDescending, R.id.radioNameAscending};
        if (sortOrder >= 0 && sortOrder < radioIds.length) {
            radioGroup.check(radioIds[sortOrder]);
        }
        activity.materialAlertDialogBuilder
                .setTitle(R.string.main_sort_by)
                .setView(activity.customAlertDialogView)
                .setPositiveButton(android.R.string.ok, new SortOrderListener(radioGroup, activity))
                .setNegativeButton(android.R.string.cancel, new DismissClickListener())
                .show();
        return true;
    }

}
