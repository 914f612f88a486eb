/*
 * Keeps whether the upgrade was bought, in static state. init must run before setPurchased or
 * isPurchased, since both use prefs and purchaseKey. The stored key is the product ID passed
 * through PreferenceCipher, and reads prefer the in-memory state over the stored boolean.
 */
package com.sytetor.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AndroidRuntimeException;

public class PurchasePreferences {
    private static SharedPreferences prefs;
    private static String purchaseKey;
    private static String purchaseState = ""; // Unknown until set; falls back to the stored preference
    
    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        purchaseKey = encryptKey("com.sytetor.letters.extrawordadfree", context);
    }
    
    public static void setPurchased(boolean purchased) {
        if (purchased) {
            purchaseState = "purchased";
        } else {
            purchaseState = "not_purchased";
        }
        
        SharedPreferences.Editor edit = prefs.edit();
        if (purchased) {
            // Only true is ever stored; false removes the key, and a missing key reads back as
            // false.
            edit.putBoolean(purchaseKey, purchased);
        } else {
            edit.remove(purchaseKey);
        }
        edit.commit();
    }
    
    public static boolean isPurchased() {
        boolean result = false;
        // Until setPurchased runs in this process the state is empty, so the stored value decides;
        // after that the in-memory value wins without reading storage.
        if (purchaseState.equals("purchased")) {
            result = true;
        } else if (!purchaseState.equals("not_purchased")) {
            result = prefs.getBoolean(purchaseKey, false);
        }
        return result;
    }
    
    private static String encryptKey(String key, Context context) {
        String encryptedKey;
        try {
            encryptedKey = PreferenceCipher.encrypt(PreferenceCipher.getKey(context), key);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AndroidRuntimeException("Could not encrypt preference key");
        }
        return encryptedKey;
    }
}
