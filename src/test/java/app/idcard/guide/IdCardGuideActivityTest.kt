/*
 * Checks the ID-card guide page. Its title and button colours come from the start intent, and the
 * title and prompt fall back to resources when nothing is given. The read button finishes the page
 * with RESULT_OK, and back finishes it with RESULT_CANCELED.
 */
package app.idcard.guide

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import base.EidConfig
import com.peltelin.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IdCardGuideActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun guideShowsItsTextsAndStartsTheRead() {
        // Only the title and the two gradient colours are supplied, and the content text is left
        // out so the built-in prompt appears.
        val intent = Intent(app, IdCardGuideActivity::class.java)
            .putExtra(EidConfig.EXTRA_TITLE, "Check your ID")
            .putExtra(EidConfig.EXTRA_START_COLOR, "#FF8800")
            .putExtra(EidConfig.EXTRA_END_COLOR, "#FF4400")
        val activity = Robolectric.buildActivity(IdCardGuideActivity::class.java, intent).setup().get()
        assertEquals("Check your ID", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        // no text given: the built-in prompt
        assertEquals(app.getString(R.string.safety_onesdk_eid_please_prepare_idcard), activity.findViewById<TextView>(R.id.tv_content).text.toString())
        // The two colour extras give the read button a GradientDrawable background.
        assertTrue(activity.readButton.background is GradientDrawable)
        assertEquals(View.VISIBLE, activity.idCardImage.visibility)
        activity.setPermissionVisible(true)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ly_permission).visibility)

        activity.readButton.performClick()
        // Reading ends the page and hands RESULT_OK back to the caller.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // a finishing page loads no picture
        activity.loadIdCardImage("file:///no/card.png")
        // No Glide target tag is set on the image view, so no load was started.
        assertNull(activity.idCardImage.getTag(R.id.glide_custom_view_target_tag))
    }

    @Test
    fun backLeavesWithoutReading() {
        val activity = Robolectric.buildActivity(IdCardGuideActivity::class.java).setup().get()
        // Without extras, the title falls back to the default page-title resource.
        assertEquals(app.getString(R.string.safety_onesdk_eid_default_page_title), activity.titleView.text.toString())
        activity.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
        // Back closes the page with RESULT_CANCELED, so the caller can tell it apart from a
        // finished read.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
