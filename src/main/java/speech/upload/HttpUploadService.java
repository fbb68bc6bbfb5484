package speech.upload;

import android.content.Context;

import com.xiaoju.didispeech.upload.SceneCommand;

import java.io.File;

/**
 * The HTTP upload transport: each upload command names a recorded file, which is handed to the
 * listener as it is (CMD_UPLOAD_FILE) or to be encrypted (CMD_UPLOAD_ENCRYPTED). A missing or
 * empty file, or a command while the client is not initialised, is reported as an error.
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
        if (listener == null || (command != CMD_UPLOAD_FILE && command != CMD_UPLOAD_ENCRYPTED)) {
            return;
        }
        if (!ready) {
            listener.onError(UploadCodes.ERR_UPLOAD_FAIL);
            return;
        }
        File file = content == null ? null : new File(content);
        if (file == null || !file.isFile() || file.length() == 0) {
            listener.onError(UploadCodes.ERR_SRC_FILE_EMPTY);
            return;
        }
        listener.uploadFile(file, uploadType(command), sceneCommand);
    }
}
