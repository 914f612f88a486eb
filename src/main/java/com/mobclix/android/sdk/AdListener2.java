/*
 * Callbacks for ad load, failure, presentation and dismissal events and a manager response, plus
 * keyword and query strings supplied by the listener.
 */
package com.mobclix.android.sdk;

public interface AdListener2 {
	
	public void onDismissAd(AdController view);
	
	public void onFailedLoad(AdController view, int errorCode);
	
	public void onFinishLoad(AdController view);
	
	public void onPresentAd(AdController view);
	
	public void onResponse(AdManager2 manager);
	
	public String keywords();
	
	public String query();
	
}
