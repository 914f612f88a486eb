/*
 * Routes messages tagged with a "type" string to an AdManager2 that is held only weakly. A
 * "request" message retries getAd() while requests are pending. Any other type first tells every
 * response listener, then "success" decodes the response string and "failure" completes the
 * manager.
 */
package com.mobclix.android.sdk;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import com.mobclix.android.sdk.AdErrorListener;
import com.mobclix.android.sdk.AdListener2;
import com.mobclix.android.sdk.AdManager2;
import com.mobclix.android.sdk.AdDataLoader;
import com.mobclix.android.sdk.JsonResult;

class AdResponseHandler extends Handler {
	
	/**
	 * Weak reference, so every method does nothing once the manager has been cleared.
	 */
	WeakReference adRef;
	
	public void handleMessage(Message msg) {
		String type = msg.getData().getString("type");
		AdManager2 am = (AdManager2) adRef.get();
		if 	(am != null) {
			
			// Each message, whatever its type, cancels the request timer first.
			am.requestTimer.cancel();
			
			if (type.equals("request")) {
				if (am.pendingRequests != 0) {
					am.getAd();
				}
			}
			else {
				if (am.listeners != null) {
					Iterator i = am.listeners.iterator();
					while (i.hasNext()) {
						((AdListener2)i.next()).onResponse(am);
					}			
				}
				
				if (type.equals("success")) {
					handleResponse( msg.getData().getString("response"));
				}
				else if (type.equals("failure")) {
					am.complete();
				}
			}
		}
	}
	
	/** Decodes the server response and hands the decoded data to a data loader. */
	void handleResponse(String chunkData) {
		AdManager2 am = (AdManager2) adRef.get();
		if ( am != null) {

			// Start tracing the response handling
			String tId = am.trace.start(am.tag);
			
			String jsonId = am.trace.step(tId, "handle_response");
			
			if (am.dataLoader != null) {
				am.previousLoader = am.dataLoader;
			}
		
			// decode the json itself
			try {
								
				jsonId = am.trace.step(jsonId, "a_decode_json");
				am.rawJson = chunkData;

				am.trace.saveData(am.rawJson, "raw_json", am.tag);
				
				am.jsonResult = new JsonResult(am.rawJson, 0);
				
				am.jsonValid = am.jsonResult.isValid(0);
				
				// Should we parse the json?
				if (am.jsonResult.getCount() >= 1) {
					if (am.jsonValid) {
						am.successResult = am.jsonResult;
						am.complete();
						am.trace.end(jsonId);
						return;
					}
					
					am.trace.saveData(am.jsonResult.getData(), "decoded_json", am.tag);
					
					am.dataLoader = new AdDataLoader( am, am.jsonResult.getData(), false );
					
					if (!am.dataLoader.load())
						am.fail(null);
				}
				am.trace.end(jsonId);
				
				// An empty result fails only after the trace step has ended.
				if (am.jsonResult.getCount() < 1)
					am.fail(null);
			} catch (Exception e) {
				// On any exception, both this step and its parent trace are ended and the tag's
				// trace is discarded before failing.
				String parentId = am.trace.end(jsonId);
				am.trace.end(parentId);
				am.trace.discard(am.tag);
				
				am.fail(null);
			}
		}
	}
	
	/** Sends all error listeners a notification of the error signaled. */
	void  notifyListeners(int code) {
		AdManager2 am = (AdManager2) adRef.get(); 
		if  (am != null) {
			Iterator i = am.errorListeners.iterator();
			while (i.hasNext()) {
				AdErrorListener e = (AdErrorListener)i.next();
				if (e != null) 
					e.onError(am,code);
			}				
			// Resets the start time once every listener has been told.
			am.startTime = 0L;
		}
	}
}
