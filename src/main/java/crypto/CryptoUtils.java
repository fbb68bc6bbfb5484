/*
 * Creates random 16-byte AES keys and encrypts strings with AES-GCM, using a new random 12-byte
 * nonce on each call. The output is the Base64 of the nonce followed by the ciphertext with its
 * 128-bit tag, and decrypt splits the decoded bytes at the same point. The caller keeps the key
 * and must pass the same bytes to both methods. encodeKey gives the key's Base64 form for sending.
 */
package crypto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request encryption: a fresh AES key per request, AES-GCM over the text (Base64 of the 12-byte
 * nonce followed by the sealed bytes), and the key sent along in Base64.
 */
public final class CryptoUtils {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int NONCE = 12;

    private CryptoUtils() {
    }

    public static byte[] generateKey() {
        // Sixteen bytes make this an AES-128 key.
        byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        return key;
    }

    public static String encodeKey(byte[] key) {
        return Base64.getEncoder().encodeToString(key);
    }

    public static String encrypt(String text, byte[] key) {
        try {
            byte[] nonce = new byte[NONCE];
            // Under GCM a nonce must never repeat with the same key, so each call draws a new one.
            RANDOM.nextBytes(nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(ByteBuffer.allocate(NONCE + sealed.length).put(nonce).put(sealed).array());
        } catch (GeneralSecurityException e) {
            // Checked cipher exceptions are wrapped in an unchecked one, so encrypt declares no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** The text that {@link #encrypt} sealed with the same key. */
    public static String decrypt(String data, byte[] key) throws GeneralSecurityException {
        byte[] all = Base64.getDecoder().decode(data.trim());
        // Twelve bytes or fewer cannot hold a nonce plus any ciphertext, so such input is rejected
        // before the cipher runs.
        if (all.length <= NONCE) {
            throw new GeneralSecurityException("too short");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The nonce is read from the first 12 bytes. doFinal then checks the tag and throws
        // AEADBadTagException, a GeneralSecurityException, when the key is wrong or the data was
        // altered.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, all, 0, NONCE));
        return new String(cipher.doFinal(all, NONCE, all.length - NONCE), StandardCharsets.UTF_8);
    }
}
