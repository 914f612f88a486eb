/*
 * Robolectric tests for the ad classes. Each test gives an ad source a listener that appends one
 * word per callback to heard, drives the main looper, and compares the recorded sequence. The
 * Mobclix tests wait through settle, toggle AdController's static no-ad switch, and reach private
 * fields by reflection; tearDown turns the switch off again.
 */
package com.sytetor.advertising;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.amazon.device.ads.AdLayout;
import com.google.ads.InterstitialAd;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.mobclix.android.sdk.AdController;
import com.mobclix.android.sdk.AdErrorListener;
import com.mobclix.android.sdk.AdListener2;
import com.mobclix.android.sdk.AdManager2;

import java.lang.reflect.Field;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** What a mediation listener heard, in order. */
    final StringBuilder heard = new StringBuilder();
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity built through
     * the full setup lifecycle.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Maps a, b, c and d to failed, shown, dismissed and received, so heard reads as a trail of
     * those words.
     */
    final CustomEventInterstitialListener interstitialListener = new CustomEventInterstitialListener() {
        public void a() { heard.append("failed "); }
        public void b() { heard.append("shown "); }
        public void c() { heard.append("dismissed "); }
        public void d() { heard.append("received "); }
    };

    @After
    public void tearDown() {
        // The switch is set through a static call, so leaving it on would carry into later tests;
        // @After runs even when a test fails.
        AdController.setNoAdForTest(false);
    }

    @Test
    public void interstitialAfterGameOverOnlyWhenUnpaid() {
        // shown is a static counter that other tests also raise, so only its change is compared.
        int shown = InterstitialAd.shown;
        new AdManager(activity, true).requestFullScreenAd();
        assertEquals(shown, InterstitialAd.shown);
        new AdManager(activity, false).requestFullScreenAd();
        assertEquals(shown + 1, InterstitialAd.shown);
    }

    @Test
    public void amazonBannerPassesItsAnswersOn() {
        // A one-element array lets the anonymous listener hand back the view it received.
        final View[] view = new View[1];
        AmazonBanner banner = new AmazonBanner();
        banner.requestBannerAd(new CustomEventBannerListener() {
            public void a() { heard.append("failed "); }
            public void a(View v) { view[0] = v; heard.append("received "); }
            public void c() { heard.append("collapsed "); }
        }, activity, "", "key", null, null, null);
        // The banner is fed the same view it handed out, and each callback must reach the listener
        // in the order it was sent.
        banner.onAdFailedToLoad((AdLayout) view[0], null);
        banner.onAdCollapsed((AdLayout) view[0]);
        assertEquals("received failed collapsed ", heard.toString());
        assertEquals(AdLayout.class, view[0].getClass());
    }

    @Test
    public void greyStripeFetchesAndShows() {
        GreyStripeInterstitial ad = new GreyStripeInterstitial();
        ad.requestInterstitialAd(interstitialListener, activity, "", "id", null, null);
        ad.showInterstitial();
        // Only received: showing produces no shown callback on this listener.
        assertEquals("received ", heard.toString());
    }

    private void settle() throws InterruptedException {
        // Stops early once the last word heard is received or failed; otherwise it runs up to 50
        // rounds of main-looper idle plus 20 ms of real sleep, about one second. A call made right
        // after such an answer therefore returns at once.
        for (int i = 0; i < 50 && !heard.toString().endsWith("received ") && !heard.toString().endsWith("failed "); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void mobclixLoadsShowsDismissesAndStopsListening() throws Exception {
        MobclixInterstitial ad = new MobclixInterstitial();
        ad.requestInterstitialAd(interstitialListener, activity, "", "", null, null);
        settle();
        assertEquals("received ", heard.toString());
        ad.showInterstitial();
        settle();
        // The private mAd field is read by reflection to get the controller, and its close stands
        // in for the user dismissing the ad.
        Field field = MobclixInterstitial.class.getDeclaredField("mAd");
        field.setAccessible(true);
        AdController controller = (AdController) field.get(ad);
        controller.close();
        settle();
        assertEquals("received shown received dismissed received ", heard.toString());
        ad.destroy();
        controller.c();
        // The second search starts just past the first shown, so -1 means shown was heard exactly
        // once, even after destroy and c().
        assertEquals(-1, heard.indexOf("shown ", heard.indexOf("shown ") + 1));
    }

    @Test
    public void mobclixWithNoAdFails() throws Exception {
        AdController.setNoAdForTest(true);
        new MobclixInterstitial().requestInterstitialAd(interstitialListener, activity, "", "", null, null);
        settle();
        assertEquals("failed ", heard.toString());
    }

    @Test
    public void mobclixAdManagerAnswersThroughItsResponseHandler() throws Exception {
        AdListener2 listener = new AdListener2() {
            public void onDismissAd(AdController view) { heard.append("dismissed "); }
            public void onFailedLoad(AdController view, int errorCode) { heard.append("failed " + errorCode + " "); }
            public void onFinishLoad(AdController view) { heard.append("received "); }
            public void onPresentAd(AdController view) { heard.append("shown "); }
            public void onResponse(AdManager2 manager) { heard.append("response "); }
            public String keywords() { return null; }
            public String query() { return null; }
        };
        Field errorListeners = AdManager2.class.getDeclaredField("errorListeners");
        errorListeners.setAccessible(true);
        // Runs once with an ad and once without; the extra error listener is added straight into
        // the private set by reflection, through an unchecked cast.
        for (boolean noAd : new boolean[]{false, true}) {
            AdController.setNoAdForTest(noAd);
            AdManager2 manager = new AdManager2(activity);
            manager.a(listener);
            ((Set<AdErrorListener>) errorListeners.get(manager)).add((m, code) -> heard.append("error " + code + " "));
            manager.requestAd();
            ShadowLooper.idleMainLooper();
        }
        // With an ad the record is response then received; without one it is response, failed with
        // code 1, then the added error listener with 1.
        assertEquals("response received response failed 1 error 1 ", heard.toString());
    }
}
