/*
 * Checks home-list rows and a few helpers inside a FragmentActivity built by Robolectric. laidOut
 * gives a RecyclerView its adapter, puts it in the activity, and measures and lays it out at 480
 * by 800, so rows exist as children to inspect and click. The tests cover the row-type check in
 * debuggable builds, a privilege row's tips, tag and click route, a single-choice destination
 * level list, the colour and price-text helpers, and a travel page that records a card's height
 * and broadcasts it.
 */
package app.home.list

import android.app.Activity
import android.content.Intent
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.color.gradientColors
import com.didi.sdk.business.api.AppInfoHolder
import com.didi.sdk.business.core.home.api.HomeListApi
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.business.core.home.orderboom.viewholder.PrivilegeBoomSpecialChildViewHolder
import com.didi.sdk.business.core.modesettings.ModeSettingsManager
import com.didi.sdk.business.core.modesettings.model.RealItems
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.sfc.pre.SFCBaseTravelBeforeDetailFragment
import com.didi.sdk.business.core.sfc.pre.TravelBeforeLayoutListener
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelBeforeDetailInfo
import dest.DestLevelAdapter
import home.HomeTextSmallUtil
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.FragmentActivity
import androidx.constraintlayout.widget.ConstraintLayout

@RunWith(RobolectricTestRunner::class)
class HomeListTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun laidOut(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        // A RecyclerView creates child rows only during layout, so the manual measure and layout
        // calls are what make getChildAt return rows.
        activity.setContentView(FrameLayout(activity).apply { addView(list, 480, 800) })
        list.measure(480, 800)
        list.layout(0, 0, 480, 800)
        return list
    }

    /**
     * A minimal holder: binding a message makes a tap on the card call onCardJump with that
     * message.
     */
    class CardHolder(view: View) : HomeJumpViewHolder(view) {
        override fun bindMessage(msg: HomeMsg) {
            itemView.setOnClickListener { onCardJump(msg) }
        }
    }

    @Test
    fun otherRowTypesAreRefusedOnlyInADebuggableBuild() {
        // A row of type 7 is bound to this holder. The test expects an IllegalStateException
        // exactly when the app reports itself as debuggable, and none otherwise.
        val refused = runCatching { CardHolder(TextView(activity)).bindItem(HomeListApi.Item(7, HomeMsg()), 0) }.exceptionOrNull()
        assertEquals(AppInfoHolder.getInstance().isDebuggable, refused is IllegalStateException)
    }

    @Test
    fun privilegeRowsShowTipsAndReportClicks() {
        val clicked = ArrayList<String?>()
        val item = PrivilegeListResponse.Data.PrivilegeItem().apply {
            title = "Boom"; tips = listOf("a", "b"); jumpUrl = "https://x.test/p"
            tags = listOf(PrivilegeListResponse.Tag().apply { text = "hot" })
        }
        val adapter = MultiTypeAdapter(listOf(item)).apply {
            register(PrivilegeListResponse.Data.PrivilegeItem::class.java, PrivilegeBoomSpecialChildViewHolder { clicked.add(it.title) })
        }
        val row = laidOut(adapter).getChildAt(0) as LinearLayout
        // Child 4 of the row holds one view per tip and child 3 one view per tag, so two tips and
        // one tag give the counts 2 and 1.
        val tips = row.getChildAt(4) as LinearLayout
        assertEquals(2, tips.childCount)
        val gap = (tips.getChildAt(0).layoutParams as LinearLayout.LayoutParams).bottomMargin
        // Each tip is spaced by the 8 dp dimension, given as a bottom margin in pixels for the
        // current density.
        assertEquals(activity.resources.getDimensionPixelSize(com.didi.sdk.business.core.home.R.dimen._8_dp), gap)
        assertEquals(1, (row.getChildAt(3) as LinearLayout).childCount)
        row.performClick()
        assertEquals(listOf<String?>("Boom"), clicked)
        // Besides calling the callback, the click starts an activity carrying the jump URL in its
        // "url" extra.
        assertEquals("https://x.test/p", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun destLevelsKeepOneChoice() {
        val levels = arrayListOf(RealItems.IsDirect("Near", "d", 1), RealItems.IsDirect("Far", "d", 0))
        val list = laidOut(DestLevelAdapter(activity, levels))
        // Clicking the second row leaves it as the only selected level, [0, 1], and stores "Far"
        // as the chosen destination level.
        list.getChildAt(1).performClick()
        assertEquals(listOf(0, 1), levels.map { it.selected })
        assertEquals("Far", ModeSettingsManager.destLevel())
    }

    @Test
    fun smallHelpersComputeTheirResults() {
        val style = PrivilegeListResponse.Privilege.Style().apply { startColorHex = "#111111"; endColorHex = "" }
        // An empty end colour leaves a one-colour list holding only the start colour, and a null
        // style falls back to both given defaults.
        assertEquals(listOf("#111111"), style.gradientColors("#a", "#b"))
        assertEquals(listOf("#a", "#b"), null.gradientColors("#a", "#b"))
        val price = HomeTextSmallUtil.buildSmallPriceText("12.50", "元")!!
        // In "12.50" the single RelativeSizeSpan starts at index 3, right after "12.", and an
        // empty price gives null instead of text.
        assertEquals(3, price.getSpanStart(price.getSpans(0, price.length, RelativeSizeSpan::class.java).single()))
        assertNull(HomeTextSmallUtil.buildSmallPriceText("", "元"))
    }

    @Test
    fun travelBeforePageRecordsCardHeight() {
        val page = SFCBaseTravelBeforeDetailFragment()
        // commitNow attaches the page at once, so it is in place before the layout listener is
        // given it.
        activity.supportFragmentManager.beginTransaction().add(page, "travel").commitNow()
        val info = SFCTravelBeforeDetailInfo()
        val card = ConstraintLayout(activity)
        val received = ArrayList<Intent>()
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : android.content.BroadcastReceiver() {
            override fun onReceive(c: android.content.Context, i: Intent) { received.add(i) }
        }, android.content.IntentFilter("action_travel_before_detail_refresh_map"))
        activity.setContentView(card, android.view.ViewGroup.LayoutParams(300, 120))
        card.viewTreeObserver.addOnGlobalLayoutListener(TravelBeforeLayoutListener(card, info, page))
        card.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY))
        card.layout(0, 0, 300, 120)
        // The layout event is dispatched by hand, and the main looper is then run so the local
        // broadcast is delivered before the asserts.
        card.viewTreeObserver.dispatchOnGlobalLayout()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The card's laid-out height of 120 is stored in info, and that same info object travels
        // in the broadcast extra.
        assertEquals(120, info.cardHeight)
        assertSame(info, received.single().getSerializableExtra("bundle_data_travel_before_detail"))
    }
}
