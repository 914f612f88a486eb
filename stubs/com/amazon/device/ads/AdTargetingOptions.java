// Stand-in for Amazon's targeting options (com.amazon.device.ads.AdTargetingOptions).
package com.amazon.device.ads;

public class AdTargetingOptions {
    /** The stand-in serves the same ad to everyone, so options change nothing. */
    public AdTargetingOptions setAdvancedOption(String key, String value) {
        return this;
    }
}
