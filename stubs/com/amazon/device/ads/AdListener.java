// Stand-in for Amazon's ad listener (com.amazon.device.ads.AdListener).
package com.amazon.device.ads;

public interface AdListener {
    void onAdCollapsed(AdLayout view);

    void onAdExpanded(AdLayout view);

    void onAdFailedToLoad(AdLayout view, AdError error);

    void onAdLoaded(AdLayout view, AdProperties properties);
}
