package com.sdk.address.address.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.sdk.address.R

/**
 * A home or company item of the address picker: the saved name (or a prompt to set it) and a
 * "more" button.
 */
class SugHomeCompanyItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val contentText = TextView(context)
    val moreButton = TextView(context)

    private var listener: OnItemClickListener? = null

    init {
        orientation = HORIZONTAL
        moreButton.setText(R.string.poi_one_address_more)
        addView(contentText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(moreButton)
        contentText.setOnClickListener { listener?.onItemClick() }
        moreButton.setOnClickListener { listener?.onMoreClick() }
        setContent(null)
    }

    fun setItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /** Shows the saved name; with none, the prompt to set one and no "more" button. */
    fun setContent(content: String?) {
        if (content.isNullOrEmpty()) {
            contentText.setText(R.string.poi_one_address_to_set)
            moreButton.visibility = GONE
        } else {
            contentText.text = content
            moreButton.visibility = VISIBLE
        }
    }

    interface OnItemClickListener {
        fun onMoreClick()
        fun onItemClick()
    }
}
