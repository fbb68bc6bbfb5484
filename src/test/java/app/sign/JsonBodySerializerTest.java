/*
 * Checks that JsonBodySerializer writes a map as JSON without null entries, Base64-encoded with no
 * line wrap, and that an empty map gives the same bytes as JsonPayloadEncoder.encode of "{}".
 */
package app.sign;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Request bodies as they are sent. */
@RunWith(RobolectricTestRunner.class)
public class JsonBodySerializerTest {

    @Test
    public void bodySerializerSendsEncodedJsonWithoutNulls() throws Exception {
        // A LinkedHashMap keeps insertion order; the null value under "b" is expected to be
        // dropped from the output.
        java.util.Map<String, Object> body = new java.util.LinkedHashMap<>();
        body.put("a", 1);
        body.put("b", null);
        byte[] sent = new JsonBodySerializer().serialize(body).readAllBytes();
        assertEquals("{\"a\":1}", new String(Base64.decode(sent, Base64.NO_WRAP)));
        assertEquals(JsonPayloadEncoder.encode("{}"), new String(new JsonBodySerializer().serialize(Collections.emptyMap()).readAllBytes()));
    }
}
