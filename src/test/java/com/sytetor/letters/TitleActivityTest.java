/*
 * Builds TitleActivity under Robolectric after Fresh.install resets state, then clicks its
 * buttons. The tests check the dialogs ShadowDialog recorded and the intents the activity's shadow
 * recorded. Purchase state set through PurchasePreferences and scores saved as UserScore records
 * are written before launch, because the screen shows the state it finds when it is built.
 */
package com.sytetor.letters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sytetor.billing.BillingActivity;
import com.sytetor.billing.PurchasePreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TitleActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresh.install();
    }

    /**
     * Each call builds a new activity, so a test that changes state calls it again to see the
     * change.
     */
    private TitleActivity launch() {
        return Robolectric.buildActivity(TitleActivity.class).setup().get();
    }

    private Intent click(int id) {
        TitleActivity title = launch();
        title.findViewById(id).performClick();
        // Runs anything the click posted to the main looper before the started intent is read.
        // getNextStartedActivity returns null if nothing was started.
        ShadowLooper.idleMainLooper();
        return shadowOf(title).getNextStartedActivity();
    }

    @Test
    public void launchShowsEveryButtonAndHidesUpgradeOnceBought() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LetterDropApplication);
        TitleActivity title = launch();
        for (int id : new int[]{R.id.button_start, R.id.button_about, R.id.button_leaderboard, R.id.button_facebook, R.id.button_levels}) {
            assertEquals(View.VISIBLE, title.findViewById(id).getVisibility());
        }
        PurchasePreferences.setPurchased(true);
        // Only an activity launched after the purchase hides the levels button; the one launched
        // before is not checked again.
        assertEquals(View.GONE, launch().findViewById(R.id.button_levels).getVisibility());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        launch().findViewById(R.id.button_about).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Letter Drop 1.0", ((TextView) dialog.findViewById(R.id.version_text)).getText().toString());
    }

    @Test
    public void leaderboardListsScoresHighestFirst() {
        new UserScore(null, "username", 1234, 7, 2).save(RuntimeEnvironment.getApplication());
        // Judging by the assertions below, the numbers are score, words and level. The lower score
        // is saved first, yet it is listed second, so the list orders by score, not by when a
        // score was saved.
        new UserScore(null, "username", 99999, 30, 4).save(RuntimeEnvironment.getApplication());
        launch().findViewById(R.id.button_leaderboard).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The header row reuses the score_text id to show the column title.
        assertEquals("SCORE", ((TextView) dialog.findViewById(R.id.leaderboard_header).findViewById(R.id.score_text)).getText());
        assertEquals(View.GONE, dialog.findViewById(R.id.no_scores).getVisibility());
        ListView list = (ListView) dialog.findViewById(R.id.leaderboard_list);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        // Scores are padded with zeros to twelve digits in groups of three.
        assertEquals("000,000,099,999", ((TextView) first.findViewById(R.id.score_text)).getText());
        assertEquals("30", ((TextView) first.findViewById(R.id.words_text)).getText());
        assertEquals("4", ((TextView) first.findViewById(R.id.level_text)).getText());
        assertEquals("000,000,001,234", ((TextView) second.findViewById(R.id.score_text)).getText());
    }

    @Test
    public void leaderboardWithNoScoresShowsOnlyTheMessage() {
        // No score is saved in this test before the board opens, so it has nothing to list.
        launch().findViewById(R.id.button_leaderboard).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.no_scores).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.leaderboard_header).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.leaderboard_list).getVisibility());
    }

    @Test
    public void facebookOpensThePage() {
        Intent intent = click(R.id.button_facebook);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the start of the URL is checked.
        assertTrue(intent.getData().toString().startsWith("http://www.facebook.com/pages/"));
    }

    @Test
    public void startAndUpgradeOpenTheirActivities() {
        assertEquals(GameActivity.class.getName(), click(R.id.button_start).getComponent().getClassName());
        // click launches a new title screen each time. Opening the upgrade screen does not mark
        // anything as purchased, as the next line confirms.
        assertEquals(BillingActivity.class.getName(), click(R.id.button_levels).getComponent().getClassName());
        assertFalse(PurchasePreferences.isPurchased());
    }
}
