package sfc.home.card

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.tools.widgets.KfTextView

/**
 * The invite button of a carpool order card. It keeps how the last tap on it was made, for the
 * order it shows, so the invite request can carry it.
 */
class InviteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KfTextView(context, attrs) {
    private var orderId: String? = null

    /** The last tap; null until the button is pressed for the current order. */
    var cheatModel: BroadOrderCheatModel? = null
        private set

    fun setOrderId(orderId: String?) {
        if (this.orderId != orderId) {
            cheatModel = null
        }
        this.orderId = orderId
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> cheatModel = BroadOrderCheatModel().apply {
                orderId = this@InviteButton.orderId
                downX = event.rawX
                downY = event.rawY
                downTime = event.eventTime
                pressure = event.pressure
            }
            MotionEvent.ACTION_UP -> cheatModel?.apply {
                upX = event.rawX
                upY = event.rawY
                upTime = event.eventTime
            }
        }
        return super.onTouchEvent(event)
    }
}
