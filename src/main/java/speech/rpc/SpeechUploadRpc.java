/*
 * Declares the asynchronous HTTP POST upload call for recorded speech. Each identifying or option
 * field travels as a query parameter, and Gson parses the JSON reply into an UploadResponse that
 * is handed to the callback.
 */
package speech.rpc;

import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;

import annotation.HttpPost;

public interface SpeechUploadRpc extends RpcService {

    /**
     * Returns nothing; the caller learns the outcome and any server error number only through the
     * callback.
     */
    @HttpPost
    @Deserialization(GsonDeserializer.class)
    void uploadAudio(@QueryParameter("ticket")String ticket,
                     @QueryParameter("oids")String oids,
                     @QueryParameter("business_id")String business_id,
                     @QueryParameter("caller")String caller,
                     @QueryParameter("lang")String lang,
                     @QueryParameter("sensitive_words")String sensitive_words,
                     @QueryParameter("extra_info")String extra_info,
                     Callback<UploadResponse> callback);
}
