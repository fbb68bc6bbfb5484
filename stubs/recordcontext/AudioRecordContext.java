// Stand-in for the audio-recorder SDK's context interface: what a business gives the recorder.
package recordcontext;

import android.content.Context;

import recordupload.UploadService;

public interface AudioRecordContext {
    Context getAppContext();

    String getBusinessId();

    int getClientType();

    String getLanguage();

    String getCaller();

    String getExtraInfo();

    String buildExtraInfo();

    int getSceneCode();

    int getRecordType();

    String getFileNamePrefix();

    String getCacheDir();

    Logger getLogger();

    String getRecordFilePath();

    String getUserId();

    /** In seconds. */
    int getMaxDuration();

    long getTimeoutMillis();

    String getSessionId();

    String getAudioFormat();

    boolean isDebugMode();

    boolean isRecordAllowed();

    boolean isEnabledByDefault();

    /** Minutes east of UTC. */
    int getTimezoneOffset();

    UploadService getUploadService();

    interface Logger {
        void log(String msg);

        void log(String msg, Throwable throwable);
    }
}
