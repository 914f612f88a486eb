/*
 * Setup callback that moves the billing screen on to the inventory query, or shows the setup error
 * and stops.
 */
package com.sytetor.billing;

class SetupHandler implements SetupFinishedListener {
    final BillingActivity activity;
    SetupHandler (BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(IabResult result) {
        if(!result.isSuccess()) {
            // Oh no, there was a problem.
            activity.showError("Problem setting up in-app billing: " + result);
            // Returning here skips the inventory query, so the stored purchase flag keeps its
            // earlier value.
            return;
        }
        // IAB is set up; now query the inventory of owned items.
        activity.iabHelper.queryInventoryAsync(activity.inventoryListener);
    }
}
