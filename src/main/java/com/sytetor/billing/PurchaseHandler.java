/*
 * Purchase-flow callback that closes the progress dialog, then reports a failure or records the
 * upgrade.
 */
package com.sytetor.billing;

import android.util.Log;

class PurchaseHandler implements PurchaseFinishedListener {
    final BillingActivity activity;
    PurchaseHandler(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(IabResult result, Purchase purchase) {
        // Closing the dialog first makes it go away on every outcome, including cancellation.
        activity.showProgress(false);

        if (result.isFailure()) {
            // -1005: the user cancelled the purchase
            if (result.getResponse() != -1005) {
                activity.showError("Error purchasing: " + result);
            }
            return;
        }
        Log.d(BillingActivity.LOG_TAG, "Purchase successful.");

        // Only the upgrade SKU is recorded; a successful purchase of any other SKU shows no
        // message and changes nothing.
        if (purchase.getSku().equals("com.sytetor.letters.extrawordadfree")) {
            // bought the premium upgrade!
            activity.showMessage("Thank you for upgrading to the Full Version!");
            PurchasePreferences.setPurchased(true);
        }
    }
};
