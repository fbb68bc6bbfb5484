package dialogpage

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.tools.utils.ktx.px
import com.didi.sdk.tools.widgets.KfTextView

/**
 * A dispatch notice page: its text and a "got it" button that closes the page.
 */
class PopDialogPage(context: Context, val info: DispatchDmcData.PopInfo?) : LinearLayout(context) {
    /** Run when the driver closes the page; the page's host sets it. */
    var onClose: (() -> Unit)? = null

    val contentView = KfTextView(context).apply { text = info?.content }
    val knowButton = KfTextView(context).apply {
        setText(R.string.hh_dispatch_know)
        gravity = Gravity.CENTER
        setOnClickListener { onClose?.invoke() }
    }

    init {
        orientation = VERTICAL
        setBackgroundColor(android.graphics.Color.WHITE)
        setPadding(20.px, 20.px, 20.px, 20.px)
        addView(contentView)
        addView(knowButton, LayoutParams(LayoutParams.MATCH_PARENT, 48.px))
    }
}
