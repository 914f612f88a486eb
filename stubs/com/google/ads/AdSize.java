// Stand-in for AdMob's ad size (com.google.ads.AdSize), which the game only passes on.
package com.google.ads;

public class AdSize {
}
