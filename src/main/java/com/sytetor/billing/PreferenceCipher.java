/*
 * Derives an AES key from the app's package name and the device's ANDROID_ID, then encrypts
 * strings with it under ECB mode and PKCS5 padding and returns them as single-line Base64. getKey
 * must be called first, and its result is what encrypt takes.
 */
package com.sytetor.billing;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts preference names with a key bound to this app on this device, so a stored flag can
 * not be copied to another device or set by hand. The same input always gives the same output.
 */
public class PreferenceCipher {

    public static SecretKeySpec getKey(Context context) throws Exception {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The SHA-256 digest is 32 bytes and only the first 16 are kept, giving a 128-bit key; a
        // null ANDROID_ID is concatenated as the text null.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((context.getPackageName() + ":" + androidId).getBytes("UTF-8"));
        return new SecretKeySpec(digest, 0, 16, "AES");
    }

    public static String encrypt(SecretKeySpec key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // Padding always adds 1 to 16 bytes, so a 10-byte text becomes 16 cipher bytes and 24
        // Base64 characters.
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
