/*
 * Drives the SFC home screens inside MainActivity against HomeServer. It covers the unsigned
 * page's agreement fetch, terms link and signing, and the travel confirm dialog's car and seat
 * pick. It also covers the order card list's binding, invite press and tap throttling. Each test
 * gets a new HomeServer and a set-up activity, both torn down afterwards. Results are read from
 * Robolectric shadows such as toasts, started activities and drawables, from Omega's pending
 * events, and from requests the server recorded.
 */
package com.didi.sdk.business.core.sfc.home

import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cards.SfcCardItems
import com.didi.sdk.business.api.UrlRouter
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.business.core.home.HomeServer
import com.didi.sdk.business.core.home.api.HomeRefresher
import com.didi.sdk.business.core.home.api.SfcAgreementManager
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnSignedFragment
import com.didi.sdk.business.core.sfc.home.widget.SFCTravelConfirmDialog
import com.didichuxing.omega.sdk.Omega
import com.google.gson.Gson
import com.peltelin.driver.home.MainActivity
import me.drakeet.multitype.MultiTypeAdapter
import model.SfcSelectItems
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SfcCardsAndPagesTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HomeServer
    /**
     * The activity controller is built with the test instance; setUp starts it after HomeServer is
     * up, and tearDown destroys it before stopping the server.
     */
    private val screen = Robolectric.buildActivity(MainActivity::class.java)
    private lateinit var home: MainActivity

    @Before
    fun setUp() {
        server = HomeServer().start()
        home = screen.setup().get()
    }

    @After
    fun tearDown() {
        screen.destroy()
        server.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Measures at exactly 480 pixels wide and the given height, so RecyclerViews lay out children
     * the tests can click without a window.
     */
    private fun laidOut(view: View, height: Int = 800) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, height)
    }

    @Test
    fun unsignedPageShowsTheAgreementAndSignsIt() {
        // In this answer, button_text replaces the button label once loaded, url is opened from
        // the tip, and text_info.title and doc_id reach the sign request.
        server.answers["/sfc/agreement/info"] = """{"errno":0,"agreement":{"tip_text":"I agree to 《Terms》",
            "button_text":"Join","url":"https://x.test/terms","scene":"s1","doc_id":"d1","text_info":{"title":"Terms"}}}"""
        server.answers["/agreement/sign"] = """{"errno":0}"""
        val fragment = SFCUnSignedFragment.createFragment()
        // commitNow attaches the fragment at once, so requireView works on the next line.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val page = fragment.requireView()
        val button = page.findViewById<TextView>(R.id.tv_agree_btn)

        // Before the agreement has come, submitting only tells the driver.
        button.performClick()
        assertEquals(app.getString(R.string.hh_sfc_get_agreement_fail_tip), ShadowToast.getTextOfLatestToast())

        // The label turning into Join shows that the agreement answer has arrived.
        HomeServer.await { button.text.toString() == "Join" }
        // Unticked, submitting asks the driver to agree first.
        button.performClick()
        assertEquals(app.getString(R.string.hh_sfc_agree_first_tip), ShadowToast.getTextOfLatestToast())
        val tip = page.findViewById<TextView>(R.id.tv_agree_tip)
        // The tip carries one ForegroundColorSpan, and tapping it starts an activity with the
        // agreement url as EXTRA_URL.
        assertEquals(1, (tip.text as Spanned).getSpans(0, tip.text.length, ForegroundColorSpan::class.java).size)
        tip.performClick()
        assertEquals("https://x.test/terms", shadowOf(app).nextStartedActivity.getStringExtra(UrlRouter.EXTRA_URL))

        val check = page.findViewById<ImageView>(R.id.iv_check_agree)
        check.performClick()
        // Ticking swaps the image to the selected check drawable.
        assertEquals(R.drawable.hh_sfc_icon_check_selected, shadowOf(check.drawable).createdFromResId)

        // The home title bar's height moves the picture under it, until the page is gone.
        SfcAgreementManager.instance().updateTitleBarHeight(50)
        val container = page.findViewById<View>(R.id.sv_img_container)
        // The 50-pixel title bar height becomes the container's top margin.
        assertEquals(50, (container.layoutParams as ViewGroup.MarginLayoutParams).topMargin)

        var refreshed = false
        val listener = { refreshed = true }
        HomeRefresher.instance().addListener(listener)
        try {
            button.performClick()
            // Signing ends in a HomeRefresher refresh; the listener is removed in finally since
            // HomeRefresher is a singleton.
            HomeServer.await { refreshed }
        } finally {
            HomeRefresher.instance().removeListener(listener)
        }
        var sign = server.server.takeRequest(5, TimeUnit.SECONDS)!!
        // Earlier recorded requests, such as the agreement info, are skipped until the sign
        // request; each take waits up to five seconds.
        while (sign.requestUrl!!.encodedPath() != "/agreement/sign") sign = server.server.takeRequest(5, TimeUnit.SECONDS)!!
        val body = sign.body.readUtf8()
        // The form body must carry agreed=1 plus title and doc_id from the answer, and the body
        // itself serves as the failure message.
        assertTrue(body, body.contains("agreed=1") && body.contains("title=Terms") && body.contains("doc_id=d1"))

        home.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        SfcAgreementManager.instance().updateTitleBarHeight(80)
        // After removal, an update to 80 leaves the margin at 50, so the page stops following the
        // title bar once it is gone.
        assertEquals(50, (container.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
    }

    /**
     * Idles first so the show transaction runs, takes the newest dialog, and lays it out so its
     * lists have children.
     */
    private fun confirmDialog(): SFCTravelConfirmDialog {
        idle()
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<SFCTravelConfirmDialog>().last()
        laidOut(dialog.requireView())
        return dialog
    }

    @Test
    fun travelConfirmPicksACarAndSeats() {
        val info = Gson().fromJson("""{"seat_info":{"seat_count":4},
            "car_items":[{"code":"a","name":"Car A"},{"code":"b","name":"Car B"}]}""", ConfirmInfo::class.java)
        val chosen = ArrayList<String>()
        val listener = object : SFCTravelConfirmDialog.OnConfirmListener {
            override fun onConfirm(carItem: SfcSelectItems.CarItemModel?, seatItem: SfcSelectItems.SeatItemModel, display: String) {
                chosen.add(display)
            }
        }
        SFCTravelConfirmDialog.show(info, ConfirmInfo.CarItem().apply { code = "b" }, 6, 2, listener)
        var dialog = confirmDialog()
        var view = dialog.requireView()
        assertEquals(app.getString(R.string.hh_sfc_travel_confirm_info_title),
            view.findViewById<TextView>(R.id.tv_title).text.toString())
        // Preselected: car b and, clamped, the last seat count; counts up to 2 can't be chosen.
        val seats = view.findViewById<RecyclerView>(R.id.rv_seat_list)
        // Children map to counts 1 to 4. Child 1 is 2 seats, which can't be chosen and leaves the
        // pick alone, and child 2 picks 3 seats. Child 0 of the car list then picks Car A over the
        // preselected b.
        seats.getChildAt(1).performClick()
        seats.getChildAt(2).performClick()
        view.findViewById<RecyclerView>(R.id.rv_car_list).getChildAt(0).performClick()
        view.findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        // The display joins the car name and the seat count with a middle dot.
        assertEquals(listOf("Car A\u00b73 seats"), chosen)
        // Confirming also dismisses the dialog.
        assertFalse(dialog.isAdded)

        // Without cars the pick is the seats alone.
        SFCTravelConfirmDialog.show(ConfirmInfo(), null, null, null, listener)
        dialog = confirmDialog()
        view = dialog.requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.rv_car_list).visibility)
        view.findViewById<View>(R.id.tv_confirm).performClick()
        // With no seat info, the pick still reads 4 seats.
        assertEquals("4 seats", chosen.last())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun orderCardsShowTheOrderAndReportTaps() {
        // The first order is fully filled, and its top-right tag has a textColor that is not a
        // color, yet it still shows New; the second item is an empty Order.
        val order = Gson().fromJson("""{"route":{"orderId":"o1","fromAddress":"Park","fromDist":"1 km",
            "toAddress":"Zoo","toDist":"9 km"},"match":{"text":"95%"},"departure":{"time":"8:00"},
            "price":{"text":"12.5"},"invite":{"text":"Invite"},"tags":[{"text":"Quiet"},{"text":"Pets"}],
            "topRightTag":{"show":true,"text":"New","startColor":"#FF0000","textColor":"bad"}}""", SFCOrderResponse.Order::class.java)
        val invites = ArrayList<BroadOrderCheatModel?>()
        val cards = ArrayList<SFCOrderResponse.Order?>()
        val adapter = MultiTypeAdapter()
        // The adapter takes two callbacks: invite presses with their BroadOrderCheatModel, and
        // card taps with the Order.
        adapter.register(SfcCardItems.Item::class.java, sfc.home.card.OrderCardAdapter({ _, cheat -> invites.add(cheat) }, { cards.add(it) }))
        adapter.items = listOf(SfcCardItems.Item(order), SfcCardItems.Item(SFCOrderResponse.Order()))
        val list = RecyclerView(home).apply { layoutManager = LinearLayoutManager(home); this.adapter = adapter }
        home.setContentView(list)
        laidOut(list, 1600)
        idle()
        val card = list.getChildAt(0)
        val density = app.resources.displayMetrics.density
        // Only the first card gets a top margin of 10 dp, converted by density, so it is 20 pixels
        // at density 2.
        assertEquals((10 * density).toInt(), (card.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        assertEquals(0, (list.getChildAt(1).layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        assertEquals("New", card.findViewById<TextView>(R.id.tv_top_right_tag).text.toString())
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.tv_top_right_tag).visibility)
        assertEquals(2, card.findViewById<ViewGroup>(R.id.tfl_tag_flow_layout).childCount)
        // Each address is as wide as its own text in its own style.
        val to = card.findViewById<TextView>(R.id.tv_to_address)
        val from = card.findViewById<TextView>(R.id.tv_from_address)
        assertEquals(to.paint.measureText("Zoo").toInt(), to.layoutParams.width)
        // The from address paint measures the same text to another width, so the two use different
        // styles and each width follows its own paint.
        assertNotEquals(from.paint.measureText("Zoo").toInt(), to.layoutParams.width)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        val invite = card.findViewById<View>(R.id.tv_invite_btn)
        val downAt = SystemClock.uptimeMillis()
        invite.dispatchTouchEvent(MotionEvent.obtain(downAt, downAt, MotionEvent.ACTION_DOWN, 20f, 10f, 0))
        // Down and up come 80 ms apart, and pressDuration reports exactly that gap.
        invite.dispatchTouchEvent(MotionEvent.obtain(downAt, downAt + 80, MotionEvent.ACTION_UP, 20f, 10f, 0))
        idle()
        assertEquals("o1", invites.single()!!.orderId)
        assertEquals(80, invites.single()!!.pressDuration())
        val event = Omega.pendingEvents().last { it.eventId == "hh_sfc_ordercard_invite_ck" }
        // The invite tap is logged with page sfc_home and the order id.
        assertEquals("sfc_home", event.attrs["page"])
        assertEquals("o1", event.attrs["order_id"])

        // A tap right after another is dropped; later the card opens.
        card.performClick()
        assertTrue(cards.isEmpty())
        // A second of looper time lets the next tap through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        card.performClick()
        assertEquals("o1", cards.single()!!.route.orderId)
        // The card click event, if logged, carries no travel_id.
        assertNull(Omega.pendingEvents().lastOrNull { it.eventId == "hh_sfc_ordercard_ck" }?.attrs?.get("travel_id"))
    }
}
