package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment

/**
 * A two-choice sheet: the title choice confirms, the button choice cancels.
 */
class ConfirmDialog : DialogFragment() {
    @StringRes
    private var titleRes = 0

    @StringRes
    private var buttonRes = 0
    private var callback: Callback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = arrayOf<CharSequence>(getString(titleRes), getString(buttonRes))
        return AlertDialog.Builder(requireContext())
            .setItems(items) { _, which ->
                if (which == 0) callback?.onConfirm(this) else callback?.onCancel(this)
            }
            .create()
    }

    interface Callback {
        fun onConfirm(dialog: DialogFragment)
        fun onCancel(dialog: DialogFragment)
    }

    class Builder {
        private val dialog = ConfirmDialog()

        fun setTitleRes(@StringRes res: Int) = apply { dialog.titleRes = res }

        fun setButtonRes(@StringRes res: Int) = apply { dialog.buttonRes = res }

        fun setCallback(callback: Callback) = apply { dialog.callback = callback }

        fun build(): ConfirmDialog = dialog
    }
}
