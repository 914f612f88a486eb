/*
 * Wraps a Mobclix AdController as a mediation custom event interstitial. Each request builds a new
 * controller for the activity, registers this object as its listener and requests an ad. The
 * controller's finish, fail, present and dismiss callbacks are each forwarded to a call on the
 * stored mediation listener. Showing an ad calls requestAd again right after c().
 */
package com.sytetor.advertising;

import android.app.Activity;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.mobclix.android.sdk.AdController;
import com.mobclix.android.sdk.AdListener2;
import com.mobclix.android.sdk.AdManager2;

public class MobclixInterstitial implements CustomEventInterstitial, AdListener2 {

    private AdController mAd;
    private CustomEventInterstitialListener mListener;
    
    @Override
    public void requestInterstitialAd(CustomEventInterstitialListener listener,
            Activity activity, String label, String serverParameter, MediationAdRequest mediationAdRequest,
            Object customEventExtra) {
        
        this.mListener = listener;
        mAd = new AdController(activity);
        mAd.a(this);
        mAd.requestAd();
    }

    @Override
    public void destroy() {
        // Unregisters this object from the controller built by the most recent request; calling it
        // before any request would throw, since mAd is still null.
        mAd.b(this);
    }

    @Override
    public void showInterstitial() {
        mAd.c();
        mAd.requestAd();
    }

    // =========== Mobclix specific ===============
    @Override
    public String keywords() {
        // keywords and query both return null, so no extra values are supplied to Mobclix.
        return null;
    }

    @Override
    public void onDismissAd(AdController controller) {
        mListener.c();
    }

    @Override
    public void onFailedLoad(AdController controller, int errorCode) {
        mListener.a();
    }

    @Override
    public void onFinishLoad(AdController controller) {
        mListener.d();
    }

    @Override
    public void onPresentAd(AdController controller) {
        mListener.b();
    }

    @Override
    public void onResponse(AdManager2 manager) {
    }

    @Override
    public String query() {
        return null;
    }
}
