package speech.upload;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.xiaoju.didispeech.upload.HeaderRpcInterceptor;
import com.xiaoju.didispeech.upload.SceneCommand;
import com.xiaoju.didispeech.upload.model.UploadResponse;

import java.io.File;

import annotation.HttpPost;

/**
 * The speech gateway's upload and commands: the file is the body, the rest go as query
 * parameters, and the login token as a header.
 */
@Interception(HeaderRpcInterceptor.class)
public interface UploadRpcService extends RpcService {

    @Path("/speech/audio/upload")
    @HttpPost
    void upload(File file,
                @QueryParameter("ticket") String ticket,
                @QueryParameter("oids") String oids,
                @QueryParameter("upload_type") int uploadType,
                @QueryParameter("key") String key,
                @QueryParameter("business_id") String businessId,
                @QueryParameter("lang") String lang,
                @QueryParameter("version") String version,
                @QueryParameter("sensitive_words") String sensitiveWords,
                @QueryParameter("extra_info") String extraInfo,
                @QueryParameter("retry") int retry,
                Callback<UploadResponse> callback);

    /** A command without a file, with the fields of its scene. */
    @Path("/speech/audio/command")
    @HttpPost
    void command(@QueryParameter("command") int command, SceneCommand scene, Callback<UploadResponse> callback);
}
