// Stand-in for AdMob mediation's custom banner event (com.google.ads.mediation.customevent.CustomEventBanner).
package com.google.ads.mediation.customevent;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;

public interface CustomEventBanner {
    void requestBannerAd(CustomEventBannerListener listener, Activity activity, String label,
            String serverParameter, AdSize size, MediationAdRequest request, Object customEventExtra);

    void destroy();
}
