package app.sign;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import config.AppConstants;

/**
 * Encodes request bodies and signs requests. The sign is the SHA-256 (hex) of the app secret, the
 * environment, the source, the "ts=..." string and the request parameters JSON (and, for
 * {@link #computeSignWithBody}, the SHA-256 of the body), one per line, so the server can recompute
 * it from what it receives.
 */
public final class JsonPayloadEncoder {

    private JsonPayloadEncoder() {
    }

    /** The body as sent: Base64 of its UTF-8 bytes. */
    public static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The "SignParam=..." path segment of the url, or "" when it has none. */
    public static String extractSignParam(String url) {
        if (url == null) {
            return "";
        }
        int start = url.indexOf("/" + UploadUrls.SIGN_PARAM);
        if (start < 0) {
            return "";
        }
        start++;
        int end = start;
        while (end < url.length() && url.charAt(end) != '/' && url.charAt(end) != '?') {
            end++;
        }
        return url.substring(start, end);
    }

    public static String computeSign(String ts, String params, boolean isOnline, String src) {
        return sha256Hex((AppConstants.getSecretKey() + "\n" + (isOnline ? "online" : "pre") + "\n" + src + "\n"
                + ts + "\n" + params).getBytes(StandardCharsets.UTF_8));
    }

    public static String computeSignWithBody(String ts, String params, byte[] body, boolean isOnline, String src) {
        return sha256Hex((computeSign(ts, params, isOnline, src) + "\n"
                + sha256Hex(body == null ? new byte[0] : body)).getBytes(StandardCharsets.UTF_8));
    }

    private static String sha256Hex(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
