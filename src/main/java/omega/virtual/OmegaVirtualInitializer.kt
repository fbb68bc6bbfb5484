/*
 * Builds an Omega configuration from the shared host settings and the app's identity, but with a
 * fixed appId, hands it to the shared SDK config holder, then records a source_type parameter
 * there.
 */
package omega.virtual

import android.app.Application
import annotations.Exposed
import com.didi.sdk.business.api.AppInfoHolder
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.OmegaConfig
import com.didi.sdk.business.api.SdkConfigHolder

/**
 * Omega 虚拟工单SDK初始化器。
 *
 * 使用虚拟工单专用的 appId 构建 Omega 配置并完成初始化。
 */
object OmegaVirtualInitializer {

    /**
     * 虚拟工单Omega SDK的 appId。
     */
    const val OMEGA_VIRTUAL_PACKAGE_NAME = "com.example.driver.fictitious"

    @Exposed
    @JvmStatic
    fun initialize(app: Application) {
        val sdkConfig = SdkConfigHolder.getInstance()

        val config = OmegaConfig.Builder()
            .setContext(app)
            .masHost(HostConfig.instance().masHost)
            .omegaHost(HostConfig.instance().omegaHost)
            .paramProvider(object : OmegaConfig.ParamProvider {
                override fun companyId(): String = AppInfoHolder.getInstance().companyId
                override fun packageName(): String = AppInfoHolder.getInstance().packageName
                // Only the appId is fixed; companyId and packageName are read from AppInfoHolder
                // on each call to the provider.
                override fun appId(): String = OMEGA_VIRTUAL_PACKAGE_NAME
                override fun channel(): String = ""
            })
            .build()
        sdkConfig.init(config)
        // Runs after init, setting source_type to 2 on the holder.
        SdkConfigHolder.getInstance().putParam("source_type", 2)
    }
}
