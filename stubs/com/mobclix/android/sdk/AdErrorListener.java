// Stand-in for the Mobclix SDK's ad manager error listener.
package com.mobclix.android.sdk;

public interface AdErrorListener {
    void onError(AdManager2 manager, int errorCode);
}
