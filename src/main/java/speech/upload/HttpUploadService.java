package speech.upload;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.business.api.HostConfig;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.xiaoju.didispeech.upload.SceneCommand;
import com.xiaoju.didispeech.upload.model.UploadResponse;

import java.io.File;
import java.io.IOException;

/**
 * The HTTP upload transport: each upload command names a recorded file, which is handed to the
 * listener as it is (CMD_UPLOAD_FILE) or to be encrypted (CMD_UPLOAD_ENCRYPTED). A missing or
 * empty file, or a command while the client is not initialised, is reported as an error. A
 * command without a file goes to the speech gateway as it is; a failed one is reported too.
 */
public class HttpUploadService implements UploadClient {
    protected final Context context;
    private UploadClientListener listener;
    private volatile boolean ready;

    public HttpUploadService(Context context) {
        this.context = context;
    }

    @Override
    public void setClientListener(UploadClientListener listener) {
        this.listener = listener;
    }

    @Override
    public void init() {
        ready = true;
    }

    @Override
    public void cancel() {
        ready = false;
    }

    /** The upload type that a command asks for. */
    protected int uploadType(int command) {
        return command == CMD_UPLOAD_ENCRYPTED ? 1 : 0;
    }

    @Override
    public void send(int command, String content, SceneCommand sceneCommand) {
        if (listener == null) {
            return;
        }
        if (!ready) {
            listener.onError(UploadCodes.ERR_UPLOAD_FAIL);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            sendCommand(command, sceneCommand);
            return;
        }
        if (command != CMD_UPLOAD_FILE && command != CMD_UPLOAD_ENCRYPTED) {
            return;
        }
        File file = new File(content);
        if (!file.isFile() || file.length() == 0) {
            listener.onError(UploadCodes.ERR_SRC_FILE_EMPTY);
            return;
        }
        listener.uploadFile(file, uploadType(command), sceneCommand);
    }

    private void sendCommand(int command, SceneCommand sceneCommand) {
        new RpcServiceFactory(context).newRpcService(UploadRpcService.class, HostConfig.instance().getBaseHost() + "/api")
                .command(command, sceneCommand, new RpcService.Callback<UploadResponse>() {
                    @Override
                    public void onSuccess(UploadResponse response) {
                        if (response == null) {
                            listener.onError(UploadCodes.ERR_UPLOAD_FAIL);
                        } else if (response.err_no != 0) {
                            listener.onError(response.err_no);
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        listener.onError(UploadCodes.ERR_UPLOAD_FAIL);
                    }
                });
    }
}
