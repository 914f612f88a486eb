/*
 * Plays GameActivity under Robolectric in virtual time. start goes through the title screen, run
 * advances the main looper clock, touch and drag send finger events in 480 by 720 camera
 * coordinates, and saved writes a save file so a test can begin from a chosen board. Tests then
 * read grid, indexed grid[column][row] with row 5 at the bottom and column 0 as the trash column,
 * along with activeBlock, nextBlock, heldBlocks and scoreKeeper.
 */
package com.sytetor.letters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sytetor.letters.blocks.Block;
import com.sytetor.letters.blocks.BlockType;
import com.sytetor.letters.blocks.StandardBlock;
import com.sytetor.letters.words.WordDictionary;

import com.google.a.a.a.p;
import com.google.ads.InterstitialAd;
import com.sytetor.billing.PurchasePreferences;

import java.io.File;
import java.io.FileWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Kept so tests can pause, stop and destroy the activity, which is what makes it write or skip
     * a save.
     */
    ActivityController<GameActivity> controller;
    GameActivity game;

    @Before
    public void setUp() throws Exception {
        Fresh.install();
        // -1L has every bit set, so all tips count as seen and no tutorial dialog interrupts;
        // tests that want tips overwrite this value.
        tipsSeen(-1L);
    }

    /** Marks the tutorial tips in the bits given as already shown. */
    static void tipsSeen(long bits) {
        // commit writes before it returns, so the value is in place when the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("letter_drop", 0).edit().putLong("tut_level", bits).commit();
    }

    /** Taps Start on the title screen and opens the game it asks for, once its words are read. */
    GameActivity start() throws InterruptedException {
        TitleActivity title = Robolectric.buildActivity(TitleActivity.class).setup().get();
        title.findViewById(R.id.button_start).performClick();
        Intent intent = shadowOf(title).getNextStartedActivity();
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        game = controller.get();
        // Polls every 10 ms of real time until WordDictionary.loaded is set, so no test plays
        // before words can be checked.
        while (!WordDictionary.loaded) {
            Thread.sleep(10);
        }
        return game;
    }

    static void run(double seconds) {
        // Truncates to whole milliseconds, so 1.5 gives 1500 and 0.04 gives 40; tasks due within
        // that span run.
        ShadowLooper.idleMainLooper((long) (seconds * 1000), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** A touch on the render view at a point of the 480x720 camera. */
    void touch(int action, float x, float y) {
        View view = game.findViewById(R.id.gl_surface_view);
        // Before layout the view is 0 wide, so the factor is 1 and camera coordinates pass through
        // as pixels; a 960-pixel-wide view gives 2, turning x 100 into 200.
        float sx = view.getWidth() == 0 ? 1 : view.getWidth() / 480f;
        float sy = view.getHeight() == 0 ? 1 : view.getHeight() / 720f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * sx, y * sy, 0));
    }

    /** Drags a block by its centre to the point given, as a finger moves, and lets go. */
    void drag(Block block, float x, float y) {
        // Adds 29, about half of the 59-pixel tile, to aim at the block's middle.
        touch(MotionEvent.ACTION_DOWN, block.m() + 29, block.o() + 29);
        moveAndLetGo(block, x, y);
    }

    /** Moves a finger already down on a block by its centre to the point given, and lets go. */
    void moveAndLetGo(Block block, float x, float y) {
        float fromX = block.m() + 29;
        float fromY = block.o() + 29;
        // Ten steps 40 ms apart, 0.4 s in all; step 3 of a move from 100 to 200 lands at 130. The
        // finger lifts exactly on the target.
        for (int step = 1; step <= 10; step++) {
            run(0.04);
            touch(MotionEvent.ACTION_MOVE, fromX + (x - fromX) * step / 10, fromY + (y - fromY) * step / 10);
        }
        touch(MotionEvent.ACTION_UP, x, y);
    }

    static float columnX(int column) {
        // Column 0 is at 50; column c from 1 is centred in 60-wide columns starting at 100, so
        // column 1 is 130 and column 6 is 430.
        return column == 0 ? 50 : 100 + (column - 1) * 60 + 30;
    }

    static float rowY(int row) {
        // The middle of a 59-high row starting at 225: row 0 is 254 and row 5 is 549.
        return 225 + row * 59 + 29;
    }

    /** Runs the game until a block is falling or riding the conveyor. */
    Block activeBlock() {
        // Gives up after 100 steps of 0.1 s, ten seconds of game time, and then fails the
        // assertion.
        for (int i = 0; i < 100 && game.activeBlock == null; i++) {
            run(0.1);
        }
        assertNotNull(game.activeBlock);
        return game.activeBlock;
    }

    /** The next active block as a letter block: others are put out of the way in column 6. */
    StandardBlock letter(char letter) {
        Block block = activeBlock();
        // Non-letter and wildcard blocks are dropped into column 6 until a plain letter arrives;
        // setLetter then fixes its letter so the board does not depend on chance.
        while (block.getType() != BlockType.LETTER || block.isWildcard) {
            drag(block, columnX(6), rowY(0));
            run(1.5);
            block = activeBlock();
        }
        ((StandardBlock) block).setLetter(letter);
        return (StandardBlock) block;
    }

    /** Plays one letter into a column and lets it settle. */
    StandardBlock play(char letter, int column) {
        StandardBlock block = letter(letter);
        // Waits 0.5 s before the drag and 1.5 s after it, so the block can fall and settle.
        run(0.5);
        drag(block, columnX(column), rowY(0));
        run(1.5);
        return block;
    }

    Dialog dialog() {
        // The latest dialog must still be showing; a dismissed one fails here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static File saveFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "save.json");
    }

    /**
     * Leaves a save, as saveGame writes one, of a game at this level and word count with these
     * blocks, each "letter column row position": position -2 is the block on the conveyor, -1 the
     * next one, 1 to 3 a hold slot and 0 a block settled on the board.
     */
    static void saved(int level, int words, String... blocks) throws Exception {
        JSONArray array = new JSONArray();
        for (String block : blocks) {
            String[] field = block.split(" ");
            int column = Integer.parseInt(field[1]);
            int row = Integer.parseInt(field[2]);
            int position = Integer.parseInt(field[3]);
            // Conveyor and next positions match where a new game shows them. Hold slots start at
            // 172 and step by 65, so slot 3 is at 302, and board cells use the column's left edge,
            // 100 for column 1.
            float x = position == -2 ? 330 : position == -1 ? 400 : position > 0 ? 172 + 65 * (position - 1) : columnX(column) - 30;
            float y = position == -2 ? 136 : position == -1 ? 121 : position > 0 ? 62 : 225 + 59 * row;
            // x and y are stored as the centre, the pixel value plus 29.5, divided by 32, so the
            // conveyor's 330 becomes 11.234375. Only board blocks have dropped, only the conveyor
            // block is awake, and board and conveyor blocks are active.
            array.put(new JSONObject().put("letter", field[0]).put("isDeferred", false)
                    .put("hasDropped", position == 0).put("isSleeping", position != -2)
                    .put("x", (x + 29.5f) / 32).put("y", (y + 29.5f) / 32).put("vx", 0).put("vy", 0)
                    .put("active", position == 0 || position == -2).put("col", column).put("row", row)
                    .put("position", position));
        }
        // Velocity is level 1's -2.0 whatever level is passed, and time starts at 60000, so the
        // time shown at game over begins at one minute.
        JSONObject save = new JSONObject().put("holdCount", 3).put("longestCascade", 1).put("score", 0)
                .put("pbProgress", 0).put("wordsFound", words).put("level", level).put("time", 60000)
                .put("velocity", -2.0).put("block_array", array);
        try (FileWriter writer = new FileWriter(saveFile())) {
            writer.write(save.toString());
        }
    }

    /** Opens the saved game and resumes it from its pause dialog. */
    GameActivity resumeSaved() throws InterruptedException {
        start();
        run(0.1);
        // A restored game opens paused with its pause dialog; resuming lets play continue.
        dialog().findViewById(R.id.pause_resume).performClick();
        run(0.2);
        return game;
    }

    void click(int id) {
        dialog().findViewById(id).performClick();
    }

    String text(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    @Test
    public void newGameBuildsTheBoardAndCarriesTheFirstBlock() throws Exception {
        // 0 marks no tip as seen, so the welcome tip appears and must be dismissed before play.
        tipsSeen(0);
        start();
        assertEquals(7, game.grid.length);
        assertEquals(6, game.grid[0].length);
        assertEquals(3, game.holdSprites.length);
        run(0.5);
        assertTrue(((TextView) dialog().findViewById(R.id.msg_text)).getText().toString().startsWith("Welcome to Letter Drop!"));
        dialog().findViewById(R.id.msg_btn_resume).performClick();
        Block first = activeBlock();
        run(1);
        float x = first.m();
        assertEquals(195f, first.o() + first.a_(), 2f);
        run(1);
        assertEquals(64f, x - first.m(), 4f);
        assertNotSame(first, game.nextBlock);
        // The next block waits at 400, 121, the same place saved uses for position -1.
        assertEquals(400f, game.nextBlock.m(), 1f);
        assertEquals(121f, game.nextBlock.o(), 1f);
    }

    @Test
    public void dragAndDropLandsInTheLowestFreeCell() throws Exception {
        start();
        Block block = letter('E');
        Block next = game.nextBlock;
        // Dropped over row 1 of an empty column, the block still ends in row 5, the bottom.
        drag(block, columnX(3), rowY(1));
        run(1.5);
        assertSame(block, game.grid[3][5]);
        assertSame(next, game.activeBlock);
        assertNotSame(next, game.nextBlock);
        Block second = activeBlock();
        run(0.5);
        next = game.nextBlock;
        // Dragging a block onto its own middle does not place it: it stays active, the next block
        // is unchanged and its row stays -1.
        drag(second, second.m() + 29, second.o() + 29);
        run(0.5);
        assertSame(second, game.activeBlock);
        assertSame(next, game.nextBlock);
        assertEquals(-1, second.row);
        assertSame(block, game.grid[3][5]);
    }

    @Test
    public void holdKeepsABlockOffTheBoardUntilDraggedOut() throws Exception {
        start();
        Block block = letter('E');
        run(0.5);
        Block next = game.nextBlock;
        // 91 is the hold slot top of 62 plus 29, aiming at the middle of the first slot.
        drag(block, game.holdXStart + 29, 91);
        run(0.5);
        assertSame(block, game.heldBlocks[0]);
        assertEquals(-1, block.row);
        assertSame(next, game.activeBlock);
        drag(block, columnX(2), rowY(0));
        run(1.5);
        assertNull(game.heldBlocks[0]);
        assertSame(block, game.grid[2][5]);
    }

    @Test
    public void trashColumnTakesWhatLeavesTheConveyorAndFormsNoWords() throws Exception {
        start();
        StandardBlock first = letter('A');
        // Left on the conveyor for 8 s, the A ends up in column 0.
        run(8);
        assertSame(first, game.grid[0][5]);
        play('C', 1);
        play('E', 2);
        assertSame(first, game.grid[0][5]);
        // A, C and E across the bottom row would spell ACE, so a count of 0 shows column 0 is not
        // read for words.
        assertEquals(0, game.scoreKeeper.getWordCount());
    }

    @Test
    public void trashStillEndsTheGameWhenABlockHeldIntoRowOneIsMovedOut() throws Exception {
        // Column 0 is filled from row 2 down, so the next block to reach it stacks in row 1,
        // leaving row 0 free.
        saved(1, 0, "Q 0 2 0", "Z 0 3 0", "X 0 4 0", "J 0 5 0", "E -1 -1 -2", "S -1 -1 -1");
        resumeSaved();
        Block held = game.activeBlock;
        touch(MotionEvent.ACTION_DOWN, held.m() + 29, held.o() + 29);
        // Keeps the finger down on the conveyor block until some other block occupies row 0, 20 s
        // at most; the held block sits in row 1 meanwhile.
        for (int i = 0; i < 200 && (game.grid[0][0] == null || game.grid[0][0] == held); i++) {
            run(0.1);
        }
        assertSame(held, game.grid[0][1]);
        Block above = game.grid[0][0];
        run(0.5);
        moveAndLetGo(held, columnX(3), rowY(0));
        run(1.5);
        // Moving the held block out lets the block above drop to row 1; the game is not over yet,
        // but it must be after 20 more seconds.
        assertSame(above, game.grid[0][1]);
        assertFalse(game.gameOver);
        run(20);
        assertTrue(game.gameOver);
    }

    @Test
    public void fullBoardEndsTheGame() throws Exception {
        java.util.List<String> blocks = new java.util.ArrayList<>();
        for (int column = 1; column <= 6; column++) {
            // Fills columns 1 to 6 except row 0 of column 3, leaving exactly one free cell, which
            // the drop then fills.
            for (int row = column == 3 ? 1 : 0; row < 6; row++) {
                blocks.add("Q " + column + " " + row + " 0");
            }
        }
        blocks.add("Z -1 -1 -2");
        blocks.add("S -1 -1 -1");
        saved(1, 0, blocks.toArray(new String[0]));
        resumeSaved();
        drag(activeBlock(), columnX(3), rowY(0));
        run(1);
        assertTrue(game.gameOver);
        assertEquals("Level 1", text(R.id.end_level));
    }

    @Test
    public void wordsClearScoreAndCascade() throws Exception {
        start();
        // A and D stack in column 2, T and O in column 3, and G sits in column 4; placing C in
        // column 1 spells CAT on the bottom row. Once CAT clears, D and O fall beside G to spell
        // DOG, a cascade of two words.
        play('A', 2);
        play('D', 2);
        play('T', 3);
        play('O', 3);
        play('G', 4);
        assertEquals(0, game.scoreKeeper.getWordCount());
        play('C', 1);
        run(2);
        assertNull(game.grid[1][5]);
        assertNull(game.grid[2][5]);
        assertNull(game.grid[3][5]);
        assertNull(game.grid[4][5]);
        assertEquals(2, game.scoreKeeper.getWordCount());
        assertEquals(50, game.scoreKeeper.getScore());
        assertEquals(2, game.scoreKeeper.getLongestCascade());
    }

    @Test
    public void wildcardTakesTheBestLetter() throws Exception {
        // C, wildcard, T: the wildcard takes A to make CAT, and one word is added to the saved
        // 130.
        saved(5, 130, "C 1 5 0", "? 2 5 0", "T -1 -1 -2", "S -1 -1 -1");
        resumeSaved();
        Block wildcard = game.grid[2][5];
        assertTrue(wildcard.isWildcard);
        drag(activeBlock(), columnX(3), rowY(0));
        run(2);
        assertEquals('A', wildcard.letter);
        assertNull(game.grid[2][5]);
        assertEquals(1 + 130, game.scoreKeeper.getWordCount());
    }

    @Test
    public void heavyCrushesTheBottomBlock() throws Exception {
        // The heavy block lands on Q: X beneath it is crushed, Q falls to row 5 and the heavy
        // block rests above it.
        saved(3, 55, "X 2 5 0", "Q 2 4 0", "# -1 -1 -2", "S -1 -1 -1");
        resumeSaved();
        Block q = game.grid[2][4];
        Block heavy = activeBlock();
        drag(heavy, columnX(2), rowY(0));
        run(3);
        assertSame(q, game.grid[2][5]);
        assertSame(heavy, game.grid[2][4]);
    }

    @Test
    public void pickaxeBreaksTheBlockBeneath() throws Exception {
        // The pickaxe lands on Q and breaks it, and the pickaxe is gone as well, leaving X alone.
        saved(1, 0, "X 2 5 0", "Q 2 4 0", "/ -1 -1 -2", "S -1 -1 -1");
        resumeSaved();
        Block x = game.grid[2][5];
        drag(activeBlock(), columnX(2), rowY(0));
        run(3);
        assertSame(x, game.grid[2][5]);
        assertNull(game.grid[2][4]);
        assertNull(game.grid[2][3]);
    }

    @Test
    public void bombClearsItsDiagonals() throws Exception {
        // The bomb lands on Z in column 3, row 4; its diagonal neighbours in row 5 are X and J,
        // which go along with the bomb, while Q and Z stay.
        saved(4, 90, "Q 1 5 0", "X 2 5 0", "Z 3 5 0", "J 4 5 0", "* -1 -1 -2", "S -1 -1 -1");
        resumeSaved();
        Block q = game.grid[1][5];
        Block z = game.grid[3][5];
        drag(activeBlock(), columnX(3), rowY(0));
        run(3);
        assertSame(q, game.grid[1][5]);
        assertSame(z, game.grid[3][5]);
        assertNull(game.grid[2][5]);
        assertNull(game.grid[4][5]);
        assertNull(game.grid[3][4]);
    }

    @Test
    public void sliderStopsTimeSoTheBlockBeneathCanMove() throws Exception {
        saved(2, 25, "Q 2 5 0", "X 2 4 0", "= -1 -1 -2", "S -1 -1 -1");
        resumeSaved();
        Block x = game.grid[2][4];
        drag(activeBlock(), columnX(2), rowY(0));
        run(2);
        // Landing on X makes X pending and dims the screen, and the active block's position does
        // not change for a second while X waits to be moved.
        assertSame(x, game.pendingBlock);
        assertTrue(game.dimLayer.d_());
        Block active = game.activeBlock;
        float stopped = active.m();
        run(1);
        assertEquals(stopped, active.m(), 0.01f);
        drag(x, columnX(4), rowY(0));
        run(2);
        assertSame(x, game.grid[4][5]);
        assertNull(game.grid[2][4]);
        assertNull(game.pendingBlock);
        assertFalse(game.dimLayer.d_());
        // Once X is placed, the pending state and the dimming end and the active block moves
        // again.
        assertTrue(active.m() < stopped);
    }

    @Test
    public void levelsRaiseTheMultiplierAndSpeedUntilTheLastEndsTheGame() throws Exception {
        // 24 words are saved, so CAT is the word that passes level 1; level 2's duration is 23,
        // giving a velocity of -2 times 25/23.
        saved(1, 24, "C 1 5 0", "A 2 5 0", "T -1 -1 -2", "S -1 -1 -1");
        resumeSaved();
        Object background = game.backgroundScene;
        drag(activeBlock(), columnX(3), rowY(0));
        run(2);
        assertEquals(2, game.level);
        assertEquals(-2f * 25 / 23, game.velocity, 0.001f);
        assertNotSame(background, game.backgroundScene);
        assertEquals(5 * 2 * 5, game.scoreKeeper.getScore());
        // Ends this game before the next save is written; level 10 plus CAT would reach level 11,
        // which LevelChangeListener turns into the end of the game.
        controller.pause().stop().destroy();

        saved(10, 424, "C 1 5 0", "A 2 5 0", "T -1 -1 -2", "S -1 -1 -1");
        resumeSaved();
        drag(activeBlock(), columnX(3), rowY(0));
        run(2);
        assertTrue(game.gameOver);
    }

    @Test
    public void tipsShowOnceAndQueueWhileADialogIsUp() throws Exception {
        // Every bit is set except 4 and 8, so exactly two tips remain unseen.
        tipsSeen(~((1L << 4) | (1L << 8)));
        saved(1, 0, "E -1 -1 -2", "/ -1 -1 -1");
        resumeSaved();
        // Two tips fall due here, and the second waits until the first is dismissed; afterwards -1
        // shows that both remaining bits were set.
        drag(activeBlock(), game.holdXStart + 29, 91);
        run(0.5);
        assertTrue(text(R.id.msg_text).startsWith("Drop a Pickaxe"));
        click(R.id.msg_btn_resume);
        run(0.1);
        assertTrue(text(R.id.msg_text).startsWith("The Hold area"));
        click(R.id.msg_btn_resume);
        assertFalse(game.paused);
        long seen = RuntimeEnvironment.getApplication().getSharedPreferences("letter_drop", 0).getLong("tut_level", 0);
        assertEquals(-1L, seen);
    }

    @Test
    public void pauseStopsTheClockUntilResume() throws Exception {
        start();
        Block block = activeBlock();
        run(1);
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(0.1);
        assertTrue(game.paused);
        float x = block.m();
        long started = game.startTime;
        run(3);
        assertEquals(x, block.m(), 0.01f);
        click(R.id.pause_resume);
        assertFalse(game.paused);
        // Resuming moves startTime forward by the 3 s spent paused, within 100 ms, so paused time
        // is not counted.
        assertEquals(started + 3000, game.startTime, 100);
        run(1);
        assertTrue(block.m() < x);
        // A tap at 40, 40 in camera coordinates also opens the pause dialog.
        touch(MotionEvent.ACTION_DOWN, 40, 40);
        touch(MotionEvent.ACTION_UP, 40, 40);
        run(0.1);
        assertTrue(game.paused);
        click(R.id.pause_go_back);
        assertTrue(game.isFinishing());
    }

    @Test
    public void restartDropsTheSaveAndLeaves() throws Exception {
        start();
        activeBlock();
        // Plays for 3 s, long enough for pausing to keep a save, so the missing file after pause
        // shows that restart deleted it.
        run(3);
        game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        run(0.1);
        click(R.id.pause_restart_level);
        assertTrue(game.isFinishing());
        controller.pause();
        assertFalse(saveFile().exists());
    }

    @Test
    public void gameOverSavesTheScoreShowsItAndPlaysAgain() throws Exception {
        // Column 0 is full, so the next block leaving the conveyor has nowhere to go; C and A wait
        // for T to spell CAT first, for 25 points.
        saved(1, 0, "Q 0 0 0", "Z 0 1 0", "X 0 2 0", "J 0 3 0", "V 0 4 0", "K 0 5 0", "C 1 5 0", "A 2 5 0", "T -1 -1 -2", "S -1 -1 -1");
        resumeSaved();
        int ads = InterstitialAd.shown;
        drag(activeBlock(), columnX(3), rowY(0));
        run(2);
        Block last = activeBlock();
        run(8);
        assertTrue(game.gameOver);
        assertEquals("SCORE: 000,000,000,025", text(R.id.end_score));
        assertEquals("LONGEST CASCADE: 1", text(R.id.end_longest_cascade));
        assertTrue(text(R.id.end_time_elapsed).startsWith("TIME: 00:01:"));
        assertEquals("NEW PERSONAL BEST!", text(R.id.end_high_score_marker));
        assertEquals(25, UserScore.queryBestScore(game));
        // With no purchase recorded, game over shows exactly one interstitial.
        assertEquals(ads + 1, InterstitialAd.shown);
        assertTrue(p.a().events.contains("app_flow/game_complete/"));
        click(R.id.end_play_again);
        // Play again starts a new game on the same activity: score 0 and the trash column empty.
        run(3);
        assertFalse(game.gameOver);
        assertNotSame(last, game.activeBlock);
        assertEquals(0, game.scoreKeeper.getScore());
        assertNull(game.grid[0][5]);
    }

    @Test
    public void saveAndRestoreRebuildTheBoardPaused() throws Exception {
        start();
        StandardBlock block = play('W', 3);
        run(2);
        // Destroying after a few seconds of play writes the save; the next start restores it
        // paused, with the W back in column 3.
        controller.pause().stop().destroy();
        assertTrue(saveFile().exists());
        start();
        run(0.1);
        assertTrue(game.paused);
        click(R.id.pause_resume);
        run(0.2);
        assertEquals('W', game.grid[3][5].letter);
        assertNotNull(game.activeBlock);
    }

    @Test
    public void noSaveForShortOrFinishedGamesOrAnotherHoldCount() throws Exception {
        start();
        run(1);
        controller.pause();
        assertFalse(saveFile().exists());
        saved(1, 0, "E -1 -1 -2", "S -1 -1 -1");
        PurchasePreferences.setPurchased(true);
        start();
        // The save was made with 3 hold slots; once upgraded the game has 4, so it discards the
        // save and starts unpaused.
        assertFalse(saveFile().exists());
        assertFalse(game.paused);
        assertEquals(4, game.heldBlocks.length);
    }

    @Test
    public void upgradedSaveKeepsTheFourthSlotAndLevelSpeed() throws Exception {
        PurchasePreferences.setPurchased(true);
        saved(2, 30, "E -1 -1 -2", "S -1 -1 -1");
        JSONObject save = new JSONObject(new String(java.nio.file.Files.readAllBytes(saveFile().toPath())));
        save.put("holdCount", 4).put("velocity", -2f * 25 / 23);
        // Copies the next block's JSON through toString, so the original entry is neither shared
        // nor changed, then makes it an H in hold slot 4.
        save.getJSONArray("block_array").put(new JSONObject(save.getJSONArray("block_array").getJSONObject(1).toString()).put("letter", "H").put("position", 4));
        try (FileWriter writer = new FileWriter(saveFile())) {
            writer.write(save.toString());
        }
        resumeSaved();
        assertEquals('H', game.heldBlocks[3].letter);
        assertEquals(-2f * 25 / 23, game.velocity, 0.001f);
    }

    @Test
    public void analyticsFollowsTheGame() throws Exception {
        start();
        activeBlock();
        run(3);
        controller.pause().stop();
        start();
        // The first start records restore_game even with no save, then reset_game; pausing and
        // stopping after 3 s records save_game; the second start records restore_game again.
        assertEquals("[app_flow/restore_game/, app_flow/reset_game/, app_flow/save_game/, app_flow/restore_game/]", p.a().events.toString());
        assertEquals("[start GameActivity, stop GameActivity, start GameActivity]", p.a().activities.toString());
    }
}
