// Stand-in for the Mobclix SDK's creative view factory.
package com.mobclix.android.sdk;

class CreativeViewFactory {
    /** Makes the controller's view for a new creative and waits, on its own thread, for it to be ready. */
    CreativeView getView(AdController c) {
        c.adView = new CreativeView(c.activity);
        new Thread(new ReadyWaitRunnable(c)).start();
        return c.adView;
    }
}
