/*
 * Loads and shows a full-screen interstitial only for users who have not purchased; for purchasers
 * no ad object is created, so every later show request does nothing.
 */
package com.sytetor.advertising;

import android.app.Activity;

import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public class AdManager {
    private InterstitialAd mInterstitial;
    private Activity mActivity;

    public AdManager(Activity activity, boolean hasPurchased) {
        if (!hasPurchased) {
            mActivity = activity;
            mInterstitial = new InterstitialAd(mActivity, "YOUR_INTERSTITIAL_AD_UNIT_ID");
            mInterstitial.a(new AdRequest());
        }
    }

    /**
     * Acts only when an ad object exists and its a() check passes, then calls b() and passes a
     * fresh AdRequest again, as the constructor does.
     */
    public void requestFullScreenAd() {
        if (mInterstitial != null && mInterstitial.a()) {
            mInterstitial.b();
            mInterstitial.a(new AdRequest());
        }
    }
}
