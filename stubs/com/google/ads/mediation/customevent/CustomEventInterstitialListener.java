// Stand-in for AdMob mediation's interstitial listener
// (com.google.ads.mediation.customevent.CustomEventInterstitialListener, shortened member names).
package com.google.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
    /** No ad was received. */
    void a();

    /** The ad is being shown. */
    void b();

    /** The shown ad was closed. */
    void c();

    /** An ad was received. */
    void d();
}
