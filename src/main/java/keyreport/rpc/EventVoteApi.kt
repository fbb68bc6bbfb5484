/*
 * RPC contract: a parameter map goes in, and an EventVoteDetail comes back through the callback.
 */
package keyreport.rpc

import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didichuxing.foundation.rpc.RpcService
import java.util.HashMap

interface EventVoteApi {

    fun fetchVoteDetail(params: HashMap<String, Any?>, callBack: RpcService.Callback<EventVoteDetail>)
}
