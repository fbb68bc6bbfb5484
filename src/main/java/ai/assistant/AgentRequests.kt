/*
 * Builds network request builders for two back ends: driver endpoints rooted at the driver API
 * URL, and agent endpoints rooted at the base host plus the agent path, turned into an https URL.
 * Both public entry points go through one private builder. It sets host, endpoint name, request
 * method and worker thread, and attaches city id, latitude and longitude read from the location
 * service. Callers get the builder back unbuilt, so they can add their own parameters before
 * calling build.
 */
package ai.assistant

import com.didi.sdk.business.api.LocationServiceApi
import com.didi.sdk.business.api.UrlConfigApi
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

object AgentRequests {

    /**
     * Begins and ends with a slash and is appended directly to the base host string in
     * getAgentUrl.
     */
    private const val AGENT_API_PATH = "/biz-api/v2/agent/"

    /**
     * 驾驶端接口：走 getApiV1DriverUrl 域名
     */
    fun buildDriverRequest(apiName: String, requestType: NetRequestType = NetRequestType.POST): NetParam.Builder {
        val driverBaseUrl = UrlConfigApi.getUrlConfig().getApiV1DriverUrl()
        return buildParams(driverBaseUrl, apiName, requestType)
    }

    /**
     * 独立机器人接口：走 host + /biz-api/v2/agent/
     */
    fun buildAgentRequest(apiName: String, requestType: NetRequestType = NetRequestType.POST): NetParam.Builder {
        val agentBaseUrl = getAgentUrl()
        return buildParams(agentBaseUrl, apiName, requestType)
    }

    /**
     * Location values are read from the location service each time a builder is made, so every
     * request carries the position at build time rather than a cached one.
     */
    private fun buildParams(baseUrl: String, apiName: String, requestType: NetRequestType): NetParam.Builder {
        return NetParam.Builder()
            .host(baseUrl)
            .setApi(apiName)
            .setRequestType(requestType)
            .setThreadType(ThreadType.WORKER)
            .addQueryParameter("city_id", LocationServiceApi.getLocationService().getCityId())
            .addQueryParameter("lat", LocationServiceApi.getLocationService().getLat())
            .addQueryParameter("lng", LocationServiceApi.getLocationService().getLng())
    }

    /**
     * 获取 Agent 接口的 base URL（转为 https）
     */
    private fun getAgentUrl(): String {
        val driverBaseUrl = UrlConfigApi.getUrlConfig().getBaseHostUrl()
        // The https conversion runs on the already combined host and agent path, so the whole
        // agent base URL is resolved in one step on each call.
        return NetRequestManager.resolveToHttpsUrl("$driverBaseUrl$AGENT_API_PATH")
    }
}
