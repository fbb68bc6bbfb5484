package speech.upload;

import crypto.CryptoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a recording for upload with a fresh AES-128 key: AES/CBC/PKCS5Padding, the random IV
 * written first in the encrypted file. The key travels Base64-encoded with the upload.
 */
public class FileEncryptor {
    private static final SecureRandom RANDOM = new SecureRandom();
    private byte[] key;

    /** This encryptor's key, made on first use. */
    public byte[] getKey() {
        if (key == null) {
            key = CryptoUtils.generateKey();
        }
        return key;
    }

    public String encodeKey(byte[] key) {
        return CryptoUtils.encodeKey(key);
    }

    public void encryptFile(File src, File dst) throws IOException, GeneralSecurityException {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(getKey(), "AES"), new IvParameterSpec(iv));
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            out.write(iv);
            try (OutputStream sealed = new CipherOutputStream(out, cipher)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    sealed.write(buffer, 0, n);
                }
            }
        }
    }
}
