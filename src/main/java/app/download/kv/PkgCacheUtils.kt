/*
 * Keeps download package records in MMKV, keyed by each record's key and stored as Gson JSON
 * strings. initStorage must run first: it initializes MMKV, opens the JSON store, moves records
 * over from the older Parcelable store, then opens the debug store. Until then the stores are
 * null, so writes and removals do nothing and reads return null. getAllPkg builds its map by
 * reading every key back through getPkg. Failures are caught and logged or returned, not thrown.
 */
package app.download.kv

import android.text.TextUtils
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import logger.ErrorLogger

/**
 * @Desc mmkv存储
 */
object PkgCacheUtils {


    const val TAG = "MMKVUtils"

    // 以JSON方式存储的包数据
    private var mmkvPkgJson: MMKV? = null
    /**
     * 老的 Parcelable 存储方案 mmkv 针对某些系统有兼容性问题、谨慎重用
     */
    @Deprecated("由于老的存储Parcelable方式MMKV存在兼容性问题", ReplaceWith("MMKVUtils#mmkvPkgJson"))
    private var mmkvPkg: MMKV? = null

    /**
     * debug 存储
     */
    var mmkvPkgDebug: MMKV? = null


    /**
     * 初始化mmkv存储
     * @return 失败时返回错误信息，成功返回 null
     */
    @Suppress("SameParameterValue")
    fun initStorage(): String? {
        try {
            // MMKV must be initialized with a context before any mmkvWithID call.
            MMKV.initialize(DownloadMgr.getContext())
            mmkvPkgJson = MMKV.mmkvWithID("downloadpkg-json")
            // Runs after mmkvPkgJson is set, because migration checks its keys and writes through
            // putPkg, which does nothing while that store is null.
            migrateOldData()
            mmkvPkgDebug = MMKV.mmkvWithID("downloadpkg-debug")
            return null
        } catch (e: Throwable) {
            e.printStackTrace()
            // Any Throwable becomes the returned message, and stores opened before the throw stay
            // set.
            return e.localizedMessage
        }
    }

    /**
     *
     * @param pkgsBean PkgsBean
     */
    fun putPkg(pkgsBean: UpdateBean.PkgsBean) {
        try {
            val key = pkgsBean.key
            // Records with an empty or null key are skipped.
            if (!TextUtils.isEmpty(key)) {
                val value = Gson().toJson(pkgsBean) ?: ""
                mmkvPkgJson?.encode(key, value)
            }
        } catch (e: Exception) {
            ErrorLogger.logError("MMKVUtils putPkg 失败：", e)
        }
    }

    /**
     * @param pkgBean UpdateBean.PkgsBean
     * @return Unit
     */
    fun removePkg(pkgBean: UpdateBean.PkgsBean) {
        if (TextUtils.isEmpty(pkgBean.key))
            return
        mmkvPkgJson?.remove(pkgBean.key)
    }

    /**
     * @param key String
     * @return UpdateBean.PkgsBean?
     */
    fun getPkg(key: String): UpdateBean.PkgsBean? {
        try {
            if (!TextUtils.isEmpty(key)) {
                val value = mmkvPkgJson?.decodeString(key)
                // A missing key gives a null string, for which Gson returns null.
                return Gson().fromJson(value, UpdateBean.PkgsBean::class.java)
            }
        } catch (e: Exception) {
            ErrorLogger.logError("MMKVUtils putPkg getPkg：", e)
        }
        return null
    }

    /**
     * 获取所有缓存列表
     * @return HashMap<String, UpdateBean.PkgsBean>?
     */
    fun getAllPkg(): HashMap<String, UpdateBean.PkgsBean>? {
        return mmkvPkgJson?.allKeys()?.let { keys ->
            val map: HashMap<String, UpdateBean.PkgsBean> = HashMap()
            try {
                keys.forEach {
                    // Keys whose record cannot be read are left out, since getPkg returns null for
                    // them.
                    getPkg(it)?.let { e -> map[it] = e }
                }
            }catch (e :Exception){
                ErrorLogger.logError("MMKVUtils getAllPkg 失败：", e)
            }
            // The result is null only when the JSON store is not open; otherwise it is a map,
            // possibly empty.
            return@let map
        }
    }

    /**
     * 清除所有缓存的包的数据
     */
    fun clearAll() {
        this.mmkvPkgJson?.clearAll()
        this.mmkvPkg?.clearAll()
    }

    /**
     * 由于老的存储Parcelable方式MMKV存在兼容性问题、将老数据逐条迁移为JSON存储后清空
     */
    fun migrateOldData() {
        // 新存储为空且老存储有数据时，一对一转化
        mmkvPkg = MMKV.mmkvWithID("downloadpkg")
        val newKeys = mmkvPkgJson?.allKeys()
        val oldKeys = mmkvPkg?.allKeys()
        // For example, 0 new keys and 3 old keys copies up to 3 records, but 1 existing JSON key
        // skips migration entirely.
        if (newKeys.isNullOrEmpty() && oldKeys != null && oldKeys.isNotEmpty()) {
            oldKeys.forEach { key ->
                val pkg = try {
                    mmkvPkg?.decodeParcelable(key, UpdateBean.PkgsBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                pkg?.apply {
                    putPkg(this)
                    ErrorLogger.logInfo("transfer迁移成功：$this")
                }
            }
            // Cleared even when some entries failed to decode, so those entries are dropped.
            mmkvPkg?.clearAll()
        }
    }

}
