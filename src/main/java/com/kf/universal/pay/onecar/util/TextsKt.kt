/*
 * Null-safe helpers that put text into a TextView and treat null or blank text as absent. They
 * differ only in what happens then: skip the view, use a default, or hide the view. Boolean
 * results tell whether the text was shown.
 */
package com.kf.universal.pay.onecar.util

import android.view.View
import android.widget.TextView

fun setTextIfNotEmpty(textView: TextView?, text: CharSequence?): Boolean {
    textView ?: return false
    if (text.isNullOrBlank()) {
        return false
    }
    textView.text = text
    return true
}

fun setTextOrDefault(textView: TextView?, text: CharSequence?, def: CharSequence) {
    textView ?: return
    textView.text = text.takeUnless { it.isNullOrBlank() } ?: def
}

fun setTextOrGone(textView: TextView?, text: CharSequence?) {
    textView ?: return
    if (text.isNullOrBlank()) {
        // Blank text leaves the old text in place and hides the view with its layout space.
        textView.visibility = View.GONE
    } else {
        textView.text = text
        textView.visibility = View.VISIBLE
    }
}

fun setTextWithPredicate(
    textView: TextView?,
    text: CharSequence?,
    predicate: ((TextView, CharSequence) -> Boolean)? = null
): Boolean {
    textView ?: return false
    return if (text.isNullOrBlank()) {
        textView.visibility = View.GONE
        false
    } else {
        // A predicate that returns true has handled the text itself, so plain assignment is
        // skipped, but the view is still made visible.
        if (predicate == null || !predicate(textView, text)) {
            textView.text = text
        }
        textView.visibility = View.VISIBLE
        true
    }
}
