// Stand-in for the Mobclix SDK's decoded ad server answer: its creatives.
package com.mobclix.android.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JsonResult {
    private final JSONArray creatives;
    private final int index;

    JsonResult(String raw, int index) throws JSONException {
        creatives = new JSONObject(raw).getJSONArray("creatives");
        this.index = index;
    }

    int getCount() {
        return creatives.length();
    }

    /** An html creative carries its page, so it needs no loading. */
    boolean isValid(int i) {
        JSONObject creative = creatives.optJSONObject(i);
        return creative != null && creative.optString("type").equals("html");
    }

    JSONObject getData() {
        return creatives.optJSONObject(index);
    }
}
