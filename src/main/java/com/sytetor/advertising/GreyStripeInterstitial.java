/*
 * Wraps the GreyStripe SDK as a mediation custom event interstitial. The SDK object is created
 * once per instance from the server parameter and reused on later requests. Each request calls e()
 * on it and then calls d() on the listener straight away, without waiting for any SDK callback,
 * and showInterstitial acts only when g() returns true.
 */
package com.sytetor.advertising;

import android.app.Activity;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.greystripe.sdk.d;

public class GreyStripeInterstitial implements CustomEventInterstitial {

    private d mGreyStripeAd;
    private boolean mInitialized = false;
    
    @Override
    public void requestInterstitialAd(CustomEventInterstitialListener listener,
            Activity activity, String label, String serverParameter, MediationAdRequest mediationAdRequest,
            Object customEventExtra) {
        
        if (!mInitialized) {
            mGreyStripeAd = new d(activity, serverParameter);
            mInitialized = true;
        }
        mGreyStripeAd.e();
        
        listener.d();
    }

    @Override
    public void showInterstitial() {
        if (mGreyStripeAd != null && mGreyStripeAd.g()) {
            mGreyStripeAd.f();
        }
    }

    @Override
    public void destroy() {
        
    }
}
