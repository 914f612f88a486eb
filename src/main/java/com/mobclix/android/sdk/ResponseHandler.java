/*
 * Turns a reply message into ad state on the controller. On success it parses the JSON and takes
 * the first creative. It fills the impression and touch URL lists from that creative's event URLs,
 * loads its HTML into the controller's view, and times each stage with instrumentation benchmarks.
 * A failure message, or an exception outside the event-URL parsing, calls onFailedLoad on each
 * non-null listener.
 */
package com.mobclix.android.sdk;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/* This handles building the creative, touch and impression models
   based on the JSON object we got from the server                 */
class ResponseHandler extends Handler {
    WeakReference controllerRef;
    void setController(AdController c){
        controllerRef = new WeakReference<AdController>(c);
    }
    @Override 
    public void handleMessage(Message msg) {
        AdController c = (AdController)controllerRef.get();
        if (c != null){
            // Cancelled before the type is checked, so both success and failure replies stop the
            // timeout.
            c.loadTimeout.cancel();
            String type = msg.getData().getString("type");
            if (type.equals("success")){
            	String load = c.instrumentation.startGroup(c.instrumentationGroup, AdConstants.AD_LOAD);
            	load = c.instrumentation.benchmarkStart(load, "handle_response");
            	try{
            		load = c.instrumentation.benchmarkStart(load, "a_decode_json");
	                c.rawResponse = msg.getData().getString("response");
	                c.instrumentation.addData(c.rawResponse, "raw_json", c.instrumentationGroup);
	                JSONObject res = new JSONObject(c.rawResponse);
	                c.creatives = res.getJSONArray("creatives");
	                
	                // An empty creatives array builds nothing and notifies no listener; when
	                // several arrive, only index 0 is used.
	                if(c.creatives.length() >= 1){
	                	c.creativeIndex = 0;
	                	c.instrumentation.addData(c.creatives.getJSONObject(c.creativeIndex), "decoded_json", c.instrumentationGroup);
	                	final JSONObject creativeObj = c.creatives.getJSONObject(c.creativeIndex);
	                	load = c.instrumentation.benchmarkStart(load, "b_build_models");
	                	
	                	try {
							// A missing eventUrls object or onTouch array is swallowed, so the
							// creative still loads; URLs added before the error stay in the lists.
							JSONObject events = creativeObj.getJSONObject("eventUrls");
							
							try {
								// Has its own try, so a missing onShow array does not stop the
								// onTouch URLs from being read.
								JSONArray impressions = events.getJSONArray("onShow");
								for(int i = 0; i < impressions.length(); i++){
									// Appended to the existing lists; ClearListsHandler empties
									// them before requesting the next ad.
									c.impressionUrls.add(impressions.getString(i));
								}
							} catch(Exception e){}
							
							JSONArray touches = events.getJSONArray("onTouch");
							for(int i = 0; i < touches.length(); i++){
								c.touchUrls.add(touches.getString(i));
							}
							
						} catch (Exception e) {
						}
						
						load = c.instrumentation.benchmarkFinishPath(load);
						load = c.instrumentation.benchmarkStart(load, "c_build_creative");
						load = c.instrumentation.benchmarkStart(load, "a_determine_type");
						
						// A missing props, type or html value throws to the outer catch and is
						// reported as error code 0.
						JSONObject props = creativeObj.getJSONObject("props");
						String type2 = creativeObj.getString("type");
						load = c.instrumentation.benchmarkFinishPath(load);
						load = c.instrumentation.benchmarkStart(load, "b_get_view");
						
						// only HTML creatives are supported
						if (type2.equals("html")){
							c.viewFactory.getView(c).loadHtml(props.getString("html"));
						} else {
							// Any creative type other than html becomes a load failure through the
							// catch below.
							throw(new Exception("Unsupported ad type"));
						}
						load = c.instrumentation.benchmarkFinishPath(load);
						load = c.instrumentation.benchmarkFinishPath(load);
	                	
	                }
	            	load = c.instrumentation.benchmarkFinishPath(load);
            	} catch(Exception e){
            		load = c.instrumentation.benchmarkFinishPath(load);
            		load = c.instrumentation.benchmarkFinishPath(load);
            		load = c.instrumentation.benchmarkFinishPath(load);
            		
            		// Only this error path finishes the instrumentation group.
            		c.instrumentation.finishGroup(c.instrumentationGroup);
            		
            		// HashSet iteration gives no fixed listener order; every exception caught here
            		// is reported as code 0.
            		for (AdListener2 listener: (HashSet<AdListener2>) c.listeners) {
            			if (listener != null) {
            				listener.onFailedLoad(c, 0);
            			}
            		}
            	}
            } else if (type.equals("failure")) {
            	// Passed to listeners unchanged; Bundle.getInt yields 0 when the errorCode key is
            	// absent.
            	int errorCode = msg.getData().getInt("errorCode");
            	for (AdListener2 listener: (HashSet<AdListener2>) c.listeners) {
            		if (listener != null) {
            			listener.onFailedLoad(c, errorCode);
            		}
            	}
            }
        }
    }
}
