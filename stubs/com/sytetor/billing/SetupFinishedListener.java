// Stand-in for the in-app billing helper's setup listener.
package com.sytetor.billing;

public interface SetupFinishedListener {
    void onSetupFinished(IabResult result);
}
