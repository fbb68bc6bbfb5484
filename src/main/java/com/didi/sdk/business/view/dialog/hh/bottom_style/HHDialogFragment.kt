package com.didi.sdk.business.view.dialog.hh.bottom_style

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.didi.sdk.base.privatelib.R
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.UrlRouter
import com.didi.sdk.foundation.tools.AppTools
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.parseColor
import com.didi.sdk.tools.utils.ktx.px
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

/**
 * The app's bottom dialog drawn from a server's DialogInfo: a header image, a title, the text and
 * a column of buttons. A button opens its link and closes the dialog (unless it only closes when
 * its countdown ends); a button with a countdown ticks each second and closes the dialog at zero.
 * Subclasses restyle it through the show and setup hooks and the view accessors.
 */
open class HHDialogFragment(private val dialogInfo: DialogServiceProvider.DialogInfo) : DialogFragment() {
    private var image: ImageView? = null
    private var title: TextView? = null
    private var content: KfTextView? = null
    private var buttons: LinearLayout? = null
    private val handler = Handler(Looper.getMainLooper())
    private var countDownView: TextView? = null
    private var countDownInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo? = null
    private var timeLeft = 0

    private val tick = object : Runnable {
        override fun run() {
            timeLeft--
            if (timeLeft <= 0) {
                dismissAllowingStateLoss()
            } else {
                onCountDownTick(timeLeft)
                handler.postDelayed(this, ONE_SECOND)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.hh_dialog_bottom_style, container, false)
        image = root.findViewById(R.id.hh_dialog_image)
        title = root.findViewById(R.id.hh_dialog_title)
        content = root.findViewById(R.id.hh_dialog_content)
        buttons = root.findViewById(R.id.hh_dialog_buttons)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showImage(dialogInfo.image, dialogInfo.showHeader == 1)
        val titleShown = showTitle(dialogInfo.title, dialogInfo.highlightColor, dialogInfo.titleGravity)
        showContent(
            dialogInfo.content, dialogInfo.highlightColor, dialogInfo.contentGravity,
            dialogInfo.contentMaxLineCount, titleShown
        )
        showButtons(dialogInfo.button)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacks(tick)
        super.onDestroyView()
    }

    /** The header image. */
    open fun getImageView(): ImageView? = image

    open fun getTitleTextView(): TextView? = title

    /** The dialog's text under the title. */
    open fun getTextView(): KfTextView? = content

    private fun showImage(url: String?, shown: Boolean) {
        val view = getImageView() ?: return
        if (!shown) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        if (url.isNullOrEmpty() || view !is NetImageView) {
            view.setImageResource(AppTools.getDefaultImageRes())
        } else {
            view.setImageUrl(url)
        }
    }

    /**
     * The title, its marked parts in [highlightColor], centred for gravity 1; false (and hidden)
     * without a title.
     */
    open fun showTitle(title: String?, highlightColor: String?, titleGravity: Int): Boolean {
        val view = getTitleTextView() ?: return false
        if (TextUtil.isEmpty(title)) {
            view.visibility = View.GONE
            return false
        }
        view.visibility = View.VISIBLE
        view.text = TextUtil.highlight(title, highlightColor.parseColor(view.currentTextColor))
        view.gravity = gravityOf(titleGravity)
        return true
    }

    /**
     * The text, laid out like the title; at most [contentMaxLineCount] lines when above 0. Without
     * a title shown the text keeps the title's distance from the top. False (and hidden) without
     * a text.
     */
    open fun showContent(
        content: String?,
        highlightColor: String?,
        contentGravity: Int,
        contentMaxLineCount: Int,
        titleViewShown: Boolean
    ): Boolean {
        val view = getTextView() ?: return false
        if (TextUtil.isEmpty(content)) {
            view.visibility = View.GONE
            return false
        }
        view.visibility = View.VISIBLE
        view.text = TextUtil.highlight(content, highlightColor.parseColor(view.currentTextColor))
        view.gravity = gravityOf(contentGravity)
        view.maxLines = if (contentMaxLineCount > 0) contentMaxLineCount else Int.MAX_VALUE
        val top = if (titleViewShown) 0 else TITLE_GAP_DP.px
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
        return true
    }

    private fun showButtons(list: List<DialogServiceProvider.DialogInfo.DialogButtonInfo>?) {
        val container = buttons ?: return
        container.removeAllViews()
        list?.forEach { info ->
            val button = KfTextView(container.context)
            container.addView(
                button,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BUTTON_HEIGHT_DP.px).apply {
                    topMargin = BUTTON_GAP_DP.px
                }
            )
            setupButton(button, info)
        }
    }

    /**
     * The button's label and look (highlighted or plain), its tap, and its countdown when it has
     * one.
     */
    open fun setupButton(button: TextView, buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo) {
        button.text = buttonInfo.text ?: ""
        button.gravity = Gravity.CENTER
        button.setTypeface(null, Typeface.BOLD)
        button.setBackgroundResource(
            if (buttonInfo.is_highlight) R.drawable.hh_shape_bg_btn_highlight else R.drawable.hh_shape_bg_btn_normal
        )
        button.setOnClickListener { onButtonClick(buttonInfo) }
        if (buttonInfo.btnCountDown > 0 && countDownInfo == null) {
            countDownView = button
            countDownInfo = buttonInfo
            timeLeft = buttonInfo.btnCountDown
            onCountDownTick(timeLeft)
            handler.postDelayed(tick, ONE_SECOND)
        }
    }

    /** Shows the seconds left on the counting-down button. */
    open fun onCountDownTick(timeLeftInSecond: Int) {
        countDownView?.text = "${countDownInfo?.text ?: ""} (${timeLeftInSecond}s)"
    }

    private fun onButtonClick(info: DialogServiceProvider.DialogInfo.DialogButtonInfo) {
        if (!TextUtil.isEmpty(info.url)) {
            UrlRouter.instance().openUrl(requireContext(), info.url)
        }
        if (!info.onlyCloseForCountDownFinish) {
            dismissAllowingStateLoss()
        }
    }

    private fun gravityOf(value: Int) = if (value == 1) Gravity.CENTER_HORIZONTAL else Gravity.START

    private companion object {
        const val ONE_SECOND = 1000L
        const val TITLE_GAP_DP = 20
        const val BUTTON_HEIGHT_DP = 48
        const val BUTTON_GAP_DP = 10
    }
}
