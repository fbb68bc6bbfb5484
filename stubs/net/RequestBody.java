// Stand-in for the RPC framework's request body: a content type and the bytes of the text.
package net;

import java.nio.charset.StandardCharsets;

public final class RequestBody {
    private final String contentType;
    private final byte[] content;

    private RequestBody(String contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    public static RequestBody newInstance(String contentType, String content) {
        return new RequestBody(contentType, content.getBytes(StandardCharsets.UTF_8));
    }

    public String getContentType() {
        return contentType;
    }

    public byte[] getContent() {
        return content;
    }
}
