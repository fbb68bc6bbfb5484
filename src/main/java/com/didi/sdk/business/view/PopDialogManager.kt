package com.didi.sdk.business.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import dialogpage.PopDialogPage

/**
 * Shows pop pages as dialogs, one at a time with the screen's other dialogs, by priority.
 */
class PopDialogManager private constructor() {

    /** False when there is no screen to show it on. */
    fun show(manager: FragmentManager?, page: PopDialogPage, priority: Int): Boolean {
        val dialog = PopDialogFragment()
        dialog.page = page
        return DialogHelper.getInstance().show(manager, dialog, priority)
    }

    /** The dialog holding one pop page; the page's close button closes it. */
    class PopDialogFragment : DialogFragment() {
        var page: PopDialogPage? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setStyle(STYLE_NO_TITLE, 0)
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val view = page ?: return null
            (view.parent as? ViewGroup)?.removeView(view)
            view.onClose = { dismissAllowingStateLoss() }
            return view
        }
    }

    companion object {
        private val INSTANCE = PopDialogManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
