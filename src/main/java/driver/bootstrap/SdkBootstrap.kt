/*
 * Once init is called, registers a configuration callback with the service manager. The callback
 * answers SDK queries on demand: app key and pay host come from their config holders, the tag
 * wraps the current build number, and the platform is a fixed value.
 */
package driver.bootstrap

import annotations.Exposed
import android.app.Application
import com.didi.sdk.business.api.AppInfoHolder
import com.didi.sdk.business.api.PayConfig
import com.didi.sdk.business.api.SdkConfigProvider
import com.didi.sdk.business.api.ServiceManager
import config.AppConstants

object SdkBootstrap {
    @JvmStatic
    @Exposed
    fun init(app: Application) {
        ServiceManager.getInstance().register(object : SdkConfigProvider.SdkConfigCallback{
            override fun getAppKey(): String {
                return AppConstants.getAppKey()
            }

            override fun getAppTag(): String {
                // The build number fills the single %s slot and is read on each call, so build 57
                // gives 101-57-001.
                return String.format("101-%s-001", AppInfoHolder.getInstance().getBuildNumber())
            }

            override fun getPlatform(): Int {
                return 2
            }

            override fun getPayHost(): String {
                return PayConfig.getInstance().getPayHost()
            }
        })
    }
}
