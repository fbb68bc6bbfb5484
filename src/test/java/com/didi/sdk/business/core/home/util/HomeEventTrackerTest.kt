/*
 * Checks HomeEventTracker events as Omega records them. Each carries the call's own attributes
 * plus common ones such as source_type. Optional attributes are left out when their input is null
 * or zero, and the online state shows in dri_status. It also checks that getPageName asks page
 * registries in a fixed order and falls back to unknown.
 */
package com.didi.sdk.business.core.home.util

import androidx.fragment.app.Fragment
import assistant.dock.DockTracker
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.orderselector.api.OrderSelectorApi
import com.didichuxing.omega.sdk.Omega
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import registry.PageRegistry
import screenshot.share.ShareTracker
import sidepage.HomeSideFragment

@RunWith(RobolectricTestRunner::class)
class HomeEventTrackerTest {
    /**
     * Pairs the id and attributes of the latest pending event.
     */
    private fun last() = Omega.pendingEvents().last().let { it.eventId to it.attrs }

    @Test
    fun eventsCarryTheirParamsAndTheCommonOnes() {
        HomeEventTracker.trackMktResourceClick(mapOf("title" to "fromLog", "x" to 1), "t")
        assertEquals("hh_mkt_resource_ck", last().first)
        assertEquals("fromLog", last().second["title"])
        assertEquals(1, last().second["bt_type"])
        // OmegaVirtualInitializer put source_type into every event.
        assertEquals(2, last().second["source_type"])

        HomeEventTracker.trackMsgItemClickBrief("home", null)
        assertFalse(last().second.containsKey("position") || last().second.containsKey("statistics_content"))

        // The state is changed through the online service before the event and restored after it,
        // so dri_status 1 reflects that change.
        OnlineStateBusinessService.getService().notifyStartOff(false, null)
        HomeEventTracker.trackHomeErrorCardShow(1, 2, "d", "u")
        assertEquals(1, last().second["dri_status"])
        OnlineStateBusinessService.getService().notifyEndOff(false, null)

        HomeEventTracker.trackGrowUpCardShow("i", 0)
        // A version of 0 leaves is_new_version out; 1 includes it.
        assertFalse(last().second.containsKey("is_new_version"))
        HomeEventTracker.trackGrowUpCardShow("i", 1)
        assertEquals(1, last().second["is_new_version"])

        DockTracker.reportDockClick("p", "s", "sub")
        assertEquals("hh_dri_dock_ck" to "sub", last().first to last().second["dock_status_sub"])
        ShareTracker.trackWechat(null)
        assertEquals("kf_screenshot_share_wechat_ck", last().first)
        assertEquals(true, last().second.containsKey("page"))
    }

    @Test
    fun pageNameComesFromTheFirstRegistryThatKnowsThePage() {
        class Page : Fragment()
        // A fragment class that no registry knows, and null, both give unknown.
        assertEquals("unknown", HomeEventTracker.getPageName(Page()))
        assertEquals("unknown", HomeEventTracker.getPageName(null))
        assertEquals("home_side_page", HomeEventTracker.getPageName(HomeSideFragment()))
        OrderSelectorApi.getInstance().resolver.register(Page::class.java, "order_selector")
        assertEquals("order_selector", HomeEventTracker.getPageName(Page()))
        PageRegistry.getInstance().resolver.register(Page::class.java, "registry")
        // Once both registries know the class, PageRegistry's name wins, so it is asked before the
        // order selector's resolver.
        assertEquals("registry", HomeEventTracker.getPageName(Page()))
    }
}
