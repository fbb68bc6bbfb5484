// Stand-in for the face SDK's RPC service: one call that sends the params map as the form body
// to the service URL and gives the body back as text.
package api;

import com.didichuxing.foundation.rpc.RpcService;

import java.util.Map;

public interface ApiService extends RpcService {
    void invoke(Map<String, Object> params, Object query, RpcService.Callback<String> callback);
}
