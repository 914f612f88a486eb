/*
 * Inventory callback that records whether the upgrade is owned.
 */
package com.sytetor.billing;

class InventoryHandler implements InventoryFinishedListener {
    final BillingActivity activity;
    InventoryHandler(BillingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onInventoryFinished(IabResult result, Inventory inv) {
        // On failure nothing is stored and the progress dialog is left alone; on success the flag
        // follows the inventory and is cleared if the item is absent.
        if (!result.isFailure()) {
            // does the user have the premium upgrade?
            PurchasePreferences.setPurchased(inv.hasPurchase("com.sytetor.letters.extrawordadfree"));
            // update UI accordingly
            activity.showProgress(false);
        }
    }
}
