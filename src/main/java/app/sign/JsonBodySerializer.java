package app.sign;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Serializes a request body to JSON and encodes it before sending.
 */
public class JsonBodySerializer extends com.didichuxing.foundation.io.Serializer<Object> {

    @Override
    public InputStream serialize(Object body) throws IOException {
        // Plain Gson omits null fields, unlike the serializeNulls used in UploadUrls.
        final Gson gson = new Gson();
        String reqBody = gson.toJson(body);
        reqBody = JsonPayloadEncoder.encode(reqBody);
        // getBytes() uses the platform default charset.
        return new ByteArrayInputStream(reqBody.getBytes());
    }
}
