/*
 * Static helpers that take Object arguments and cast them to their real types before calling
 * Base64, Cipher, String and Object methods. A wrong type throws ClassCastException, and a null
 * receiver throws NullPointerException. A cipher goes through getCipher, then initCipher, then
 * doCipher, since doFinal needs an initialised Cipher. decodeChars turns a range of shorts into
 * text with one XOR key.
 */
package app.util2;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtil {
    public static int counter;

    public static String base64Encode(Object data, int flags) {
        return Base64.encodeToString((byte[]) data, flags);
    }

    public static boolean isSupported() {
        return false;
    }

    public static void initCipher(Object cipher, int mode, Object secretKey, Object spec)
            throws InvalidAlgorithmParameterException, InvalidKeyException {
        ((Cipher) cipher).init(mode, (Key) secretKey, (AlgorithmParameterSpec) spec);
    }

    public static byte[] doCipher(Object cipher, Object data)
            throws BadPaddingException, IllegalBlockSizeException {
        return ((Cipher) cipher).doFinal((byte[]) data);
    }

    /**
     * Uses the platform default charset, so the resulting bytes can differ between devices with
     * different defaults.
     */
    public static byte[] toBytes(Object source) {
        return ((String) source).getBytes();
    }

    public static Cipher getCipher(Object transformation)
            throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance((String) transformation);
    }

    public static Class classOf(Object object) {
        return object.getClass();
    }

    public static int hashOf(Object object) {
        return object.hashCode();
    }

    public static boolean valuesEqual(Object first, Object second) {
        return first.equals(second);
    }

    public static String toText(Object object) {
        return object.toString();
    }

    /**
     * Delegates entirely to KeySpecProvider and passes on any exception it throws.
     */
    public static SecretKeySpec buildKey() throws Exception {
        return KeySpecProvider.createKeySpec();
    }

    // XOR-decodes a run of shorts into a string
    public static String decodeChars(short[] data, int offset, int length, int key) {
        // A negative length throws NegativeArraySizeException, and offset plus length must not
        // exceed data.length.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // The XOR result is cast to char, keeping its low 16 bits; for example 0x0107 with key
            // 0x0003 gives 0x0104.
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }
}
