// Stand-in for the Mobclix SDK's interstitial controller (shortened name com.mobclix.android.sdk.ce). Its ad server
// is a stand-in that always answers with one html creative, unless a test takes its ad away.
package com.mobclix.android.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;

public class AdController {
    /** The stand-in ad server's answer. */
    static final String ANSWER = "{\"creatives\":[{\"type\":\"html\",\"props\":{\"html\":\"<html><body>Ad</body></html>\"},"
            + "\"eventUrls\":{\"onShow\":[\"http://ads.invalid/show\"],\"onTouch\":[\"http://ads.invalid/touch\"]}}]}";
    static boolean noAd;

    final Activity activity;
    final HashSet<AdListener2> listeners = new HashSet<AdListener2>();
    final ResponseHandler responseHandler = new ResponseHandler();
    final ClearListsHandler clearListsHandler = new ClearListsHandler();
    final Handler readyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            for (AdListener2 listener : listeners) {
                listener.onFinishLoad(AdController.this);
            }
        }
    };
    final AdInstrumentation instrumentation = new AdInstrumentation();
    final String instrumentationGroup = "interstitial";
    final CreativeViewFactory viewFactory = new CreativeViewFactory();
    ArrayList<String> impressionUrls = new ArrayList<String>();
    ArrayList<String> touchUrls = new ArrayList<String>();
    CountDownTimer loadTimeout;
    CreativeView adView;
    String rawResponse;
    JSONArray creatives;
    int creativeIndex;

    public AdController(Activity activity) {
        this.activity = activity;
        responseHandler.setController(this);
        clearListsHandler.setController(this);
    }

    /** Only a test calls this: with true the stand-in ad server has no ad to give. */
    public static void setNoAdForTest(boolean none) {
        noAd = none;
    }

    /** Adds a listener. */
    public void a(AdListener2 listener) {
        listeners.add(listener);
    }

    /** Removes a listener. */
    public void b(AdListener2 listener) {
        listeners.remove(listener);
    }

    /** Shows the loaded ad. */
    public void c() {
        for (AdListener2 listener : listeners) {
            listener.onPresentAd(this);
        }
    }

    /** The user closed the shown ad: the next one is requested. */
    public void close() {
        for (AdListener2 listener : listeners) {
            listener.onDismissAd(this);
        }
        clearListsHandler.sendEmptyMessage(0);
    }

    public void requestAd() {
        loadTimeout = timeout(responseHandler);
        post(responseHandler, noAd ? "failure" : "success", AdConstants.NO_AD);
    }

    /** Starts a load timeout: with no answer in 10 s the handler hears a failure. */
    CountDownTimer timeout(final Handler handler) {
        return new CountDownTimer(10000, 10000) {
            @Override
            public void onTick(long left) {
            }

            @Override
            public void onFinish() {
                post(handler, "failure", AdConstants.TIMED_OUT);
            }
        }.start();
    }

    /** Sends the handler a message of this type, carrying the ad server's answer and an error code. */
    static void post(Handler handler, String type, int errorCode) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("response", ANSWER);
        data.putInt("errorCode", errorCode);
        Message msg = handler.obtainMessage();
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
