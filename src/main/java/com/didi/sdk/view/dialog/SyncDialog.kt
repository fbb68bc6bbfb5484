/*
 * The Builder creates one SyncDialog and writes the texts and listeners straight into its private
 * fields. onCreateDialog reads those fields only when the fragment shows its dialog, and turns
 * them into a platform AlertDialog. build returns that same instance, so a setter called after
 * build still changes the dialog it returned.
 */
package com.didi.sdk.view.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment

/**
 * A question with a title, a message, and a positive and a negative button.
 */
class SyncDialog : DialogFragment() {
    private var title: String? = null
    private var message: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    /**
     * Both listeners are handed to the AlertDialog unchanged, so they get the platform's dialog
     * and button arguments.
     */
    private var positiveListener: DialogInterface.OnClickListener? = null
    private var negativeListener: DialogInterface.OnClickListener? = null

    /**
     * Any field left unset reaches the AlertDialog builder as null.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)
            .create()
    }

    class Builder(private val context: Context) {
        private val dialog = SyncDialog()

        /**
         * Each setter returns the Builder through apply, so calls can be chained.
         */
        fun setTitle(title: String) = apply { dialog.title = title }

        fun setMessage(message: String) = apply { dialog.message = message }

        /**
         * The negative text is a ready String, while the positive text is a string resource.
         */
        fun setNegativeButton(text: String, listener: DialogInterface.OnClickListener) = apply {
            dialog.negativeText = text
            dialog.negativeListener = listener
        }

        /**
         * The resource is resolved at once with the Builder's context, not with the fragment's
         * later context.
         */
        fun setPositiveButton(@StringRes text: Int, listener: DialogInterface.OnClickListener) = apply {
            dialog.positiveText = context.getString(text)
            dialog.positiveListener = listener
        }

        /**
         * Sets DialogFragment's own cancelable flag on the instance, rather than a flag of the
         * AlertDialog.
         */
        fun setCancelable(cancelable: Boolean) = apply { dialog.isCancelable = cancelable }

        fun build(): SyncDialog = dialog
    }
}
