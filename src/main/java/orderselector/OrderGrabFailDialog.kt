/*
 * Adapts a bottom-style dialog for a failed order grab. The constructor edits the dialog info
 * before the base class gets it: it hides the header, sets title and content gravity to 1, and
 * gives each type-2 button a countdown of 6 with onlyCloseForCountDownFinish set. The showTitle
 * and showContent overrides resize the text views after the base class fills them. setupButton
 * keeps the type-2 button and its original label so that onCountDownTick can rebuild a two-line
 * label on each tick.
 */
package orderselector

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.SpannableString
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.AppInfoHolder
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.getDimension
import com.didi.sdk.tools.utils.TextUtil

class OrderGrabFailDialog(dialogInfo: DialogServiceProvider.DialogInfo) :
    HHDialogFragment(dialogInfo.apply {
        // The dialog info is adjusted before the base dialog receives it.
        showHeader = 0
        titleGravity = 1
        contentGravity = 1
        /**
         * A null button list is skipped, and only type-2 entries are changed.
         */
        button?.forEachIndexed { _, buttonInfo ->
            buttonInfo.run {
                if (type == 2) {
                    btnCountDown = 6
                    onlyCloseForCountDownFinish = true
                }
            }
        }
    }) {

    // This is set only by setupButton for a type-2 button; while it is null, onCountDownTick does
    // nothing.
    private var cancelBtn: TextView? = null

    override fun showContent(content: String?, highlightColor: String?, contentGravity: Int, contentMaxLineCount: Int, titleViewShown: Boolean): Boolean {
        // The styling runs after the base call whatever its result, and the Boolean from the base
        // call is returned unchanged.
        return super.showContent(content, highlightColor, contentGravity, contentMaxLineCount, titleViewShown).also {
            getTextView()?.apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen._14_dp).toFloat()
                )
                // setLineHeight needs API 28 or later, so older versions get 3dp of extra line
                // spacing instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    setLineHeight(resources.getDimensionPixelSize(R.dimen._20_dp))
                } else {
                    setLineSpacing(resources.getDimensionPixelSize(R.dimen._3_dp).toFloat(), 1f)
                }
                (layoutParams as? LinearLayout.LayoutParams)?.let {
                    it.topMargin = resources.getDimensionPixelSize(R.dimen._8_dp)
                    requestLayout()
                }
            }
        }
    }

    override fun showTitle(title: String?, highlightColor: String?, titleGravity: Int): Boolean {
        return super.showTitle(title, highlightColor, titleGravity).also {
            getTitleTextView()?.apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen._18_dp).toFloat()
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    setLineHeight(resources.getDimensionPixelSize(R.dimen._25_dp))
                } else {
                    setLineSpacing(resources.getDimensionPixelSize(R.dimen._3_dp).toFloat(), 1f)
                }
            }
        }
    }

    override fun onCountDownTick(timeLeftInSecond: Int) {
        cancelBtn?.apply {
            setLineSpacing(getDimension(R.dimen._2_dp), 1f)
            // This needs the tag that setupButton stored; the cast throws if the tag is not a
            // String.
            val text = tag as String
            val append = resources.getString(
                R.string.hh_orderselector_auto_dismiss_in_few_seconds,
                timeLeftInSecond.toString()
            )
            // For a label "Cancel" with 3 seconds left, the text is "Cancel", a newline, and then
            // the formatted hint that holds "3". Only the hint part is sized to 12sp.
            val hint = SpannableString("$text\n$append")
            TextUtil.applyTextStyle(hint, text)
            TextUtil.applyTextSizeSpan(
                hint, append,
                getDimension(R.dimen._12sp)
            )
            this.text = hint
        }
    }

    override fun setupButton(button: TextView, buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo) {
        super.setupButton(button, buttonInfo)
        if (buttonInfo.type == 2) {
            // The original label is stored in the tag because onCountDownTick replaces the visible
            // text on every tick.
            button.tag = button.text
            cancelBtn = button
            button.layoutParams.height = button.resources.getDimensionPixelSize(R.dimen._60_dp)
            button.isSingleLine = false
            button.maxLines = 2
            button.setTypeface(null, Typeface.NORMAL)
            // This is posted so that it runs after layout, when measuredHeight is known.
            button.post {
                roundButtonCorners(button)
            }
        }
    }

    companion object {
        private fun roundButtonCorners(view: TextView) {
            val background = view.background
            if (background is GradientDrawable) {
                if (!AppInfoHolder.getInstance().isEnabled()) {
                    // shr 1 halves the measured height, so a 120px-tall button gets a 60px radius,
                    // which makes fully rounded ends.
                    val cornerRadius = view.measuredHeight shr 1
                    background.cornerRadius = cornerRadius.toFloat()
                    view.background = background
                }
            }
        }
    }
}
