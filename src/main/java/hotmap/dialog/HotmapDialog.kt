/*
 * Resizes the parent's bottom-style dialog so its image is a fixed square and its text is larger.
 * Each override takes the parent's view, changes it, and returns it, passing null through
 * unchanged.
 */
package hotmap.dialog

import android.widget.ImageView
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.dpToPx
import com.didi.sdk.tools.widgets.KfTextView

class HotmapDialog(dialogInfo: DialogServiceProvider.DialogInfo) : HHDialogFragment(dialogInfo) {
    override fun getImageView(): ImageView? {
        val iv = super.getImageView()
        if (iv != null) {
            val lp = iv.layoutParams
            // The layout params are edited and then set back so that the view applies the new
            // size.
            lp.height = dpToPx(R.dimen._150_dp)
            lp.width = dpToPx(R.dimen._150_dp)
            iv.layoutParams = lp
        }
        return iv
    }

    override fun getTextView(): KfTextView? {
        val tv = super.getTextView()
        tv?.setTextSize(18f)
        return tv
    }
}
