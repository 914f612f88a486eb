/*
 * Robolectric tests of the upgrade screen. Each opens BillingActivity through the title screen's
 * intent, uses IabHelper.sellForTest to decide whether the store reports SKU as owned, and checks
 * the PurchasePreferences flag, the dialogs shown and the effect on the title and game screens.
 */
package com.sytetor.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.sytetor.letters.Fresh;
import com.sytetor.letters.GameActivity;
import com.sytetor.letters.TitleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {
    static final String SKU = "com.sytetor.letters.extrawordadfree";

    @Before
    public void setUp() throws Exception {
        Fresh.install();
    }

    /**
     * Builds the billing screen from the intent the title screen started when its levels button
     * was clicked, so any extras the title adds reach it.
     */
    private BillingActivity openFromTitle() {
        TitleActivity title = Robolectric.buildActivity(TitleActivity.class).setup().get();
        title.findViewById(com.sytetor.letters.R.id.button_levels).performClick();
        Intent intent = shadowOf(title).getNextStartedActivity();
        return Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
    }

    private String shownMessage() {
        // Casts the latest dialog to AlertDialog, so this fails if no dialog was shown or the
        // latest one is of another kind.
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void openingQueriesWhatIsOwned() {
        PurchasePreferences.setPurchased(true);
        openFromTitle();
        // Opening replaces a stored true with what the store reports: nothing is sold after
        // Fresh.install, so the flag turns false, and once SKU is sold it turns true.
        assertFalse(PurchasePreferences.isPurchased());
        IabHelper.sellForTest(SKU);
        openFromTitle();
        assertTrue(PurchasePreferences.isPurchased());
    }

    @Test
    public void unpaidStoreShowsTheError() {
        openFromTitle().findViewById(R.id.upgradeButton).performClick();
        assertTrue(shownMessage().startsWith("Error purchasing: "));
        assertFalse(PurchasePreferences.isPurchased());
    }

    @Test
    public void cancelShowsNothing() {
        BillingActivity billing = openFromTitle();
        // Clears the remembered latest dialog first, so a null afterwards means the -1005 result
        // raised no dialog.
        ShadowAlertDialog.reset();
        billing.purchaseListener.onPurchaseFinished(new IabResult(-1005, "User cancelled."), null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void upgradeWhenSoldUnlocksTheGame() {
        BillingActivity billing = openFromTitle();
        IabHelper.sellForTest(SKU);
        billing.findViewById(R.id.upgradeButton).performClick();
        assertEquals("Thank you for upgrading to the Full Version!", shownMessage());
        assertTrue(PurchasePreferences.isPurchased());
        TitleActivity title = Robolectric.buildActivity(TitleActivity.class).setup().get();
        // Both screens are built after the purchase, so they read the flag as they are created;
        // the levels button and aa_view must be hidden.
        assertEquals(View.GONE, title.findViewById(com.sytetor.letters.R.id.button_levels).getVisibility());
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals(View.GONE, game.findViewById(com.sytetor.letters.R.id.aa_view).getVisibility());
    }

    @Test
    public void closeLeaves() {
        BillingActivity billing = openFromTitle();
        billing.findViewById(R.id.closeButton).performClick();
        assertTrue(billing.isFinishing());
    }

    @Test
    public void activityResultGoesToTheHelperFirst() {
        BillingActivity billing = openFromTitle();
        final int[] asked = new int[1];
        // Swaps in a subclass that records the request code and reports it handled, so the test
        // sees whether the activity consulted the helper with the code unchanged.
        billing.iabHelper = new IabHelper(billing, "") {
            @Override
            public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
                asked[0] = requestCode;
                return true;
            }
        };
        billing.onActivityResult(10001, Activity.RESULT_OK, null);
        assertEquals(10001, asked[0]);
    }

    @Test
    public void purchaseSurvivesARestartUnderAnEncryptedKey() throws Exception {
        IabHelper.sellForTest(SKU);
        openFromTitle().findViewById(R.id.upgradeButton).performClick();
        // Blanks the static cache, as a new process would have it, so init must read the flag back
        // from storage.
        Fresh.set(PurchasePreferences.class, "purchaseState", "");
        PurchasePreferences.init(RuntimeEnvironment.getApplication());
        assertTrue(PurchasePreferences.isPurchased());
        // The default preferences must not hold SKU itself as a key, so the flag lives under some
        // other name.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).contains(SKU));
    }
}
