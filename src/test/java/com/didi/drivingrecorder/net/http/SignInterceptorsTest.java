/*
 * Tests three upload interceptors by building services with UploadUrls.createService and pointing
 * them at a local MockWebServer. Each interface differs only in its @Interception class. The call
 * helper sends one request through a service and waits for the parsed response. Each test then
 * reads the recorded request URL and recomputes the expected sign with JsonPayloadEncoder from the
 * ts query value and the JSON of the request parameters. The static ResponseDispatcher.isNeedSign
 * switch is turned off in some tests and set back to true in tearDown.
 */
package com.didi.drivingrecorder.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.google.gson.GsonBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.sign.DataCallback;
import app.sign.JsonPayloadEncoder;
import app.sign.ResponseDispatcher;
import app.sign.UploadUrls;
import network.Await;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Upload services made by UploadUrls, signed by the interceptors, sent to a local server. */
@RunWith(RobolectricTestRunner.class)
public class SignInterceptorsTest {

    /**
     * This is the shape for the data object in the canned answer, whose name field is "clip".
     */
    public static class Item {
        String name;
    }

    /**
     * Only the interceptor class differs among the three interfaces. The send signatures are
     * identical, which is why call can look the method up by name.
     */
    @Interception(FileRpcInterceptor.class)
    public interface FileApi extends RpcService {
        void send(Map<String, Object> form, RpcService.Callback<DataResponse<Item>> callback);
    }

    @Interception(HttpEnforceSignRpcInterceptor.class)
    public interface EnforceApi extends RpcService {
        void send(Map<String, Object> form, RpcService.Callback<DataResponse<Item>> callback);
    }

    @Interception(HttpRpcAlgorithmInterceptor.class)
    public interface AlgorithmApi extends RpcService {
        void send(Map<String, Object> form, RpcService.Callback<DataResponse<Item>> callback);
    }

    private final MockWebServer server = new MockWebServer();
    /**
     * A LinkedHashMap keeps detectId ahead of note, so the JSON built in setUp has a fixed key
     * order.
     */
    private final Map<String, Object> param = new LinkedHashMap<>();
    private String json;

    @Before
    public void setUp() throws IOException {
        server.start();
        param.put("detectId", 42);
        param.put("note", null);
        // serializeNulls keeps the null entry, so json becomes {"detectId":42,"note":null}, the
        // payload that the expected signs are computed from.
        json = new GsonBuilder().serializeNulls().create().toJson(param);
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
        // isNeedSign is static, so it is set back here to stop a test that turned signing off from
        // affecting the next test.
        ResponseDispatcher.isNeedSign = true;
    }

    /**
     * Queues one canned success answer and builds a service aimed at the server's /api/file. It
     * then calls send through reflection, because the three interfaces share no declared send
     * method, and returns the response the callback receives.
     */
    private DataResponse<Item> call(Class<? extends RpcService> cls, Object requestParam) throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":0,\"message\":\"ok\",\"data\":{\"name\":\"clip\"}}"));
        RpcService service = UploadUrls.createService(RuntimeEnvironment.getApplication(), cls,
                server.url("/api/file").toString(), requestParam);
        AtomicReference<DataResponse<Item>> result = new AtomicReference<>();
        DataCallback<DataResponse<Item>> callback = new DataCallback<DataResponse<Item>>() {
            @Override
            public void onSuccess(DataResponse<Item> r) {
                super.onSuccess(r);
                result.set(r);
            }
        };
        cls.getMethod("send", Map.class, RpcService.Callback.class)
                .invoke(service, Collections.singletonMap("a", "1"), callback);
        // The response arrives only through onSuccess, so this waits until the callback has stored
        // it.
        Await.until(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void fileInterceptorSignsOnlyWhenSigningIsOn() throws Exception {
        AtomicReference<BaseResponse> dispatched = new AtomicReference<>();
        // This listener checks that the parsed response is also passed to the dispatcher's
        // listeners as the same object. It is removed straight after the call so it does not
        // outlive the test.
        app.sign.ResponseListener<BaseResponse> listener = dispatched::set;
        ResponseDispatcher.addListener(listener);
        DataResponse<Item> response = call(FileApi.class, param);
        ResponseDispatcher.removeListener(listener);
        assertEquals("clip", response.getData().name);
        assertSame(response, dispatched.get());

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/api/file", url.encodedPath());
        assertEquals(ResponseDispatcher.src, url.queryParameter("src"));
        // The signed string is "ts=" followed by the timestamp the interceptor put in the URL, so
        // the test can rebuild the sign without knowing the time in advance.
        String ts = "ts=" + url.queryParameter("ts");
        assertEquals(JsonPayloadEncoder.computeSign(ts, json, ResponseDispatcher.isOnline, ResponseDispatcher.src),
                url.queryParameter("sign"));

        // Signing off: the sign segment is still cut from the path, and no ts or sign is added.
        ResponseDispatcher.isNeedSign = false;
        call(FileApi.class, param);
        url = server.takeRequest().getRequestUrl();
        assertEquals("/api/file", url.encodedPath());
        assertNull(url.queryParameter("ts"));
        assertNull(url.queryParameter("sign"));

        // onlineOverride forces the environment: false selects the pre upload URL and true selects
        // the production base URL.
        UploadUrls.onlineOverride = false;
        assertEquals(UploadUrls.PRE_UPLOAD_URL, UploadUrls.getUploadUrl());
        UploadUrls.onlineOverride = true;
        assertEquals(UploadUrls.PROD_BASE_URL, UploadUrls.getBaseUrl());
        // It is reset to null so the forced environment does not carry into later tests.
        UploadUrls.onlineOverride = null;
    }

    @Test
    public void enforceInterceptorAlwaysSignsWithTheBody() throws Exception {
        // Signing is off here, yet the enforce interceptor still adds ts and sign.
        ResponseDispatcher.isNeedSign = false;
        call(EnforceApi.class, param);
        RecordedRequest request = server.takeRequest();
        HttpUrl url = request.getRequestUrl();
        // The raw request body bytes go into computeSignWithBody, so this sign also covers the
        // body, not only the query string and JSON.
        byte[] body = request.getBody().readByteArray();
        assertEquals("/api/file", url.encodedPath());
        assertEquals("2.0", url.queryParameter("signVersion"));
        String ts = "ts=" + url.queryParameter("ts");
        assertEquals(JsonPayloadEncoder.computeSignWithBody(ts, json, body, ResponseDispatcher.isOnline,
                ResponseDispatcher.src), url.queryParameter("sign"));
    }

    @Test
    public void algorithmInterceptorCarriesTheDetectId() throws Exception {
        call(AlgorithmApi.class, param);
        RecordedRequest request = server.takeRequest();
        HttpUrl url = request.getRequestUrl();
        assertEquals("42", url.queryParameter("detectId"));
        // For this interceptor the signed query string also carries the detectId taken from the
        // parameters, for example "ts=<value>&detectId=42".
        String ts = "ts=" + url.queryParameter("ts") + "&detectId=42";
        assertEquals(JsonPayloadEncoder.computeSignWithBody(ts, json, request.getBody().readByteArray(),
                ResponseDispatcher.isOnline, ResponseDispatcher.src), url.queryParameter("sign"));

        // With signing off, detectId is still added to the URL, but ts and sign are left out.
        ResponseDispatcher.isNeedSign = false;
        call(AlgorithmApi.class, param);
        url = server.takeRequest().getRequestUrl();
        assertEquals("/api/file", url.encodedPath());
        assertEquals("42", url.queryParameter("detectId"));
        assertNull(url.queryParameter("ts"));
        assertNull(url.queryParameter("sign"));

        HttpRpcAlgorithmInterceptor interceptor = new HttpRpcAlgorithmInterceptor();
        // parseDetectId returns -1 for empty or non-JSON text and 0 for JSON that has no detectId.
        assertEquals(-1, interceptor.parseDetectId(""));
        assertEquals(-1, interceptor.parseDetectId("not json"));
        assertEquals(0, interceptor.parseDetectId("{}"));
    }
}
