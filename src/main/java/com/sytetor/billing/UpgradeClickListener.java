/*
 * Click handler that starts the upgrade purchase flow on the BillingActivity it was created with.
 */
package com.sytetor.billing;

import android.view.View;

class UpgradeClickListener implements View.OnClickListener {
    final BillingActivity activity;
    UpgradeClickListener (BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.startPurchase();
    }
};
