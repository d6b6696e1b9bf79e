/*
 * Hashes the package name and ANDROID_ID into a 256-bit key, then hashes that key again to make a
 * 16-byte IV. The UTF-8 value is encrypted with AES in CBC mode with PKCS5 padding and returned as
 * one Base64 line. Everything is recomputed on every call, and only encryption is offered. The
 * result changes whenever the package name or ANDROID_ID changes.
 */
package com.syterel.com.android.migym.util.securePreference;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of values kept on the device, such as the auth token that keys the stored member
 * profile. The key belongs to this installation: it is derived from the app's package name and the
 * device's ANDROID_ID. The IV is derived from the key, so the same value always gives the same
 * cipher text and an encrypted value can be used to look a stored row up again.
 */
public class AESEncryption {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String KEY_ALGORITHM = "AES";
    private static final String DIGEST_ALGORITHM = "SHA-256";
    /**
     * The AES block size in bytes; CBC needs an IV of exactly one block.
     */
    private static final int IV_LENGTH = 16;

    private AESEncryption() {
    }

    /**
     * @return the value encrypted with AES-256/CBC, Base64 encoded without line breaks
     */
    public static String encrypt(Context context, String value) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException {
        MessageDigest digest = MessageDigest.getInstance(DIGEST_ALGORITHM);
        // Objects.toString below turns a null ANDROID_ID into the given default instead of the
        // text null.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // SHA-256 yields 32 bytes, so the SecretKeySpec below is an AES-256 key; digest also
        // resets the MessageDigest, so the same instance can hash again on the next line.
        byte[] keyBytes = digest.digest((context.getPackageName() + ":" + Objects.toString(androidId, ""))
                .getBytes(StandardCharsets.UTF_8));
        // The SHA-256 of the 32 key bytes, cut to its first 16 bytes.
        byte[] ivBytes = Arrays.copyOf(digest.digest(keyBytes), IV_LENGTH);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, KEY_ALGORITHM), new IvParameterSpec(ivBytes));
        // Example: a 20-byte UTF-8 value is padded to 32 bytes of cipher text, which Base64 turns
        // into 44 characters.
        byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
