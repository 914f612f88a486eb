// Stand-in for the Mobclix SDK's html creative view: its load state is 1 once a page is loaded.
package com.mobclix.android.sdk;

import android.content.Context;
import android.view.View;

class CreativeView extends View {
    private volatile int loadState;

    CreativeView(Context context) {
        super(context);
    }

    void loadHtml(String html) {
        loadState = 1;
    }

    int getLoadState() {
        return loadState;
    }
}
