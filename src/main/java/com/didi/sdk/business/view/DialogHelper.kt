package com.didi.sdk.business.view

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Shows dialogs one at a time on each screen: while one that it showed is open, the others wait
 * and come next by priority (higher first, then in the order they came).
 */
class DialogHelper private constructor() {
    private class Waiting(val manager: FragmentManager, val dialog: DialogFragment, val priority: Int)

    private val waiting = ArrayList<Waiting>()
    private val showing = HashMap<FragmentManager, DialogFragment>()

    /**
     * False when there is no screen to show it on (a null or destroyed manager).
     */
    fun show(manager: FragmentManager?, dialog: DialogFragment, priority: Int): Boolean {
        if (manager == null || manager.isDestroyed) return false
        if (showing[manager] != null) {
            waiting.add(Waiting(manager, dialog, priority))
        } else {
            display(manager, dialog)
        }
        return true
    }

    /** The dialog of the screen that this helper shows now. */
    fun showingDialog(manager: FragmentManager): DialogFragment? = showing[manager]

    private fun display(manager: FragmentManager, dialog: DialogFragment) {
        showing[manager] = dialog
        dialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) onClosed(manager, dialog)
        })
        dialog.show(manager, dialog.javaClass.name)
    }

    private fun onClosed(manager: FragmentManager, dialog: DialogFragment) {
        if (showing[manager] === dialog) showing.remove(manager)
        val next = waiting.filter { it.manager === manager }.maxByOrNull { it.priority } ?: return
        waiting.remove(next)
        if (!manager.isDestroyed) display(manager, next.dialog)
    }

    companion object {
        private val INSTANCE = DialogHelper()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
