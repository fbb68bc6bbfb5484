/*
 * Base for tip pop-ups shown below an anchor view: subclasses supply the layout, offsets,
 * outside-touch behaviour and text formatting. The content view is inflated once at construction
 * and wrapped in a new PopupWindow when shown. dismissIfShowing clears the stored window, so the
 * next show builds a fresh one.
 */
package com.kf.universal.pay.onecar.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.kf.universal.pay.onecar.R

abstract class CommonPopWindow(val context: Context) {
    @SuppressLint("InflateParams")
    val mView: View = LayoutInflater.from(context).inflate(getLayoutId(), null)

    protected var mPopupWindow: PopupWindow? = null

    protected var mCloseListener: (() -> Unit)? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getXOffset(anchor: View): Int

    abstract fun getYOffset(anchor: View): Int

    abstract fun isOutsideTouchable(): Boolean

    abstract fun formatText(text: String): CharSequence

    fun setTipsText(text: String) {
        // The layout from getLayoutId must contain a TextView with id pay_tips_text, or this
        // assignment throws.
        val textView: TextView = mView.findViewById(R.id.pay_tips_text)
        textView.text = formatText(text)
    }

    fun dismissIfShowing() {
        if (mPopupWindow?.isShowing == true) {
            mPopupWindow?.dismiss()
            mPopupWindow = null
        }
    }

    fun bindCloseListener(listener: () -> Unit) {
        this.mCloseListener = listener
    }

    fun dismiss() {
        mPopupWindow?.dismiss()
    }

    fun showPopWindow(anchor: View): PopupWindow {
        // A window that is already showing is returned as is, without recomputing offsets; a
        // dismissed one is replaced.
        if (mPopupWindow?.isShowing == true) return mPopupWindow!!

        val window = PopupWindow(
                mView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setBackgroundDrawable(ColorDrawable())
            isOutsideTouchable = this@CommonPopWindow.isOutsideTouchable()
            isTouchable = true
            isFocusable = false
            showAsDropDown(anchor, getXOffset(anchor), getYOffset(anchor))
        }

        mPopupWindow = window

        return window
    }

    fun setVisible(isShow: Boolean) {
        mView.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
