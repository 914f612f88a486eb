// Stand-in for AdMob mediation's banner listener (com.google.ads.mediation.customevent.CustomEventBannerListener,
// shortened member names).
package com.google.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
    /** No ad was received. */
    void a();

    /** An ad was received, shown in this view. */
    void a(View view);

    /** The ad's full screen was closed. */
    void c();
}
