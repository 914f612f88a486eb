/*
 * Whenever any message arrives, empties a still-live controller's impression and touch URL lists,
 * then asks it to request a new ad.
 */
package com.mobclix.android.sdk;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class ClearListsHandler extends Handler {
    WeakReference controllerRef;
    void setController(AdController c){
        controllerRef = new WeakReference<AdController>(c);
    }
    @Override 
    public void handleMessage(Message msg) {
        // setController must be called before the first message arrives; otherwise controllerRef
        // is still null here.
        AdController c = (AdController)controllerRef.get();
        if (c != null){
            c.impressionUrls = new ArrayList<String>();
            c.touchUrls = new ArrayList<String>();
            
            c.requestAd();
        }
    }
}
