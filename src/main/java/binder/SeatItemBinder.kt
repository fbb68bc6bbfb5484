/*
 * Binds a seat-count choice to a centred text cell built in code. Counts at or below disableCount
 * are disabled, dimmed and ignore taps; any other count passes its item to the callback.
 */
package binder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.tools.utils.ktx.px
import com.didi.sdk.tools.widgets.KfTextView
import me.drakeet.multitype.ItemViewBinder
import model.SfcSelectItems

/**
 * A seat-count cell. Counts up to [disableCount] can't be chosen (shown dimmed, taps ignored);
 * a tap on another hands it to [onClick].
 */
class SeatItemBinder(private val disableCount: Int, private val onClick: (SfcSelectItems.SeatItemModel) -> Unit) :
    ItemViewBinder<SfcSelectItems.SeatItemModel, SeatItemBinder.Holder>() {

    class Holder(val textView: KfTextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val view = KfTextView(parent.context).apply {
            gravity = Gravity.CENTER
            setPadding(0, 10.px, 0, 10.px)
            setBackgroundResource(R.drawable.hh_sfc_bg_select_item)
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, item: SfcSelectItems.SeatItemModel) {
        // The test is strictly greater, so with disableCount 2 the counts 1 and 2 are off and 3 is
        // on.
        val enabled = item.seatCount > disableCount
        holder.textView.text = item.seatCount.toString()
        holder.textView.isSelected = item.isSelected
        holder.textView.isEnabled = enabled
        holder.textView.alpha = if (enabled) 1f else DISABLED_ALPHA
        // The listener is set even on a disabled cell and checks the flag itself, and it replaces
        // any listener left from an earlier bind of this holder.
        holder.textView.setOnClickListener { if (enabled) onClick(item) }
    }

    private companion object {
        /**
         * This is the opacity of a disabled cell; enabled cells get full opacity.
         */
        const val DISABLED_ALPHA = 0.4f
    }
}
