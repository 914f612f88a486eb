// Stand-in for Amazon's ad view (com.amazon.device.ads.AdLayout): every load gets an ad at once.
package com.amazon.device.ads;

import android.app.Activity;
import android.view.View;

public class AdLayout extends View {
    public enum AdSize { AD_SIZE_320x50 }

    private AdListener listener;

    public AdLayout(Activity activity, AdSize size) {
        super(activity);
    }

    /** The stand-in answers at once, so there is nothing to time out. */
    public void setTimeout(int millis) {
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdTargetingOptions options) {
        listener.onAdLoaded(this, new AdProperties());
    }
}
