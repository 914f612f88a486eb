// Stand-in for AdMob's interstitial (com.google.ads.InterstitialAd, shortened member names): it always has an ad.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd {
    /** How many interstitials have been shown, so a test can see one was. */
    public static int shown;

    private boolean ready;

    public InterstitialAd(Activity activity, String adUnitId) {
    }

    /** Loads an ad; the stand-in always gets one. */
    public void a(AdRequest request) {
        ready = true;
    }

    /** Whether a loaded ad is ready to show. */
    public boolean a() {
        return ready;
    }

    /** Shows the loaded ad, which is then used up. */
    public void b() {
        ready = false;
        shown++;
    }
}
