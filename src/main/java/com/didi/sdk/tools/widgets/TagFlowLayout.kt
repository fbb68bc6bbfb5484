package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import bv.TagDisplayable

/**
 * A row of tags, one text per tag.
 */
open class TagFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    /** Shows these tags in place of the earlier ones; null or empty clears the row. */
    fun setTags(tags: List<TagDisplayable>?) {
        removeAllViews()
        tags?.forEach { tag ->
            addView(KfTextView(context).apply { text = tag.getTagText() })
        }
    }

    fun setTagList(tags: ArrayList<out TagDisplayable>) = setTags(tags)
}
