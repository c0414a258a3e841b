/*
 * Encrypts a string with AES/CBC/PKCS5 padding under a fixed IV and returns the result as Base64
 * without line breaks. The key comes from a passphrase: its UTF-8 bytes are hashed with SHA-1, and
 * the 20-byte digest is cut to its first 16 bytes to form an AES-128 key. The Cipher and
 * MessageDigest are static objects built once, so both methods are synchronized to keep calls from
 * interleaving on them. Errors are logged and the method returns null.
 */
package app.prefs;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Simple AES encryptor.
 *
 */
public class AesCipher {
    public static final IvParameterSpec IV = new IvParameterSpec(new byte[] { 20, 53, 52, 10, 14, 2, 50, 7, 81, 120, 19, 22, 23, 25, 22, 21 });
    public static Cipher cipher;
    public static MessageDigest digest;
    static {
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            digest = MessageDigest.getInstance("SHA-1");
        } catch (Exception e) {
            // If an algorithm is unavailable, class initialization fails rather than leaving the
            // static fields null.
            throw new IllegalStateException(e);
        }
    }

    public static synchronized String encrypt(String message, String key) {
        try {
            SecretKeySpec secret = deriveKey(key);
            cipher.init(Cipher.ENCRYPT_MODE, secret, IV);
            byte[] cipherText = cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(cipherText, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("Error encrypting", e.getMessage(), e);
            return null;
        }
    }

    public static synchronized SecretKeySpec deriveKey(String key) {
        try {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            keyBytes = digest.digest(keyBytes);
            keyBytes = Arrays.copyOf(keyBytes, 128 / 8);
            return new SecretKeySpec(keyBytes, "AES");
        } catch (Exception e) {
            Log.e("Error decrypting", e.getMessage(), e);
            return null;
        }
    }
}
