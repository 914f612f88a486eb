/*
 * Click handler that closes the billing screen by finishing the BillingActivity it was created
 * with.
 */
package com.sytetor.billing;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final BillingActivity activity;
    CloseClickListener (BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
};
