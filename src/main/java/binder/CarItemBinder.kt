/*
 * Binds a car choice to a centred, padded text chip built in code, which shows the car's name and
 * its selected state.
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
 * A car chip: the car's name, marked when selected; a tap hands the car to [onClick].
 */
class CarItemBinder(private val onClick: (SfcSelectItems.CarItemModel) -> Unit) :
    ItemViewBinder<SfcSelectItems.CarItemModel, CarItemBinder.Holder>() {

    class Holder(val textView: KfTextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val view = KfTextView(parent.context).apply {
            gravity = Gravity.CENTER
            setPadding(12.px, 8.px, 12.px, 8.px)
            setBackgroundResource(R.drawable.hh_sfc_bg_select_item)
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, item: SfcSelectItems.CarItemModel) {
        holder.textView.text = item.item.name
        holder.textView.isSelected = item.isSelected
        // The listener is replaced on every bind, so a recycled holder always calls back with the
        // item it shows now, not one it showed before.
        holder.textView.setOnClickListener { onClick(item) }
    }
}
