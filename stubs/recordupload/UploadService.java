// Stand-in for the audio-recorder SDK's upload interface: sends a finished recording.
package recordupload;

import com.didi.sdk.audiorecorder.model.UploadResponse;

import java.util.Map;

public interface UploadService {
    void upload(String url, Map<String, Object> params, Callback callback);

    interface Callback {
        void onSuccess(UploadResponse response);

        void onFailed();
    }
}
