/*
 * Handles the OK button of the sort dialog: it maps the checked radio button to a sort code, saves
 * that code under "sort" in the "DocumentPrefs" preferences, and then has the activity reload its
 * document list before closing the dialog.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.widget.RadioButton
import android.widget.RadioGroup
import app.progress.PreferenceHelper
import com.mivovo.documentscanner.MainActivity
import com.mivovo.documentscanner.R

class SortOrderListener(val radioGroup: RadioGroup, val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Determine the selected sort order based on the selected radio button
        var selectedSortOrder: Int? = null
        val checkedId = radioGroup.checkedRadioButtonId
        val radioButton = activity.customAlertDialogView.findViewById<RadioButton>(checkedId)
        // Date codes are 0 and 1 and name codes are 2 and 3, with the odd code meaning ascending;
        // for example, name ascending stores 3.
        when (radioButton.id) {
            R.id.radioDateModifiedAscending -> selectedSortOrder = 1
            R.id.radioDateModifiedDescending -> selectedSortOrder = 0
            R.id.radioNameAscending -> selectedSortOrder = 3
            R.id.radioNameDescending -> selectedSortOrder = 2
        }
        // Store the selected sort order in SharedPreferences
        if (selectedSortOrder != null) {
            // Each click replaces the shared editor in PreferenceHelper with a fresh one, and
            // apply updates the in-memory values at once.
            PreferenceHelper.editor = activity.getSharedPreferences("DocumentPrefs", Context.MODE_PRIVATE).edit()
            PreferenceHelper.editor.putInt("sort", selectedSortOrder)
            PreferenceHelper.editor.apply()
        }
        activity.loadDocumentList()
        dialog.dismiss()
    }
}
