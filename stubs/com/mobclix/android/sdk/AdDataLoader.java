// Stand-in for the Mobclix SDK's loader of creatives that must be fetched before they can be shown.
package com.mobclix.android.sdk;

import org.json.JSONObject;

class AdDataLoader {
    AdDataLoader(AdManager2 manager, JSONObject creative, boolean async) {
    }

    /** The stand-in has no network to fetch a creative from, so nothing loads. */
    boolean load() {
        return false;
    }
}
