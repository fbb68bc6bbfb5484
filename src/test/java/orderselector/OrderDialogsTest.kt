/*
 * Shows the order selector's dialogs on a MainActivity built under Robolectric, with a HomeServer
 * started before and shut down after each test, and checks their layout and button behavior. The
 * main looper is idled after every show and click, because fragment transactions and click
 * handlers run through it. The sort-type picker must report a confirmed pick with its index and
 * start from its original position again after a cancel. The grab-fail dialog closes only when its
 * button's countdown ends. Both image dialogs must share one square image size and text size.
 */
package orderselector

import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.base.privatelib.R as DialogR
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.home.HomeServer
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType
import com.didi.sdk.business.view.DialogHelper
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.peltelin.driver.home.MainActivity
import hotmap.dialog.HotmapDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.detection.dialog.InfoDialogFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OrderDialogsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HomeServer
    private lateinit var home: MainActivity

    @Before
    fun setUp() {
        // Started before the activity is set up, and shut down in tearDown so each test gets its
        // own.
        server = HomeServer().start()
        home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Runs every task queued on the main looper, which is where shows, dismissals and clicks take
     * effect.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun buttonInfo(label: String, type: Int) = DialogServiceProvider.DialogInfo.DialogButtonInfo().apply {
        text = label
        this.type = type
    }

    @Test
    fun sortTypePickerReportsThePickAndCancelSnapsBack() {
        val types = listOf(OrderSelectorSortType(1, "Nearest"), OrderSelectorSortType(2, "Newest"), OrderSelectorSortType(3, "Best paid"))
        val picked = ArrayList<String>()
        val listener = object : OrderSortTypeDialog.OnSortTypeSelectedListener {
            // Records name@index so that both the chosen item and its position in the list can be
            // checked.
            override fun onItemSelected(sortType: OrderSelectorSortType, index: Int): Any = picked.add("${sortType.name}@$index")
        }
        // show returns the dialog it added, so later calls act on that same instance.
        val dialog = OrderSortTypeDialog.show(home.supportFragmentManager, types, listener)
        // The selection is set before the view exists, and after idling the wheel starts on index
        // 1.
        dialog.setSelection(1)
        idle()
        val view = dialog.requireView()
        assertEquals(app.getString(R.string.hh_orderselector_pls_select_order_rank_type),
            view.findViewById<TextView>(R.id.titleView).text.toString())
        assertEquals(app.resources.getDimensionPixelSize(R.dimen._167_5_dp),
            view.findViewById<View>(R.id.time_picker).layoutParams.height)
        // single() also requires exactly one wheel for one list of types.
        val wheel = dialog.pickerViews!!.single()
        assertEquals(1, wheel.selectedIndex)

        // Cancel drops the unconfirmed scroll: the next show starts where this one began.
        wheel.setSelectedIndex(2)
        view.findViewById<View>(R.id.cancelBtn).performClick()
        idle()
        // Cancel reports nothing to the listener.
        assertTrue(picked.isEmpty())
        // Showing the same instance again must rebuild the wheel at index 1, not at the scrolled
        // 2.
        dialog.show(home.supportFragmentManager, "orderRankDialog")
        idle()
        assertEquals(1, dialog.pickerViews!!.single().selectedIndex)

        dialog.pickerViews!!.single().setSelectedIndex(2)
        // Confirm reports the wheel's current index 2, which is the third type, Best paid, and
        // then dismisses the dialog.
        dialog.requireView().findViewById<View>(R.id.confirmBtn).performClick()
        idle()
        assertEquals(listOf("Best paid@2"), picked)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun grabFailDialogCountsDownOnItsButtonAndClosesAtZero() {
        val info = DialogServiceProvider.DialogInfo().apply {
            title = "Order taken"
            content = "Another driver was faster"
            button = mutableListOf(buttonInfo("OK", 2))
        }
        val dialog = OrderGrabFailDialog(info)
        DialogHelper.getInstance().show(home.supportFragmentManager, dialog, 0)
        idle()
        val view = dialog.requireView()
        assertEquals(View.GONE, view.findViewById<View>(DialogR.id.hh_dialog_image).visibility)
        // Masking keeps only the horizontal part, so a vertical gravity also set on the title
        // cannot fail the check.
        assertEquals(Gravity.CENTER_HORIZONTAL, view.findViewById<TextView>(DialogR.id.hh_dialog_title).gravity and Gravity.HORIZONTAL_GRAVITY_MASK)
        // textSize is in pixels, so the expected value is the 14 dp dimension resolved to pixels
        // as a float.
        assertEquals(app.resources.getDimensionPixelSize(R.dimen._14_dp).toFloat(),
            view.findViewById<TextView>(DialogR.id.hh_dialog_content).textSize)
        // The first child of the buttons row is the only button, a TextView whose text also shows
        // the countdown.
        val button = view.findViewById<LinearLayout>(DialogR.id.hh_dialog_buttons).getChildAt(0) as TextView

        // The button closes the dialog only through its countdown.
        button.performClick()
        idle()
        // The click did not dismiss, so the dialog is still added.
        assertTrue(dialog.isAdded)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After one second the label gains a second line with 5 seconds left, and five more
        // seconds bring it to the end, which removes the dialog.
        assertEquals("OK\n" + app.getString(R.string.hh_orderselector_auto_dismiss_in_few_seconds, "5"), button.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(dialog.isAdded)
    }

    @Test
    fun imageDialogsShowASquareImageAndLargeText() {
        // Only scaledDensity is used, to turn 18 sp into the pixel text size.
        val density = app.resources.displayMetrics
        // Both dialog classes go through the same checks, so they must lay out their image and
        // content alike.
        for (dialog in listOf<HHDialogFragment>(
            HotmapDialog(DialogServiceProvider.DialogInfo().apply { title = "Hot"; content = "Busy area" }),
            InfoDialogFragment(DialogServiceProvider.DialogInfo().apply { title = "Info"; content = "Check" })
        )) {
            DialogHelper.getInstance().show(home.supportFragmentManager, dialog, 0)
            idle()
            val view = dialog.requireView()
            val image = view.findViewById<View>(DialogR.id.hh_dialog_image)
            // Width and height both use the 150 dp dimension, which makes the image square.
            val side = app.resources.getDimensionPixelSize(R.dimen._150_dp)
            assertEquals(side, image.layoutParams.width)
            assertEquals(side, image.layoutParams.height)
            assertEquals(18 * density.scaledDensity, view.findViewById<TextView>(DialogR.id.hh_dialog_content).textSize, 0.01f)
            // Dismissed and idled before the next dialog is shown, so the two are never in the
            // fragment manager together.
            dialog.dismiss()
            idle()
        }
    }
}
