// Stand-in for AdMob's ad request (com.google.ads.AdRequest): the stand-in asks for nothing in particular.
package com.google.ads;

public class AdRequest {
}
