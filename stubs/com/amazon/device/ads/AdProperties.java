// Stand-in for Amazon's loaded-ad properties (com.amazon.device.ads.AdProperties), which the game only receives.
package com.amazon.device.ads;

public class AdProperties {
}
