package com.sytetor.advertising;

import android.app.Activity;
import android.view.View;

import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.sytetor.letters.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays AdMob mediation's part for the custom events: asks each for an ad with a listener that
 * prints what it hears, then shows it.
 */
public class MediationExample {

    public static void main(String[] args) {
        Start.run(Play.class);
    }

    /** What mediation hears from one custom event. */
    static class Printer implements CustomEventBannerListener, CustomEventInterstitialListener {
        final String name;

        Printer(String name) {
            this.name = name;
        }

        public void a() { System.out.println(name + ": no ad"); }
        public void a(View view) { System.out.println(name + ": received, in a " + view.getClass().getSimpleName()); }
        public void b() { System.out.println(name + ": shown"); }
        public void c() { System.out.println(name + ": closed"); }
        public void d() { System.out.println(name + ": received"); }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Play {
        @Test
        public void play() throws Exception {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            new AmazonBanner().requestBannerAd(new Printer("AmazonBanner"), activity, "amazon", "app-key", null, null, null);
            for (CustomEventInterstitial ad : new CustomEventInterstitial[]{new GreyStripeInterstitial(), new MobclixInterstitial()}) {
                String name = ad.getClass().getSimpleName();
                ad.requestInterstitialAd(new Printer(name), activity, name, "app-id", null, null);
                settle();
                System.out.println(name + ": showing");
                ad.showInterstitial();
                settle();
                ad.destroy();
            }
        }

        /** Lets the main looper and the SDKs' own threads answer. */
        static void settle() throws InterruptedException {
            for (int i = 0; i < 10; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        }
    }
}
