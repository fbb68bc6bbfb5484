/*
 * Drives FaceAuthApi's sign and query calls against a MockWebServer whose address is written into
 * ServerConfig.path. In the encrypted case, the dispatcher takes the Base64 key and the enReq
 * field from the form body and decrypts the request into received. It then answers with JSON
 * encrypted under that same key. In the plain case, a queued response is returned unchanged.
 * Callbacks store either the parsed result or a "code:message" string, and Await.until polls until
 * one arrives.
 */
package app.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.security.diface.protocol.AuthCheckParam;
import com.didi.security.diface.protocol.AuthResult;
import com.didi.security.diface.protocol.AuthSynParam;
import com.didi.security.diface.protocol.AuthSyncResult;
import com.didichuxing.diface.utils.http.AbsHttpCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;

import config.ServerConfig;
import crypto.CryptoUtils;
import network.Await;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import sdk.SdkUtils;

/** The face check's sign and query calls against a local server, encrypted and plain. */
@RunWith(RobolectricTestRunner.class)
public class FaceAuthApiTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Holds the decrypted request JSON from the last encrypted call, so the tests can check the
     * fields that were sent.
     */
    private final AtomicReference<JSONObject> received = new AtomicReference<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Puts the face type back into the encrypted list, because
        // withEncryptionOffTheFieldsGoOutPlain empties it.
        ApolloHolder.ENCRYPTED_TYPES.add(BIZ_TYPE.TYPE_FACE.toString());
        SdkUtils.setOneSdkParam(null);
    }

    /**
     * Reads a form-encoded body by placing it behind a dummy URL as a query string. For example,
     * with body "key=abc&enReq=x", form(body, "key") gives "abc", and a name that is absent gives
     * null.
     */
    private static String form(String body, String name) {
        return HttpUrl.parse("http://x/?" + body).queryParameter(name);
    }

    /** Opens the sealed request, keeps it, and answers the given JSON sealed with the same key. */
    private void serveEncrypted(String answer) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any failure to read, decode or decrypt ends in a 400 response instead of an
                // exception escaping the dispatcher.
                try {
                    String body = request.getBody().readUtf8();
                    byte[] key = Base64.getDecoder().decode(form(body, "key"));
                    received.set(new JSONObject(CryptoUtils.decrypt(form(body, "enReq"), key)));
                    // A null answer yields an empty body, which the query test expects to be
                    // reported as "2:server error".
                    return new MockResponse().setBody(answer == null ? "" : CryptoUtils.encrypt(answer, key));
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(400);
                }
            }
        });
        server.start();
        // FaceAuthApi appends its endpoint names to this base path, as the path checks in the
        // tests show.
        ServerConfig.path = server.url("/face/").toString();
    }

    /**
     * Turns either outcome into one non-null value for Await.until: the result on success, or
     * "code:message" on failure.
     */
    private static <T> AbsHttpCallback<T> callback(AtomicReference<Object> out) {
        return new AbsHttpCallback<T>() {
            @Override
            public void onSuccess(T result) {
                out.set(result);
            }

            @Override
            public void onFailed(int code, String message) {
                out.set(code + ":" + message);
            }
        };
    }

    @Test
    public void signSendsTheSealedRequestAndOpensTheAnswer() throws Exception {
        serveEncrypted("{\"code\":0,\"message\":\"ok\",\"signature\":\"s1\"}");
        SdkUtils.setOneSdkParam(new OneSdkParam("session-7"));
        FaceAuthApi api = new FaceAuthApi(RuntimeEnvironment.getApplication());
        AuthSynParam param = new AuthSynParam();
        param.token = "t1";
        AtomicReference<Object> out = new AtomicReference<>();
        api.sign(param, callback(out));
        Await.until(() -> out.get() != null);

        AuthSyncResult result = (AuthSyncResult) out.get();
        assertEquals("s1", result.signature);
        assertEquals("/face/dd_face_auth_sign_encrypt", server.takeRequest().getPath());
        JSONObject sent = received.get();
        assertEquals("t1", sent.getString("token"));
        JSONObject extra = sent.getJSONObject("extra");
        assertEquals("session-7", extra.getString("sessionId"));
        assertTrue(extra.getString("clientOS").startsWith("Android"));
    }

    @Test
    public void emptyOrFailedAnswersAreReported() throws Exception {
        serveEncrypted(null);
        FaceAuthApi api = new FaceAuthApi(RuntimeEnvironment.getApplication());
        AtomicReference<Object> out = new AtomicReference<>();
        api.query(new AuthCheckParam(), callback(out));
        Await.until(() -> out.get() != null);
        assertEquals("2:server error", out.get());
        // Without a session, no sessionId is sent.
        assertTrue(received.get().getJSONObject("extra").isNull("sessionId"));

        // Swapping in port 1 points the call at an address where the local server is not
        // listening. The request then fails before any answer, and the callback gets a message
        // starting with "1:".
        ServerConfig.path = server.url("/none").toString().replace(":" + server.getPort(), ":1");
        out.set(null);
        api.query(new AuthCheckParam(), callback(out));
        Await.until(() -> out.get() != null);
        assertTrue(((String) out.get()).startsWith("1:"));
    }

    @Test
    public void withEncryptionOffTheFieldsGoOutPlain() throws Exception {
        FaceAuthApi api = new FaceAuthApi(RuntimeEnvironment.getApplication());
        // the key of an earlier encrypted query is not used on a plain answer
        api.encryptQueryParams(new AuthCheckParam());
        ApolloHolder.ENCRYPTED_TYPES.clear();
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"passed\":true}"));
        server.start();
        ServerConfig.path = server.url("/face").toString();
        AuthCheckParam param = new AuthCheckParam();
        param.token = "t2";
        AtomicReference<Object> out = new AtomicReference<>();
        api.query(param, callback(out));
        Await.until(() -> out.get() != null);

        assertTrue(((AuthResult) out.get()).passed);
        RecordedRequest request = server.takeRequest();
        // Without encryption, the query goes to the _unsigned endpoint and its fields go out as
        // plain form fields. extra is sent as a JSON string, and there is no enReq.
        assertEquals("/face/dd_face_auth_query_unsigned", request.getPath());
        String body = request.getBody().readUtf8();
        assertEquals("t2", form(body, "token"));
        assertNull(form(body, "enReq"));
        assertEquals("1", new JSONObject(form(body, "extra")).getString("channel"));
    }
}
