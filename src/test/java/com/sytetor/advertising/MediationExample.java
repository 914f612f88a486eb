/*
 * A runnable demonstration with no assertions. Play builds an activity, requests the Amazon
 * banner, then requests, waits on, shows and destroys each interstitial, closing the Mobclix one
 * through reflection; finally it asks an AdManager2 for an ad. Printer turns every callback into a
 * printed line naming its source, and main passes Play to Start.run.
 */
package com.sytetor.advertising;

import android.app.Activity;
import android.view.View;

import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.mobclix.android.sdk.AdController;
import com.mobclix.android.sdk.AdListener2;
import com.mobclix.android.sdk.AdManager2;
import com.sytetor.letters.Start;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays AdMob mediation's part for the custom events: asks each for an ad with a listener that
 * prints what it hears, then shows it; the user closes the Mobclix one. Then asks one ad of a
 * Mobclix ad manager.
 */
public class MediationExample {

    public static void main(String[] args) {
        Start.run(Play.class);
    }

    /** What mediation hears from one custom event. */
    static class Printer implements CustomEventBannerListener, CustomEventInterstitialListener, AdListener2 {
        final String name;

        Printer(String name) {
            this.name = name;
        }

        /**
         * a() and c() are declared by both the banner and the interstitial listener, so a single
         * body answers both.
         */
        public void a() { System.out.println(name + ": no ad"); }
        /**
         * Prints the view's simple class name, so the output shows which view type the banner
         * delivered.
         */
        public void a(View view) { System.out.println(name + ": received, in a " + view.getClass().getSimpleName()); }
        public void b() { System.out.println(name + ": shown"); }
        public void c() { System.out.println(name + ": closed"); }
        public void d() { System.out.println(name + ": received"); }
        /**
         * The Mobclix dismiss and present callbacks route to c and b, so their lines read the same
         * as the interstitial ones.
         */
        public void onDismissAd(AdController view) { c(); }
        public void onFailedLoad(AdController view, int errorCode) { System.out.println(name + ": no ad, error " + errorCode); }
        public void onFinishLoad(AdController view) { System.out.println(name + ": loaded"); }
        public void onPresentAd(AdController view) { b(); }
        public void onResponse(AdManager2 manager) { System.out.println(name + ": response"); }
        public String keywords() { return null; }
        public String query() { return null; }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Play {
        @Test
        public void play() throws Exception {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            new AmazonBanner().requestBannerAd(new Printer("AmazonBanner"), activity, "amazon", "app-key", null, null, null);
            for (CustomEventInterstitial ad : new CustomEventInterstitial[]{new GreyStripeInterstitial(), new MobclixInterstitial()}) {
                String name = ad.getClass().getSimpleName();
                // The class's simple name is both the Printer label and the label argument, so
                // every printed line names its source.
                ad.requestInterstitialAd(new Printer(name), activity, name, "app-id", null, null);
                settle();
                System.out.println(name + ": showing");
                ad.showInterstitial();
                settle();
                // Only Mobclix needs a user close before it dismisses; its private mAd controller
                // is read by reflection and closed.
                if (ad instanceof MobclixInterstitial) {
                    System.out.println(name + ": the user closes it");
                    Field shown = MobclixInterstitial.class.getDeclaredField("mAd");
                    shown.setAccessible(true);
                    ((AdController) shown.get(ad)).close();
                    settle();
                }
                ad.destroy();
            }
            AdManager2 manager = new AdManager2(activity);
            manager.a(new Printer("AdManager2"));
            manager.requestAd();
            settle();
        }

        /** Lets the main looper and the SDKs' own threads answer. */
        static void settle() throws InterruptedException {
            // Always runs ten rounds of main-looper idle and 20 ms of real sleep, about 200 ms,
            // with no early exit, unlike AdsTest's settle, which stops at the first received or
            // failed.
            for (int i = 0; i < 10; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        }
    }
}
