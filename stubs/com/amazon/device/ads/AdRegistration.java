// Stand-in for Amazon's app registration (com.amazon.device.ads.AdRegistration).
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
    /** The stand-in serves every app, so the key is not needed. */
    public static void setAppKey(Context context, String appKey) {
    }
}
