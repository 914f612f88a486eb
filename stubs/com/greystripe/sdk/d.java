// Stand-in for GreyStripe's interstitial (shortened name com.greystripe.sdk.d): every fetch gets an ad.
package com.greystripe.sdk;

import android.content.Context;

public class d {
    private boolean ready;

    public d(Context context, String appId) {
    }

    /** Fetches an ad; the stand-in always gets one. */
    public void e() {
        ready = true;
    }

    /** Shows the fetched ad, which is then used up. */
    public void f() {
        ready = false;
    }

    /** Whether a fetched ad is ready to show. */
    public boolean g() {
        return ready;
    }
}
