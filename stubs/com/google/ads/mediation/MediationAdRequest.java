// Stand-in for AdMob mediation's ad request (com.google.ads.mediation.MediationAdRequest), which the game only passes on.
package com.google.ads.mediation;

public class MediationAdRequest {
}
