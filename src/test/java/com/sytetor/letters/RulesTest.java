/*
 * Builds a fresh GameActivity under Robolectric for each test, then checks game rules by calling
 * WordFinder, ScoreHud, the activity's scoreKeeper, TutorialManager and GameActivity.formatTime
 * directly. Before the activity is built, Fresh.install resets shared state, and setUp then waits
 * for the dictionary to finish loading. The word tests fill a hand-made grid of blocks and turn
 * each PlacedWord into one string, so a single assertion checks every word found, its place,
 * direction, score and the order the finder returns them in.
 */
package com.sytetor.letters;

import static org.junit.Assert.assertEquals;

import com.sytetor.letters.blocks.Block;
import com.sytetor.letters.blocks.StandardBlock;
import com.sytetor.letters.words.Direction;
import com.sytetor.letters.words.PlacedWord;
import com.sytetor.letters.words.WordDictionary;
import com.sytetor.letters.words.WordFinder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** The rules the game rests on: words, scoring, levels, tips and the clock's format. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Indexed [column][row]: 7 columns (0–6) by 6 rows (0–5). Cells left null are empty, and only
     * put fills them.
     */
    final Block[][] grid = new Block[7][6];
    GameActivity game;

    @Before
    public void setUp() throws Exception {
        Fresh.install();
        // -1L is a long with every bit set, while the tips test passes 0 before it counts shown
        // dialogs.
        GameActivityTest.tipsSeen(-1L);
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Checks every 10 ms until WordDictionary.loaded is true, so no word test searches before
        // the load has finished. There is no time limit, so a load that never completes stalls the
        // test.
        while (!WordDictionary.loaded) {
            Thread.sleep(10);
        }
    }

    /**
     * The first argument to obtain is true only for '?', the wildcard. Setting hasDropped marks
     * the block as settled; the unsettled-block test clears it again through the returned block,
     * and the wildcard test reads the letter it was given.
     */
    Block put(char letter, int column, int row) {
        Block block = StandardBlock.obtain(letter == '?', letter);
        block.hasDropped = true;
        grid[column][row] = block;
        return block;
    }

    /**
     * findWords is iterated as plain Objects and each is cast to PlacedWord. The list keeps
     * findWords's order, which the expected strings pin down.
     */
    List<String> found() {
        List<String> words = new ArrayList<>();
        for (Object word : WordFinder.findWords(grid)) {
            PlacedWord placed = (PlacedWord) word;
            words.add(placed.word + " " + placed.column + "," + placed.row + " " + placed.direction + " " + placed.score);
        }
        return words;
    }

    @Test
    public void wordsAcrossAndDownScoreLettersAndFivePerLetterPastThree() {
        put('C', 1, 5);
        put('A', 2, 5);
        put('T', 3, 5);
        put('S', 4, 5);
        put('D', 6, 3);
        put('O', 6, 4);
        put('G', 6, 5);
        // Both CAT and the longer CATS are reported from the same start cell. CATS scores 6 more
        // than CAT: the S's own value plus 5 for its fourth letter.
        assertEquals("[CAT 1,5 ACROSS 5, CATS 1,5 ACROSS 11, DOG 6,3 DOWN 5]", found().toString());
    }

    @Test
    public void trashColumnUnsettledBlocksAndShortWordsScoreNothing() {
        // CAT lies in column 0, and the test expects it to score nothing there even though it is a
        // real word.
        put('C', 0, 5);
        put('A', 1, 5);
        put('T', 2, 5);
        put('D', 3, 3);
        put('O', 3, 4);
        // Clearing hasDropped on the last letter of DOG is enough to keep the whole word from
        // being found.
        put('G', 3, 5).hasDropped = false;
        assertEquals("[]", found().toString());
    }

    @Test
    public void wildcardTakesTheLetterThatScoresBest() {
        put('C', 1, 5);
        Block wildcard = put('?', 2, 5);
        put('T', 3, 5);
        put('Z', 2, 3);
        put('O', 2, 4);
        // With O, the wildcard completes ZOO downward and COT across, for 11 + 4. It sits in both
        // words, so one letter has to serve both. The list puts the down word first here, unlike
        // the first test.
        assertEquals("[ZOO 2,3 DOWN 11, COT 1,5 ACROSS 4]", found().toString());
        // findWords writes the chosen letter back into the wildcard block.
        assertEquals('O', wildcard.letter);
    }

    @Test
    public void wordsStartingInTheWildcardsColumnOrRowElsewhereAreFound() {
        // The wildcard at (2,2) has empty cells below and beside it, so it forms no word. CAT
        // starts in its column and DOG in its row, and both must still be found.
        put('?', 2, 2);
        put('C', 2, 4);
        put('A', 3, 4);
        put('T', 4, 4);
        put('D', 6, 2);
        put('O', 6, 3);
        put('G', 6, 4);
        assertEquals("[CAT 2,4 ACROSS 5, DOG 6,2 DOWN 5]", found().toString());
    }

    @Test
    public void levelsAndProgressFollowTheWordTotals() {
        // Each pair is one word short of a level and then exactly on it. The thresholds 25, 55,
        // 90, 130, 175 and 225 grow by 30, 35, 40, 45 and 50 words.
        int[] words = {24, 25, 54, 55, 89, 90, 129, 130, 174, 175, 224, 225};
        int[] levels = {1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7};
        for (int i = 0; i < words.length; i++) {
            assertEquals(levels[i], ScoreHud.levelForWordCount(words[i]));
        }
        game.scoreKeeper.updateProgress(70);
        // 70 words is 15 past level 3's start at 55, in a span of 35 words, giving 15 × 100 / 35 ≈
        // 42.86%.
        assertEquals(15 * 100f / 35, game.scoreKeeper.getProgressPercent(), 0.01f);
        game.scoreKeeper.updateProgress(240);
        // 240 is 15 past level 7's start at 225 and reads 30%, so the span there is 50 words, the
        // same as level 6's.
        assertEquals(30f, game.scoreKeeper.getProgressPercent(), 0.01f);
    }

    @Test
    public void wordsScoreTimesFiveTimesTheMultiplierAndQuickOnesCombo() {
        ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(2000));
        game.scoreKeeper.setMultiplier(3);
        List<PlacedWord> words = new ArrayList<>();
        words.add(new PlacedWord("CAT", 1, 5, 5, Direction.ACROSS));
        // With multiplier 3, CAT's base score of 5 becomes 5 × 5 × 3 = 75.
        assertEquals(75, ((PlacedWord) game.scoreKeeper.scoreWords(words).get(0)).score);
        ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(500));
        words.set(0, new PlacedWord("DOG", 1, 5, 5, Direction.ACROSS));
        game.scoreKeeper.scoreWords(words);
        assertEquals(2, game.scoreKeeper.getLongestCascade());
        // DOG, scored 500 ms later, raises the cascade to 2 but still scores only 75, so the total
        // is 150.
        assertEquals(150, game.scoreKeeper.getScore());
        ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(50));
        game.scoreKeeper.scoreWords(new ArrayList<>());
        ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(1500));
        game.scoreKeeper.scoreWords(new ArrayList<>());
        ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(500));
        game.scoreKeeper.scoreWords(new ArrayList<>());
        // Calls with empty word lists, made 50, 1500 and 500 ms apart, leave the longest cascade
        // at 2.
        assertEquals(2, game.scoreKeeper.getLongestCascade());
    }

    @Test
    public void tipsAreShownOnceAndRemembered() throws Exception {
        // Clears TutorialManager's static prefs field so that setup below reads the preferences
        // again after tipsSeen(0).
        Fresh.set(TutorialManager.class, "prefs", null);
        GameActivityTest.tipsSeen(0);
        TutorialManager.setup(RuntimeEnvironment.getApplication().getSharedPreferences("letter_drop", 0), game);
        TutorialManager.showTip(4, 0);
        TutorialManager.showTip(3, 0);
        TutorialManager.showTip(4, 0);
        // Runs the work queued on the main looper so the dialogs are shown. Three showTip calls,
        // one a repeat, leave only one shown dialog.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        TutorialManager.markTipsSeenOnRestore(true, true);
        long seen = RuntimeEnvironment.getApplication().getSharedPreferences("letter_drop", 0).getLong("tut_level", 0);
        // The expected mask is 4127: bits 3 and 4 for the tips requested, 7 for bits 0–2, 24 for
        // bits 3–4 again and 4096 for bit 12.
        assertEquals((1 << 3) | (1 << 4) | 7 | 24 | 4096, seen);
    }

    @Test
    public void playTimeFormatsAsHoursMinutesSeconds() {
        // 3,723,000 ms is 3723 s, which is 1 h 2 min 3 s.
        assertEquals("01:02:03", GameActivity.formatTime(3723000L));
        // 360,000,000 ms is 100 h, and the hours field grows past two digits instead of wrapping.
        assertEquals("100:00:00", GameActivity.formatTime(360000000L));
    }
}
