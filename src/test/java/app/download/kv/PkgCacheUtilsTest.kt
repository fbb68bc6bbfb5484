/*
 * Exercises the offline-package store. Packages are written and read back by key, and a blank key
 * is not kept. Entries in the older MMKV store named downloadpkg move over only into an empty
 * store. Download results are reported with the environment attached. Each test builds on the
 * state its own earlier steps leave in the shared stores.
 */
package app.download.kv

import com.didi.crossplatform.track.model.EngineItem
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean
import com.tencent.mmkv.MMKV
import download.track.TrackReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The offline-package store set up at start, its move from the old store, and its reports. */
@RunWith(RobolectricTestRunner::class)
class PkgCacheUtilsTest {

    /**
     * Builds a package entry with the given key and version. The version defaults to "1", which
     * the reads below compare against.
     */
    private fun bean(key: String?, version: String = "1") =
        UpdateBean.PkgsBean().apply { this.key = key; this.version = version }

    @Test
    fun storesPackagesAsJson() {
        PkgCacheUtils.putPkg(bean("home"))
        // The blank-key entry is dropped, so the key set checked below holds only "home".
        PkgCacheUtils.putPkg(bean("", "9"))
        assertEquals("1", PkgCacheUtils.getPkg("home")!!.version)
        assertNull(PkgCacheUtils.getPkg("missing"))
        assertEquals(setOf("home"), PkgCacheUtils.getAllPkg()!!.keys)
        PkgCacheUtils.removePkg(bean("home"))
        assertTrue(PkgCacheUtils.getAllPkg()!!.isEmpty())
    }

    @Test
    fun oldEntriesMoveOnceIntoAnEmptyStore() {
        MMKV.mmkvWithID("downloadpkg").encode("map", bean("map", "3"))
        PkgCacheUtils.migrateOldData()
        assertEquals("3", PkgCacheUtils.getPkg("map")!!.version)
        // After the move, the old store no longer holds the entry it gave up.
        assertTrue(MMKV.mmkvWithID("downloadpkg").allKeys().isEmpty())

        // With data in the JSON store, old entries are left where they are.
        MMKV.mmkvWithID("downloadpkg").encode("nav", bean("nav"))
        PkgCacheUtils.migrateOldData()
        // "map" from the first move keeps the new store non-empty, so "nav" stays unmoved.
        assertNull(PkgCacheUtils.getPkg("nav"))
        PkgCacheUtils.clearAll()
        assertTrue(PkgCacheUtils.getAllPkg()!!.isEmpty())
    }

    @Test
    fun reportsCarryTheEnvironment() {
        val env = DownloadMgr.config().environment()
        // The package type goes under o_pkgtype only when one is given, while o_xenv is present in
        // both cases.
        assertEquals(mapOf("o_pkgtype" to "h5", "o_xenv" to env), TrackReporter.buildParams("h5"))
        assertEquals(mapOf("o_xenv" to env), TrackReporter.buildParams(null))
        val tracker = TrackReporter.createTracker("home", null, "")
        TrackReporter.reportResult(tracker, EngineItem.CommonIndicator.DOWNLOAD, false, "disk full", 5)
        // The report is checked through its log line under the Omega tag, which carries the event
        // name, environment, error code and module name.
        val line = ShadowLog.getLogsForTag("Omega").last().msg
        assertTrue(line, line.startsWith("tech_download_result"))
        assertTrue(line, line.contains("o_xenv=$env") && line.contains("error_code=5") && line.contains("module_name=home"))
    }
}
