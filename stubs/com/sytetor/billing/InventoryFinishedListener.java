// Stand-in for the in-app billing helper's inventory listener.
package com.sytetor.billing;

public interface InventoryFinishedListener {
    void onInventoryFinished(IabResult result, Inventory inventory);
}
