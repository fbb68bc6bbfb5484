/*
 * Tests UploadFileClient against a local MockWebServer. The server's dispatcher answers the login
 * path with a Token header that counts logins, and records every other request, answering it with
 * the adjustable uploadAnswer body. Each test writes a recording into the app's cache directory
 * and builds a client whose listener appends "ok path" or "error code" to results. It then sends
 * commands and waits with LocalServer.idleUntil until results, uploads or logins reach a count
 * before asserting. Protocol 0 is checked for a plain upload and for commands; protocol 1 is
 * checked for an encrypted body, an expired-token answer and calls after stopUpload.
 */
package speech.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.peltelin.driver.LocalServer;
import com.xiaoju.didispeech.upload.SceneCommand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Speech recordings uploaded to the speech gateway under the base host, after a token login. */
@RunWith(RobolectricTestRunner.class)
public class UploadFileClientTest {
    /**
     * MockWebServer runs the dispatcher on its own threads while the test thread reads this list,
     * so a copy-on-write list is used.
     */
    private final List<RecordedRequest> uploads = new CopyOnWriteArrayList<>();
    private final List<String> results = new ArrayList<>();
    private MockWebServer server;
    /**
     * Counted by the dispatcher, so the second test can wait for a re-login by waiting for logins
     * == 2.
     */
    private int logins;
    /**
     * The body of every non-login answer; tests change it mid-run so the client sees an error code
     * or an empty body.
     */
    private String uploadAnswer = "{\"err_no\":0}";

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only this exact path counts as a login; upload and command requests both fall
                // through and are recorded.
                if (request.getPath().equals("/api/speech/audio/login")) {
                    logins++;
                    // The first login gets token "t1", the next "t2", and so on; the first test
                    // only checks the "t" prefix.
                    return new MockResponse().setHeader("Token", "t" + logins);
                }
                uploads.add(request);
                return new MockResponse().setBody(uploadAnswer);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private File recording(String text) throws IOException {
        // The file goes into the Robolectric application's cache directory; nanoTime makes each
        // name distinct.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rec-" + System.nanoTime() + ".pcm");
        // The ASCII text "sixteen bytes..." gives exactly 16 bytes, which the second test needs
        // for one full cipher block.
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    /**
     * The protocol value comes back as the upload_type query parameter: 0 in the first test, 1 in
     * the second.
     */
    private UploadFileClient client(int protocol) {
        UploadFileClient client = new UploadFileClient(RuntimeEnvironment.getApplication(), protocol);
        client.setListener(new UploadFileClient.FileListener() {
            @Override
            public void onFileError(int error) {
                results.add("error " + error);
            }

            @Override
            public void onFileSuccess(String path) {
                results.add("ok " + path);
            }
        });
        return client;
    }

    /**
     * The test expects the third argument, "o1", to reach the gateway as the mId query parameter.
     */
    private final SceneCommand scene = new SceneCommand("CN", 3, "o1", "260");

    @Test
    public void aRecordingIsUploadedWithTheLoginTokenAndThenDeleted() throws Exception {
        File file = recording("sixteen bytes...");
        UploadFileClient client = client(0);
        client.sendSceneCommand(UploadClient.CMD_UPLOAD_FILE, file.getPath(), scene);
        // The upload is asynchronous, so the test blocks until the listener has reported
        // something.
        LocalServer.idleUntil(() -> !results.isEmpty());
        assertEquals("ok " + file.getPath(), results.get(0));
        // The client deletes the recording after a successful upload.
        assertFalse(file.exists());
        RecordedRequest upload = uploads.get(0);
        assertEquals("POST", upload.getMethod());
        assertEquals("/api/speech/audio/upload", upload.getRequestUrl().encodedPath());
        assertTrue(upload.getHeader("Token").startsWith("t"));
        // With protocol 0, the key parameter is present but empty and the body is the raw file
        // bytes.
        assertEquals("0", upload.getRequestUrl().queryParameter("upload_type"));
        assertEquals("", upload.getRequestUrl().queryParameter("key"));
        assertEquals("sixteen bytes...", upload.getBody().readUtf8());

        // a command without a file goes to the gateway as a command, with its scene
        client.sendCommand(7, scene);
        // This waits on recorded requests, not results: the test expects a successful command to
        // add nothing to results.
        LocalServer.idleUntil(() -> uploads.size() == 2);
        assertEquals("/api/speech/audio/command", uploads.get(1).getRequestUrl().encodedPath());
        assertEquals("7", uploads.get(1).getRequestUrl().queryParameter("command"));
        assertEquals("o1", uploads.get(1).getRequestUrl().queryParameter("mId"));

        // an answer with an empty body is a failed upload
        uploadAnswer = "";
        // With an empty answer body, this command yields ERR_UPLOAD_FAIL as the second listener
        // result.
        client.sendCommand(7, scene);
        LocalServer.idleUntil(() -> results.size() == 2);
        assertEquals("error " + UploadCodes.ERR_UPLOAD_FAIL, results.get(1));
    }

    @Test
    public void theAlternateTransportEncryptsAndAnExpiredTokenLogsInAgain() throws Exception {
        // The test expects err_no -1008 to trigger a second login and to be passed to the listener
        // unchanged.
        uploadAnswer = "{\"err_no\":-1008}";
        File file = recording("sixteen bytes...");
        UploadFileClient client = client(1);
        client.sendSceneCommand(UploadClient.CMD_UPLOAD_FILE, file.getPath(), scene);
        // This waits for the re-login, which the test expects to follow the error report.
        LocalServer.idleUntil(() -> logins == 2);
        assertEquals("error -1008", results.get(0));
        // The recording is deleted even when the upload fails.
        assertFalse(file.exists());
        RecordedRequest upload = uploads.get(0);
        assertEquals("1", upload.getRequestUrl().queryParameter("upload_type"));
        assertNotNull(upload.getRequestUrl().queryParameter("key"));
        // the 16-byte IV, then the 16 bytes sealed with one block of padding
        assertEquals(48, upload.getBodySize());

        // A path with no file is expected to give ERR_SRC_FILE_EMPTY.
        client.sendSceneCommand(UploadClient.CMD_UPLOAD_FILE, new File("/no/such.pcm").getPath(), scene);
        client.stopUpload();
        // The file was already deleted above, yet the expected result is ERR_UPLOAD_FAIL: after
        // stopUpload, the stopped state wins over the missing file.
        client.sendSceneCommand(UploadClient.CMD_UPLOAD_FILE, file.getPath(), scene);
        // The results are compared without idling, so both later errors must be reported
        // synchronously on the calling thread.
        assertEquals(List.of("error -1008", "error " + UploadCodes.ERR_SRC_FILE_EMPTY, "error " + UploadCodes.ERR_UPLOAD_FAIL), results);
    }

}
