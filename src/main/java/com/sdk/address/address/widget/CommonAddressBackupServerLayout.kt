package com.sdk.address.address.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.sdk.address.R

/**
 * The "back up common addresses on the server" row. A tap does not flip the switch by itself: it
 * reports the click, and the switch shows the state set by setBackupServerSwitch.
 */
class CommonAddressBackupServerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val switchView = Switch(context)

    init {
        orientation = HORIZONTAL
        val label = TextView(context)
        label.setText(R.string.common_address_backup_server)
        addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        switchView.isClickable = false
        switchView.isFocusable = false
        addView(switchView)
    }

    fun setBackupServerSwitch(checked: Boolean) {
        switchView.isChecked = checked
    }

    fun isSwitchChecked(): Boolean = switchView.isChecked

    fun setOnSwitchClickListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }
}
