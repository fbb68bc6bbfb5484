package speech.upload;

import com.xiaoju.didispeech.upload.SceneCommand;

import java.io.File;

/**
 * A transport that collects recorded speech files by command and hands each one to its listener
 * for upload.
 */
public interface UploadClient {
    /** Upload the recorded file whose path is the command's content. */
    int CMD_UPLOAD_FILE = 1;
    /** Upload the recorded file whose path is the command's content, encrypted. */
    int CMD_UPLOAD_ENCRYPTED = 2;

    void setClientListener(UploadClientListener listener);

    /** Makes the client take commands; after cancel() it takes none until init() again. */
    void init();

    void cancel();

    void send(int command, String content, SceneCommand sceneCommand);

    interface UploadClientListener {
        void onError(int code);

        /** @param uploadType 0 = upload the file as it is, 1 = encrypt it first */
        void uploadFile(File file, int uploadType, SceneCommand sceneCommand);
    }
}
