/*
 * Binds detection items into a real RecyclerView with several item binders and adapters, then
 * checks the buttons, started intents, analytics events and texts. The first test expects a row to
 * show its button only when the item has a label, with one show event per row carrying the item
 * type as scene. A click should open the item's URL and log the label. The second test expects one
 * setting adapter to open the app-details settings. Another should report the position and toast
 * only after the activity comes back to the foreground, and only once.
 */
package app.ralbera

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didichuxing.omega.sdk.Omega
import com.didi.sdk.business.api.UrlRouter
import me.drakeet.multitype.MultiTypeAdapter
import model.DetectionModels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import me.drakeet.multitype.ItemViewBinder

@RunWith(RobolectricTestRunner::class)
class DetectionBindersTest {
    private val controller = Robolectric.buildActivity(Activity::class.java).setup()
    private val activity = controller.get()

    /**
     * Each item gets the title "T" plus its type, a content pattern with one %s, and the same
     * Button object as both its button and its setting.
     */
    private fun item(type: Int, label: String?, url: String? = null) = DetectionModels.DetectionItem().apply {
        this.type = type
        title = "T$type"
        content = "on %s"
        button = DetectionModels.Button().apply { text = label; this.url = url }
        setting = button
    }

    /** Shows the items with the binder in a list on the screen and returns the list. */
    private fun show(binder: ItemViewBinder<DetectionModels.DetectionItem, *>, vararg items: DetectionModels.DetectionItem): RecyclerView {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = MultiTypeAdapter(items.toList()).apply { register(DetectionModels.DetectionItem::class.java, binder) }
        // The list is attached, measured and laid out at 480 by 800, so the rows exist as children
        // and can be found by position.
        activity.setContentView(FrameLayout(activity).apply { addView(list, 480, 800) })
        list.measure(480, 800)
        list.layout(0, 0, 480, 800)
        return list
    }

    private fun button(list: RecyclerView, row: Int) = list.getChildAt(row).findViewById<View>(com.didi.sdk.business.core.statedetection.R.id.bt_setting)

    @Test
    fun detectionRowsShowTheirButtonOnlyWithALabelAndOpenItsLink() {
        // Events logged before this test are skipped by starting after the last one present now; a
        // null mark gives index -1, so every event is kept.
        val mark = Omega.pendingEvents().lastOrNull()
        fun events() = Omega.pendingEvents().let { all -> all.subList(all.indexOf(mark) + 1, all.size) }.map { it.eventId to it.attrs }
        val list = show(DetectionItemBinder(activity), item(1, "Fix", "https://x.test/a"), item(2, null))
        assertEquals(View.VISIBLE, button(list, 0).visibility)
        assertEquals(View.GONE, button(list, 1).visibility)
        // Both rows send a show event even though the second shows no button, with scenes 1 and 2
        // taken from the item types.
        assertEquals(listOf(1, 2), events().filter { it.first == "hh_state_detect_item_sw" }.map { it.second["scene"] })

        button(list, 0).performClick()
        // The link is started through the application context, so the intent is read from the
        // application's shadow.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("https://x.test/a", opened.getStringExtra(UrlRouter.EXTRA_URL))
        assertEquals("Fix", events().last().second["bt_txt"])

        // The stroke binder fills the app name into the content.
        val other = show(RalbeRaItemBinder(activity), item(3, "Go"))
        val content = other.getChildAt(0).findViewById<android.widget.TextView>(com.didi.sdk.business.core.statedetection.R.id.tx_content)
        // The %s in the content is filled with the app name.
        assertEquals("on Peltelin Driver", content.text.toString())
    }

    @Test
    fun settingRowsOpenSettingsOrToastWhenTheDriverComesBack() {
        val list = show(ralbera.RalbeRaAdapter(), item(1, "Open"))
        button(list, 0).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)

        val positions = ArrayList<Int>()
        val back = show(seldetra.RalbeRaAdapter { positions.add(it) }, item(1, "Notify"))
        button(back, 0).performClick()
        // Clicking alone does not call back; the callback waits for the return to the app.
        assertEquals(emptyList<Int>(), positions)
        // Coming back to the app brings the toast and the callback, once.
        controller.pause().stop()
        controller.restart().resume()
        assertEquals(listOf(0), positions)
        controller.pause().stop()
        controller.restart().resume()
        // A second return brings no new call, so the callback fires once per click.
        assertEquals(listOf(0), positions)
        assertEquals("Setting saved", ShadowToast.getTextOfLatestToast())
    }
}
