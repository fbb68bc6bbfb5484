package dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * A dialog at the bottom of the screen whose size and cancelling follow its DialogConfig.
 */
open class SimpleBaseDialogFragment : DialogFragment() {
    private var config = DialogConfig.Builder().build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    /** Applies now to a dialog that exists, and to its window when it starts. */
    fun setDialogConfig(config: DialogConfig) {
        this.config = config
        isCancelable = config.isCancelable
        dialog?.setCanceledOnTouchOutside(config.canceledOnTouchOutside)
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(config.canceledOnTouchOutside)
        dialog?.window?.apply {
            setGravity(config.gravity)
            setLayout(config.width, config.height)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    class DialogConfig private constructor(
        val isCancelable: Boolean,
        val canceledOnTouchOutside: Boolean,
        val width: Int,
        val height: Int,
        val gravity: Int
    ) {
        class Builder {
            /** The back key closes the dialog. */
            var isCancelable = true
            /** A touch outside closes the dialog. */
            var canceledOnTouchOutside = true
            var width = WindowManager.LayoutParams.MATCH_PARENT
            var height = WindowManager.LayoutParams.WRAP_CONTENT
            var gravity = Gravity.BOTTOM

            fun build() = DialogConfig(isCancelable, canceledOnTouchOutside, width, height, gravity)
        }
    }
}
