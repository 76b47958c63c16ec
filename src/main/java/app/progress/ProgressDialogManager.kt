/*
 * Shows and closes progress dialogs tracked by a string key. show builds an untitled dialog from
 * the custom_progress layout with a transparent, dimmed window, stores it in dialogs under its key
 * and in currentDialog, and displays it. dismiss(key) closes the stored dialog and drops the key,
 * and does nothing for an unknown key. cancelable and dimAmount are read on each show, so changing
 * them affects only later dialogs.
 */
package app.progress

import android.app.Dialog
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mivovo.documentscanner.R

class ProgressDialogManager(val context: Context?) {
    var currentDialog: Dialog? = null
    /**
     * A null context makes construction throw here, since the color lookups force-unwrap it.
     */
    val textColor = ContextCompat.getColor(context!!, android.R.color.white)
    val textSize = 12f
    val backgroundColor = ContextCompat.getColor(context!!, android.R.color.black)
    val windowBackgroundRes = android.R.color.transparent
    var cancelable = true
    var dimAmount = 0.5f
    val dialogs = HashMap<String, Dialog>()

    fun dismiss(key : String) {

        dialogs[key]?.apply {
            dismiss()
            dialogs.remove(key)
        }
    }
    fun show(key : String) {
        val message = ""
        currentDialog = Dialog(context!!).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.custom_progress)
            window!!.setBackgroundDrawableResource(windowBackgroundRes)
            window!!.setDimAmount(dimAmount)
            setCancelable(cancelable)
            findViewById<TextView>(R.id.textView).apply {
                // The message is an empty string, so the text view becomes GONE and the styling
                // below is skipped.
                val visibility = when(message) {
                    "" -> View.GONE
                    else -> View.VISIBLE
                }
                setVisibility(visibility)
                if(visibility != View.GONE) {
                    setTextColor(textColor)
                    setBackgroundColor(backgroundColor)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, this@ProgressDialogManager.textSize)
                    text = message
                }
            }
            // A second show with the same key first closes the dialog stored under it, so
            // dismiss(key) always reaches the one on screen.
            dialogs[key]?.dismiss()
            dialogs[key] = this
            show()
        }
    }
}
