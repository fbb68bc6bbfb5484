/*
 * Enlarges the image and text of the bottom-style HHDialogFragment it extends. Each override takes
 * the view from the base class, changes it in place and returns it, leaving a null view untouched.
 */
package state.detection.dialog

import android.widget.ImageView

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.dpToPx
import com.didi.sdk.tools.widgets.KfTextView

class InfoDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo) : HHDialogFragment(dialogInfo) {
    override fun getImageView(): ImageView? {
        val view = super.getImageView()
        view?.run {
            val params = layoutParams
            // Both sides use the same dimension, converted with dpToPx, so the image is square.
            params.height = dpToPx(R.dimen._150_dp)
            params.width = dpToPx(R.dimen._150_dp)
            layoutParams = params
        }
        return view
    }

    override fun getTextView(): KfTextView? {
        val view = super.getTextView()
        view?.textSize = 18f
        return view
    }
}
