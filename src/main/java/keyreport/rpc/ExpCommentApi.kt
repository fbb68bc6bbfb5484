/*
 * RPC contract that fetches comment configuration and submits a comment. Each call takes a loose
 * parameter map and reports through a typed RpcService callback.
 */
package keyreport.rpc

import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didichuxing.foundation.rpc.RpcService
import java.util.HashMap

interface ExpCommentApi {

    fun fetchCommentConfig(params: HashMap<String, Any?>, callBack: RpcService.Callback<ExpCommentConfig>)

    fun submitComment(params: HashMap<String, Any?>, callBack: RpcService.Callback<ExpCommentResult>)
}
