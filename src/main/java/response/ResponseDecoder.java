package response;

import java.security.GeneralSecurityException;

import crypto.CryptoUtils;

/** Gives the JSON body of a response: as it came without a key, decrypted with one. */
public final class ResponseDecoder {
    private ResponseDecoder() {
    }

    /** Empty when there is no body or it does not decrypt with the key. */
    public static String decode(String response, byte[] key) {
        if (response == null || response.isEmpty()) {
            return "";
        }
        if (key == null) {
            return response;
        }
        try {
            return CryptoUtils.decrypt(response, key);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }
}
