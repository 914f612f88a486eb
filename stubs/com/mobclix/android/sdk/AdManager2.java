// Stand-in for the Mobclix SDK's ad manager: a controller whose answers go through AdResponseHandler.
package com.mobclix.android.sdk;

import android.app.Activity;
import android.os.CountDownTimer;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class AdManager2 extends AdController {
    final AdResponseHandler adResponseHandler = new AdResponseHandler();
    final HashSet<AdErrorListener> errorListeners = new HashSet<AdErrorListener>();
    final AdTrace trace = new AdTrace();
    final String tag = "ad_manager";
    CountDownTimer requestTimer;
    int pendingRequests;
    long startTime;
    String rawJson;
    JsonResult jsonResult;
    JsonResult successResult;
    boolean jsonValid;
    AdDataLoader dataLoader;
    AdDataLoader previousLoader;

    public AdManager2(Activity activity) {
        super(activity);
        adResponseHandler.adRef = new WeakReference<AdManager2>(this);
    }

    @Override
    public void requestAd() {
        pendingRequests++;
        requestTimer = timeout(adResponseHandler);
        post(adResponseHandler, "request", 0);
    }

    /** Asks the stand-in ad server; its answer goes to the response handler. */
    void getAd() {
        pendingRequests--;
        successResult = null;
        requestTimer = timeout(adResponseHandler);
        post(adResponseHandler, noAd ? "failure" : "success", AdConstants.NO_AD);
    }

    /** Reports the answer: loaded when it gave a result, else no ad. */
    void complete() {
        if (successResult == null) {
            failed(AdConstants.NO_AD);
            return;
        }
        for (AdListener2 listener : listeners) {
            listener.onFinishLoad(this);
        }
    }

    /** A response that could not be handled: error code 0. */
    void fail(Exception cause) {
        failed(0);
    }

    private void failed(int errorCode) {
        for (AdListener2 listener : listeners) {
            listener.onFailedLoad(this, errorCode);
        }
        adResponseHandler.notifyListeners(errorCode);
    }
}
