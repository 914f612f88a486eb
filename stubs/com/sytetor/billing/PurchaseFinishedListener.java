// Stand-in for the in-app billing helper's purchase listener.
package com.sytetor.billing;

public interface PurchaseFinishedListener {
    void onPurchaseFinished(IabResult result, Purchase purchase);
}
