// Stand-in for the in-app billing helper (IabHelper): a store that answers unpaid. Only a test's own call to
// sellForTest makes it sell a SKU.
package com.sytetor.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IabHelper {
    private static String soldSku;

    private boolean debug;

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** Only a test calls this: the store then owns and sells the SKU (null sells nothing again). */
    public static void sellForTest(String sku) {
        soldSku = sku;
    }

    public void enableDebugLogging(boolean enable) {
        debug = enable;
    }

    /**
     * Calls back at once here, while the real helper binds the billing service and calls back
     * later.
     */
    public void startSetup(SetupFinishedListener listener) {
        listener.onSetupFinished(answer(0, "Setup successful."));
    }

    public void queryInventoryAsync(InventoryFinishedListener listener) {
        Inventory inventory = new Inventory();
        if (soldSku != null) {
            inventory.skus.add(soldSku);
        }
        listener.onInventoryFinished(answer(0, "Inventory refresh successful."), inventory);
    }

    /**
     * Answers at once here, while the real helper opens the store's purchase screen.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener) {
        if (sku.equals(soldSku)) {
            listener.onPurchaseFinished(answer(0, "Purchase successful."), new Purchase(sku));
        } else {
            listener.onPurchaseFinished(answer(3, "Billing unavailable: the store stand-in sells nothing."), null);
        }
    }

    /** The purchase flow answers at once, so no activity result is ever awaited. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** The stand-in holds no connection to release. */
    public void dispose() {
    }

    private IabResult answer(int response, String message) {
        IabResult result = new IabResult(response, message);
        if (debug) {
            Log.d("IabHelper", result.toString());
        }
        return result;
    }
}
