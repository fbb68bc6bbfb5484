/*
 * Shows an AlertDialog that lists two string resources as choices and tells a Listener which one
 * was tapped. Builder writes the resources and the listener straight into one dialog instance,
 * which build then returns.
 */
package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment

/**
 * A two-choice sheet: the title choice is the positive one, the content choice the negative one.
 */
class CommonDialog : DialogFragment() {
    @StringRes
    private var titleRes = 0

    @StringRes
    private var contentRes = 0
    private var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both strings are resolved when the dialog is created, so setTitle and setContent must
        // have been called by then.
        val items = arrayOf<CharSequence>(getString(titleRes), getString(contentRes))
        return AlertDialog.Builder(requireContext())
            .setItems(items) { _, which ->
                if (which == 0) listener?.onPositive(this) else listener?.onNegative(this)
            }
            .create()
    }

    interface Listener {
        fun onPositive(dialog: DialogFragment)
        fun onNegative(dialog: DialogFragment)
    }

    class Builder {
        private val dialog = CommonDialog()

        fun setTitle(@StringRes res: Int) = apply { dialog.titleRes = res }

        fun setContent(@StringRes res: Int) = apply { dialog.contentRes = res }

        fun setListener(listener: Listener) = apply { dialog.listener = listener }

        fun build(): CommonDialog = dialog
    }
}
