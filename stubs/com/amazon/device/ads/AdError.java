// Stand-in for Amazon's ad error (com.amazon.device.ads.AdError), which the game only receives.
package com.amazon.device.ads;

public class AdError {
}
