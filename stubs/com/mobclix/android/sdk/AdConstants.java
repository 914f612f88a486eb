// Stand-in for the Mobclix SDK's constants.
package com.mobclix.android.sdk;

class AdConstants {
    /** Instrumentation name of an ad load. */
    static final String AD_LOAD = "ad_load";
    /** Error code: the ad server had no ad. */
    static final int NO_AD = 1;
    /** Error code: the ad server did not answer in time. */
    static final int TIMED_OUT = 2;
}
