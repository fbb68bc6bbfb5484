/*
 * Declares the /freepay/info RPC call: the annotations pick Gson serialization and plain string
 * deserialization, so the response body reaches the callback as an unparsed String, on the main
 * thread. Nothing is returned, and the outcome comes only through the callback.
 */
package rpc

import com.didichuxing.foundation.gson.GsonSerialization
import com.didichuxing.foundation.io.StringDeserialization
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.Deserialization
import com.didichuxing.foundation.rpc.annotation.Path
import com.didichuxing.foundation.rpc.annotation.QueryParameter
import com.didichuxing.foundation.rpc.annotation.Serialization
import com.didichuxing.foundation.rpc.annotation.TargetThread
import com.didichuxing.foundation.rpc.annotation.ThreadType

interface FreePayService : RpcService {
    /**
     * 获取免密支付信息，结果以字符串形式在主线程回调
     */
    @Serialization(GsonSerialization::class)
    @Deserialization(StringDeserialization::class)
    @Path("/freepay/info")
    fun fetchFreePayInfo(
        @QueryParameter("") params: Map<String, Any?>?,
        @TargetThread(ThreadType.MAIN) callback: RpcService.Callback<String>
    )
}
