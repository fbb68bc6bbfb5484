package com.didi.sdk.foundation.core.audiorecorder.recorder;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didi.sdk.business.api.ServiceManager;
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder;
import com.didi.sdk.foundation.core.audiorecorder.TestBiz;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import recordcontext.AudioRecordContext;
import recordupload.UploadService;

/** The record context that the app registers at start, as the recorder reads it. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordContextImplTest {

    private final AudioRecordContext context = ServiceManager.getInstance().findService(AudioRecordContext.class);

    @Test
    public void describesTheCurrentRecording() {
        TestBiz biz = new TestBiz();
        biz.getOrders().setOrder(new TestBiz.Order(260, true));
        AudioRecordBizHolder.INSTANCE.startSession(new RecordConfig("order_start", 0, 2, 60, 1000));
        assertEquals("{\"scene_flag\":0,\"base_product_id\":260}", context.buildExtraInfo());
        assertEquals(2, context.getRecordType());
        assertEquals("order_start", context.getExtraInfo());
        assertEquals(AudioRecordBizHolder.INSTANCE.getSessionId(), context.getSessionId());
        assertEquals(context.getCacheDir() + "/record_u1_" + context.getSessionId() + ".pcm", context.getRecordFilePath());

        biz.getOrders().setOrder(null);
        AudioRecordBizHolder.INSTANCE.startSession(new RecordConfig("mixing", 1, 7, 60, 1000));
        assertEquals("{\"scene_flag\":1}", context.buildExtraInfo());
        assertEquals(1, context.getRecordType());

        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
            AudioRecordContextImpl.timezoneOffset = -1;
            assertEquals(480, context.getTimezoneOffset());
        } finally {
            TimeZone.setDefault(zone);
            AudioRecordContextImpl.timezoneOffset = -1;
        }
    }

    @Test
    public void uploadGoesThroughTheAppsUploader() {
        TestBiz biz = new TestBiz();
        List<UploadResponse> answers = new ArrayList<>();
        List<String> failures = new ArrayList<>();
        UploadService.Callback callback = new UploadService.Callback() {
            @Override
            public void onSuccess(UploadResponse response) {
                answers.add(response);
            }

            @Override
            public void onFailed() {
                failures.add("failed");
            }
        };
        biz.getUploader().setResponse(new BizAudioUploader.UploadResponse(3, "busy", 1));
        context.getUploadService().upload("http://127.0.0.1:8765/up", Collections.singletonMap("file", "a.pcm"), callback);
        assertEquals("http://127.0.0.1:8765/up", biz.getUploader().getCalls().get(0).getFirst());
        assertEquals(3, answers.get(0).errno);
        assertEquals("busy", answers.get(0).errmsg);
        assertEquals(1, answers.get(0).retry);

        biz.getUploader().setResponse(null);
        context.getUploadService().upload("http://127.0.0.1:8765/up", Collections.singletonMap("file", "a.pcm"), callback);
        assertEquals(1, failures.size());
    }
}
