/*
 * Hosts the in-app purchase screen for a single upgrade product. onCreate builds an IabHelper,
 * wires the upgrade and close buttons and starts setup; SetupHandler then queries inventory, and
 * InventoryHandler and PurchaseHandler report back through showProgress, showError and
 * showMessage. The purchase result returns through onActivityResult, which hands it to the helper
 * first. The package-visible iabHelper and listener fields let those handler classes reach them.
 */
package com.sytetor.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class BillingActivity extends Activity {
    /**
     * Shared log tag, also used by PurchaseHandler.
     */
    static String LOG_TAG = "LETTERDROP";

    IabHelper iabHelper;
    private String base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
    private ProgressDialog progressDialog;

    /**
     * Created once with the activity, so every purchase and inventory query reports back to this
     * instance.
     */
    PurchaseFinishedListener purchaseListener = new PurchaseHandler(this);
    InventoryFinishedListener inventoryListener = new InventoryHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create view
        setContentView(R.layout.billing_layout);

        // Create iab helper
        iabHelper = new IabHelper(this, base64PublicKey);
        iabHelper.enableDebugLogging(true);

        // Init click handlers
        findViewById(R.id.upgradeButton).setOnClickListener(new UpgradeClickListener(this));
        findViewById(R.id.closeButton).setOnClickListener(new CloseClickListener(this));

        // Start setup; the listener is notified when setup completes.
        Log.d(LOG_TAG, "Starting setup.");
        iabHelper.startSetup(new SetupHandler(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (iabHelper != null)
            iabHelper.dispose();
        iabHelper = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    public void startPurchase() {
        // The dialog opened here is closed by PurchaseHandler when the flow reports back.
        showProgress(true);
        try {
            iabHelper.launchPurchaseFlow(this, "com.sytetor.letters.extrawordadfree", 10001, purchaseListener);
        } catch (Exception e) {
        }
    }
    
    void showProgress(boolean on) {
        // Dismissing any current dialog first keeps at most one on screen, so showProgress(false)
        // only closes it.
        if (progressDialog != null) progressDialog.dismiss();
        if (on) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }
    }

    /**
     * Errors are shown exactly like ordinary messages, in a dialog with a single OK button.
     */
    void showError(String error) {
        showMessage(error);
    }

    void showMessage(String text) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(text);
        bld.setNeutralButton("OK", null);
        bld.create().show();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return null;
    }
}
