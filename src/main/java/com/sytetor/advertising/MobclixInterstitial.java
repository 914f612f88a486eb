package com.sytetor.advertising;

import android.app.Activity;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.mobclix.android.sdk.ce;
import com.mobclix.android.sdk.ci;

public class MobclixInterstitial implements CustomEventInterstitial, ci {

    private ce mAd;
    private CustomEventInterstitialListener mListener;
    
    @Override
    public void requestInterstitialAd(CustomEventInterstitialListener listener,
            Activity activity, String label, String serverParameter, MediationAdRequest mediationAdRequest,
            Object customEventExtra) {
        
        this.mListener = listener;
        mAd = new ce(activity);
        mAd.a(this);
        mAd.b();
    }

    @Override
    public void destroy() {
        mAd.b(this);
    }

    @Override
    public void showInterstitial() {
        mAd.c();
        mAd.b();
    }

    // =========== Mobclix specific ===============
    @Override
    public String keywords() {
        return null;
    }

    @Override
    public void onDismissAd(ce controller) {
        mListener.c();
    }

    @Override
    public void onFailedLoad(ce controller, int errorCode) {
        mListener.a();
    }

    @Override
    public void onFinishLoad(ce controller) {
        mListener.d();
    }

    @Override
    public void onPresentAd(ce controller) {
        mListener.b();
    }

    @Override
    public String query() {
        return null;
    }
}
