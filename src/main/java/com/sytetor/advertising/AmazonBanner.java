/*
 * Adapts a 320x50 Amazon banner into a mediation custom event banner. The mediation layer calls
 * requestBannerAd, which registers the app key taken from the server parameter, builds the
 * AdLayout with this object as its listener and starts a load. Amazon's loaded, failed and
 * collapsed callbacks are then forwarded to the stored mediation listener, and the loaded layout
 * is handed over on success.
 */
package com.sytetor.advertising;

import android.app.Activity;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

public class AmazonBanner implements AdListener, CustomEventBanner {

    private AdLayout mAd;
    private CustomEventBannerListener mListener;
    
    @Override
    public void requestBannerAd(CustomEventBannerListener listener, Activity activity,
            String label, String serverParameter, AdSize size, MediationAdRequest request,
            Object customEventExtra) {
        
        this.mListener = listener;
        AdRegistration.setAppKey(activity.getApplicationContext(), serverParameter);
        
        // The size is fixed at 320x50 whatever AdSize the mediation request passes in.
        mAd = new AdLayout(activity, AdLayout.AdSize.AD_SIZE_320x50);
        mAd.setTimeout(5000);
        mAd.setListener(this);
        
        AdTargetingOptions targetingOptions = new AdTargetingOptions()
            .setAdvancedOption("ec", "100000");
        
        mAd.loadAd(targetingOptions);
    }
    
    @Override
    public void destroy() {
        // Detaching the listener first means a load still in flight no longer calls back into this
        // object.
        mAd.setListener(null);
        mAd = null;
    }

    @Override
    public void onAdCollapsed(AdLayout view) {
        mListener.c();
    }

    @Override
    public void onAdExpanded(AdLayout view) {
        
    }

    @Override
    public void onAdFailedToLoad(AdLayout view, AdError error) {
        mListener.a();
    }
    
    @Override
    public void onAdLoaded(AdLayout view, AdProperties properties) {
        mListener.a(mAd);
    }
}
