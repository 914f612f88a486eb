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
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sytetor.letters.blocks.Block;
import com.sytetor.letters.blocks.BlockType;
import com.sytetor.letters.blocks.StandardBlock;

import java.time.Duration;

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
    ActivityController<GameActivity> controller;
    GameActivity game;

    @Before
    public void setUp() throws Exception {
        Fresh.install();
        tipsSeen(-1L);
    }

    /** Marks the tutorial tips in the bits given as already shown. */
    static void tipsSeen(long bits) {
        RuntimeEnvironment.getApplication().getSharedPreferences("letter_drop", 0).edit().putLong("tut_level", bits).commit();
    }

    /** Taps Start on the title screen and opens the game it asks for. */
    GameActivity start() {
        TitleActivity title = Robolectric.buildActivity(TitleActivity.class).setup().get();
        title.findViewById(R.id.button_start).performClick();
        Intent intent = shadowOf(title).getNextStartedActivity();
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        game = controller.get();
        return game;
    }

    static void run(double seconds) {
        ShadowLooper.idleMainLooper((long) (seconds * 1000), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** A touch on the render view at a point of the 480x720 camera. */
    void touch(int action, float x, float y) {
        View view = game.findViewById(R.id.gl_surface_view);
        float sx = view.getWidth() == 0 ? 1 : view.getWidth() / 480f;
        float sy = view.getHeight() == 0 ? 1 : view.getHeight() / 720f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * sx, y * sy, 0));
    }

    /** Drags a block by its centre to the point given, as a finger moves, and lets go. */
    void drag(Block block, float x, float y) {
        float fromX = block.m() + 29;
        float fromY = block.o() + 29;
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        for (int step = 1; step <= 10; step++) {
            run(0.04);
            touch(MotionEvent.ACTION_MOVE, fromX + (x - fromX) * step / 10, fromY + (y - fromY) * step / 10);
        }
        touch(MotionEvent.ACTION_UP, x, y);
    }

    static float columnX(int column) {
        return column == 0 ? 50 : 100 + (column - 1) * 60 + 30;
    }

    static float rowY(int row) {
        return 225 + row * 59 + 29;
    }

    /** Runs the game until a block is falling or riding the conveyor. */
    Block activeBlock() {
        for (int i = 0; i < 100 && game.activeBlock == null; i++) {
            run(0.1);
        }
        assertNotNull(game.activeBlock);
        return game.activeBlock;
    }

    /** The next active block as a letter block: others are put out of the way in column 6. */
    StandardBlock letter(char letter) {
        Block block = activeBlock();
        while (block.getType() != BlockType.LETTER || block.isFrozen) {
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
        run(0.5);
        drag(block, columnX(column), rowY(0));
        run(1.5);
        return block;
    }

    Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void newGameBuildsTheBoardAndCarriesTheFirstBlock() {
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
        assertEquals(400f, game.nextBlock.m(), 1f);
        assertEquals(121f, game.nextBlock.o(), 1f);
    }

    @Test
    public void dragAndDropLandsInTheLowestFreeCell() {
        start();
        Block block = activeBlock();
        Block next = game.nextBlock;
        drag(block, columnX(3), rowY(1));
        run(1.5);
        assertSame(block, game.grid[3][5]);
        assertSame(next, game.activeBlock);
        assertNotSame(next, game.nextBlock);
        Block second = activeBlock();
        drag(second, columnX(3), rowY(0));
        run(1.5);
        assertSame(second, game.grid[3][4]);
        drag(second, columnX(3), rowY(4));
        run(1.5);
        assertSame(second, game.grid[3][4]);
        assertSame(block, game.grid[3][5]);
    }
}
