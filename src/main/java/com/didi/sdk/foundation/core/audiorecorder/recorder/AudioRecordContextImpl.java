/*
 * Answers the recording library's context queries, mostly by reading the AudioRecordBizHolder
 * singleton and its record config on each call, with a few fixed answers such as client type 1,
 * caller "record_in_trip", no language, debug off and enabled by default. Three static fields, the
 * logger, the timezone offset and the upload service, are filled lazily once under a lock on the
 * class and then shared by every instance. The logger and upload service are adapters:
 * InternalLogger forwards to the holder's logger, and InternalUploadService forwards to the
 * holder's uploader and converts its response into the library's UploadResponse.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig;
import com.didi.sdk.tools.utils.TimeZoneUtil;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

import recordcontext.AudioRecordContext;
import recordupload.UploadService;
import serviceregistry.ProvidedService;

/**
 * Registers this class as the AudioRecordContext provider under the BUSINESS_ALIAS string, so the
 * alias and this constant must stay equal.
 */
@ProvidedService(alias = AudioRecordContextImpl.BUSINESS_ALIAS, value = AudioRecordContext.class)
public class AudioRecordContextImpl implements AudioRecordContext {
    public static final String BUSINESS_ALIAS = "kf_hh_mixing";
    /**
     * Static and non-final, so getLogger returns any logger assigned here before its first call
     * instead of creating one.
     */
    public static AudioRecordContext.Logger logger;
    /**
     * -1 marks "not computed yet" for getTimezoneOffset.
     */
    public static int timezoneOffset = -1;

    /**
     * Static and non-final like logger, so a value assigned here before getUploadService is called
     * is the one returned.
     */
    public static UploadService uploadService;

    // extraInfo
    public static final int SCENE_MIXING = 1;
    /**
     * Written under the "scene_flag" key by buildExtraInfo: 0 for the default scene, 1 otherwise.
     */
    public static final int SCENE_NONE = 0;

    @NonNull
    @Override
    public Context getAppContext() {
        return AudioRecordBizHolder.INSTANCE.getContext();
    }

    @NonNull
    @Override
    public String getBusinessId() {
        return AudioRecordBizHolder.INSTANCE.getBusinessId();
    }

    @Override
    public int getClientType() {
        return 1;
    }

    @Nullable
    @Override
    public String getLanguage() {
        return null;
    }

    @NonNull
    @Override
    public String getCaller() {
        return "record_in_trip";
    }

    @NonNull
    @Override
    public String getExtraInfo() {
        // Passes the config string through as is, unlike buildExtraInfo, which assembles JSON from
        // the holder's current state.
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getExtraInfo();
    }

    @Override
    @Nullable
    public String buildExtraInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            AudioRecordBizHolder audioRecordHelper = AudioRecordBizHolder.INSTANCE;
            // Example: a non-default scene with a current order gives
            // {"scene_flag":1,"base_product_id":...}, and a default scene with no order gives
            // {"scene_flag":0}.
            jsonObject.put("scene_flag",
                    audioRecordHelper.isDefaultScene() ? SCENE_NONE : SCENE_MIXING);
            AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder order = audioRecordHelper.getCurrentOrder();
            if (order != null) {
                jsonObject.put("base_product_id", order.getBaseProductId());
            }
        } catch (Exception ignore) {

        }
        // Also reached after a swallowed exception, so the string holds only the keys put before
        // the failure; if getCurrentOrder throws, only scene_flag is present.
        return jsonObject.toString();
    }

    @Override
    public int getSceneCode() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getSceneCode();
    }

    @Override
    public int getRecordType() {
        // only type 2 is passed through, every other value maps to 1
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getRecordType() == 2
                ? 2 : 1;
    }

    @Override
    public String getFileNamePrefix() {
        return AudioRecordBizHolder.INSTANCE.getFileNamePrefix();
    }

    @NonNull
    @Override
    public String getCacheDir() {
        return AudioRecordBizHolder.INSTANCE.getCacheDir();
    }

    @Nullable
    @Override
    public Logger getLogger() {
        // Double-checked creation: the outer check skips the lock once a logger exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (logger == null) {
            synchronized (AudioRecordContextImpl.class) {
                if (logger == null) {
                    logger = new InternalLogger();
                }
            }
        }
        return logger;
    }

    @Override
    public String getRecordFilePath() {
        // Throws NullPointerException when the config returns no record file.
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getRecordFile().getAbsolutePath();
    }

    @Override
    public String getUserId() {
        return AudioRecordBizHolder.INSTANCE.getUserId();
    }

    @Override
    public int getMaxDuration() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getMaxDuration();
    }

    @Override
    public long getTimeoutMillis() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getTimeoutMillis();
    }

    @Override
    public String getSessionId() {
        return AudioRecordBizHolder.INSTANCE.getSessionId();
    }

    @NonNull
    @Override
    public String getAudioFormat() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getAudioFormat();
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public boolean isRecordAllowed() {
        return AudioRecordBizHolder.INSTANCE.isRecordAllowed();
    }

    @Override
    public boolean isEnabledByDefault() {
        return true;
    }

    @Override
    public int getTimezoneOffset() {
        // Computed once, then cached for all instances; the lock keeps two threads from parsing at
        // the same time.
        if (timezoneOffset == -1) {
            synchronized (AudioRecordContextImpl.class) {
                if (timezoneOffset == -1) {
                    try {
                        String timeZone = TimeZoneUtil.getUtcOffset();
                        // Integer.parseInt also throws NumberFormatException for a null string, so
                        // both null and non-numeric offsets take the calendar fallback; other
                        // exceptions from getUtcOffset propagate.
                        timezoneOffset = Integer.parseInt(timeZone);
                    } catch (NumberFormatException ignore) {
                        // fall back to the calendar's raw zone offset, in minutes
                        timezoneOffset = Calendar.getInstance().get(Calendar.ZONE_OFFSET) / (60 * 1000);
                    }
                }
            }
        }
        return timezoneOffset;
    }

    @Override
    public UploadService getUploadService() {
        // Same double-checked lazy creation as getLogger.
        if (uploadService == null) {
            synchronized (AudioRecordContextImpl.class) {
                if (uploadService == null) {
                    uploadService = new InternalUploadService<>();
                }
            }
        }
        return uploadService;
    }

    /**
     * The one-argument log goes to the holder's info level, and the two-argument form goes to
     * error with the throwable.
     */
    public static class InternalLogger implements AudioRecordContext.Logger {
        @Override
        public void log(String msg) {
            AudioRecordBizHolder.INSTANCE.getLogger().info(msg);
        }

        @Override
        public void log(String msg, Throwable throwable) {
            AudioRecordBizHolder.INSTANCE.getLogger().error(msg, throwable);
        }
    }

    public static class InternalUploadService<T extends UploadResponse> implements UploadService {
        @Override
        public void upload(String url, Map<String, Object> params, final UploadService.Callback callback) {
            AudioRecordBizHolder.INSTANCE.getAudioUploader().upload(url, params, new AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.AudioUploadCallback() {
                @Override
                public void onSuccess(
                        @NonNull AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadResponse response) {
                    // Copies only errno, errmsg and retry into a new library response; any other
                    // fields keep their defaults.
                    UploadResponse uploadResponse = new UploadResponse();
                    uploadResponse.errno = response.getErrno();
                    uploadResponse.errmsg = response.getErrmsg();
                    uploadResponse.retry = response.getRetry();
                    callback.onSuccess(uploadResponse);
                }

                @Override
                public void onFailure() {
                    // The failure callback carries no detail, so the library's onFailed receives
                    // none either.
                    callback.onFailed();
                }
            });
        }
    }
}
