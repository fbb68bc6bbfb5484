/*
 * Checks two home message views inside MainActivity, with a HomeServer started before each test
 * and shut down after it. The weak message card is bound through HHHomeListAdapter under row type
 * 20 and laid out in a RecyclerView. Its texts are then read back, and taps on the button and the
 * card open their own URLs. The top push banner is bound from a HomeCenterDialogModel and checked
 * for colours, the default icon, exposure and click events, its link, and hiding itself once its
 * duration runs out.
 */
package app.home.list

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.ExposureReporter
import com.didi.sdk.business.api.PushActionTracker
import com.didi.sdk.business.api.UrlRouter
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.HomeServer
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeListApi
import com.didi.sdk.business.core.home.component.widgets.dialog.HomeTopPushMsgView
import com.didi.sdk.business.core.home.model.HomeCenterDialogModel
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.tools.AppTools
import com.didichuxing.omega.sdk.Omega
import com.peltelin.driver.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeMsgViewsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HomeServer
    private lateinit var home: MainActivity

    @Before
    fun setUp() {
        server = HomeServer().start()
        home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * nextStartedActivity removes the intent it returns, so each call sees only activities not
     * read before. It gives null when none is left.
     */
    private fun openedUrl(): String? = shadowOf(app).nextStartedActivity?.getStringExtra(UrlRouter.EXTRA_URL)

    @Test
    fun weakMessageCardBindsAndRoutesItsTaps() {
        val adapter = HHHomeListAdapter()
        // The type given here must match the 20 in the HomeListApi.Item below for the row to be
        // built by this holder.
        adapter.register(20) { inflater, parent -> WeakMsgViewHolder.create(inflater, parent) }
        val msg = HomeMsg().apply {
            mTitle = "Title"; mText = "Text"; mUrl = "https://x.test/card"
            mBottom = HomeMsg.Bottom().apply { mText = "Go"; mUrl = "https://x.test/button" }
        }
        adapter.setItems(listOf(HomeListApi.Item(20, msg)))
        val list = RecyclerView(home).apply { layoutManager = LinearLayoutManager(home); this.adapter = adapter }
        home.setContentView(list)
        list.measure(480, 800)
        list.layout(0, 0, 480, 800)
        val row = list.getChildAt(0)
        val button = row.findViewById<TextView>(R.id.weak_msg_btn)
        assertEquals("Title", row.findViewById<TextView>(R.id.weak_msg_title).text.toString())
        assertEquals("Text", row.findViewById<TextView>(R.id.weak_msg_content).text.toString())
        assertEquals("Go", button.text.toString())

        button.performClick()
        assertEquals("https://x.test/button", openedUrl())
        row.performClick()
        assertEquals("https://x.test/card", openedUrl())

        // A message without bottom text shows none on the button, and without a bottom URL its tap
        // opens nothing.
        (list.getChildViewHolder(row) as WeakMsgViewHolder).bindMessage(HomeMsg().apply { mTitle = "Other" })
        // Rebinding the same holder replaces the earlier "Go" with empty text instead of keeping
        // it.
        assertEquals("", button.text.toString())
        button.performClick()
        assertNull(openedUrl())
    }

    @Test
    fun topPushMessageShowsReportsOpensItsLinkAndHidesItself() {
        val view = HomeTopPushMsgView(home)
        home.setContentView(view)
        view.bindData(HomeCenterDialogModel().apply {
            // "not a colour" cannot be parsed as a colour, yet binding still succeeds and the
            // valid red text colour is applied.
            msgId = "m1"; title = "Hi"; subtitle = "Sub"; textColor = "#FF0000"; backgroundColor = "not a colour"
            jumpUrl = "https://x.test/push"; durationSeconds = 8
        })
        assertEquals(Color.RED, view.findViewById<TextView>(R.id.tv_invite_title).currentTextColor)
        assertEquals("Sub", view.findViewById<TextView>(R.id.tv_invite_sub_title).text.toString())
        val icon = view.findViewById<ImageView>(R.id.iv_invite_icon)
        // No icon is given, so the icon shows the app's default image resource.
        assertEquals(AppTools.getDefaultImageRes(), shadowOf(icon.drawable).createdFromResId)
        // Binding alone records an exposure event carrying msg_id m1.
        assertTrue(Omega.pendingEvents().any { it.eventId == ExposureReporter.EVENT_MSG_EXPOSURE && it.attrs["msg_id"] == "m1" })

        view.performClick()
        assertEquals("https://x.test/push", openedUrl())
        // A tap on a banner that has a link opens the link, hides the banner and records a push
        // click event.
        assertEquals(View.GONE, view.visibility)
        assertTrue(Omega.pendingEvents().any { it.eventId == PushActionTracker.EVENT_PUSH_CLICK })

        // Without a link a tap is only tracked and the banner stays the 8 s the message asks for.
        view.visibility = View.VISIBLE
        view.bindData(HomeCenterDialogModel().apply { title = "No link"; durationSeconds = 8 })
        view.performClick()
        assertNull(openedUrl())
        // At 7.9 s the 8 s duration has not yet passed, and one more second crosses it, so the
        // banner is then hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900))
        assertEquals(View.VISIBLE, view.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, view.visibility)
    }
}
