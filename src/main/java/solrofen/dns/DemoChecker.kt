/*
 * Tells whether the app's package name equals the demo package, and reports false when the lookup
 * throws.
 */
package solrofen.dns

import device.DeviceInfo

/**
 * 是否为样例App检测工具类
 **/
object DemoChecker {
    /**
     * 检查是否为样例App
     */
    fun isDemoApp(): Boolean {
        return try {
            DeviceInfo.getPackageName().orEmpty() == "com.didiglobal.lolly.demo"
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
