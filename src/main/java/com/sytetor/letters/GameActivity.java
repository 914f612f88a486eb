/*
 * Runs a block-dropping word game in a physics scene that has a staging column and a six-column
 * board. Blocks are dragged onto cells or into hold slots. Each block tracked in grid[col][row]
 * goes through placeBlock, and once it lands dispatchBlock applies its type's effect; letters
 * trigger clearing of the words WordFinder finds. Removals go through removeBlock, which shows a
 * pooled fire animation or a short particle burst. A gameId counter rises on every reset or
 * restore, so queued spawn and activate work from an earlier game is ignored. The game is written
 * to save.json on pause and read back when the scene is built.
 */
package com.sytetor.letters;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.sytetor.advertising.AdManager;
import com.sytetor.billing.PurchasePreferences;
import com.sytetor.letters.blocks.BombBlock;
import com.sytetor.letters.blocks.Block;
import com.sytetor.letters.blocks.BlockType;
import com.sytetor.letters.blocks.DragBlock;
import com.sytetor.letters.blocks.HeavyBlock;
import com.sytetor.letters.blocks.PickaxeBlock;
import com.sytetor.letters.blocks.SliderBlock;
import com.sytetor.letters.blocks.StandardBlock;
import com.sytetor.letters.blocks.TouchHandler;
import com.sytetor.letters.words.Direction;
import com.sytetor.letters.words.PlacedWord;
import com.sytetor.letters.words.WordDictionary;
import com.sytetor.letters.words.WordFinder;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.andengine.b.b.c.b;
import org.andengine.c.c_2;
import org.andengine.c.d_2;
import org.json.JSONArray;
import org.json.JSONObject;

public class GameActivity extends org.andengine.e.a.h implements org.andengine.c.d.c {
    /**
     * Indexed grid[col][row]. Column 0 is the staging column and columns 1 to 6 are the board. Row
     * 0 is the top row, since removeBlock puts row r at y r*59+195+29, and row 5 is the bottom
     * row, whose lower edge is y 579.
     */
    final Block[][] grid;
    /**
     * Entry c is the static body at column c's left edge: 0 is the outer wall at x 0, 1 sits at x
     * 80, and 2 to 6 are zero-width dividers at x 160 to 400. Entry 7 is the right wall at x 460.
     * dropBlock and removeBlock read these bodies' x positions to map between columns and pixels.
     */
    final Body[] wallBodies;
    /**
     * Six one-pixel sensor strips across the full 480 px width. e() puts entry 0 at y 562 and each
     * later entry 59 px higher.
     */
    final Body[] rowSensors;
    /**
     * Cell sprites per column. Unlike grid, the second index counts from the bottom: index 0 sits
     * at y 520 and index 5 at y 225.
     */
    final org.andengine.c.f.f[][] gridCells;
    /**
     * Column the drag is over, or -1 for none. dropBlock only places onto the board when this is
     * not -1, and it sets it back to -1 after a successful placement.
     */
    int dropColumn;
    /**
     * Idle fire sprites filled in e(). removeBlock takes from the front, and when the pool is
     * empty no fire is shown.
     */
    List freeSprites;
    int level;
    /**
     * Counts dispatchBlock calls; tutorial tips fire at 4 and 10.
     */
    private int placementCount;
    /**
     * Starts at -2, is reset to -2 by resetGame, and is saved and restored with the game.
     */
    float velocity;
    boolean paused;
    boolean gameOver;
    /**
     * When false, onPause skips exactly one save and then sets it back to true.
     */
    boolean saveOnPause;
    Block activeBlock;
    Block nextBlock;
    org.andengine.c.f.f draggedSprite;
    Block shiftingBlock;
    /**
     * Block under a slider that handleSlider woke above the dim layer. The next dropBlock clears
     * it.
     */
    Block pendingBlock;
    Body leftSensorBody;
    DragBlock dragController;
    LinkedList<String> messageQueue;
    Block lastBlock;
    /**
     * Sized holdCount in onCreate. Slot i pairs with holdSprites[i], and an empty slot is null.
     */
    Block[] heldBlocks;
    int holdCount;
    /**
     * x of the first hold slot, derived in onCreate from holdCount.
     */
    int holdXStart;
    int nextXStart;
    org.andengine.c.f.f[] holdSprites;
    /**
     * Play time frozen at the last pause, or 0 while running from startTime. saveGame prefers it
     * when positive.
     */
    long elapsedTime;
    long startTime;
    /**
     * Raised by resetGame and restoreGame. spawnNextBlock and activateNextBlock only act when the
     * id they were queued with still matches.
     */
    long gameId;
    c_2 dimLayer;
    org.andengine.c.d.e scene;
    LevelTitleScene statusPanel;
    org.andengine.c.d.a.c backgroundScene;
    org.andengine.d.a.a.e physicsWorld;
    ScoreHud scoreKeeper;
    b shakeEffect;
    final b bounceEffect;
    org.andengine.c.f.a_2 conveyor;
    Dialog pauseDialog;
    View.OnClickListener buttonListener;
    org.andengine.a.c.a_2 blockSound;
    org.andengine.a.c.a_2 heavySound;
    org.andengine.a.c.a_2 pickaxeSound;
    org.andengine.a.c.a_2 bombSound;
    org.andengine.a.c.a_2 wordSound;
    private Handler handler;
    private AdView adView;
    AdManager adManager;
    private org.andengine.opengl.c.a.a.a_2 backgroundAtlas;
    private org.andengine.opengl.c.c.f gridRegion;
    private org.andengine.opengl.c.c.f holdRegion;
    private org.andengine.opengl.c.c.f pauseRegion;
    private org.andengine.opengl.c.c.f conveyorRegion;
    private org.andengine.opengl.c.c.f fireRegion;
    private org.andengine.opengl.a.a_2 font;
    private ContactListener contactListener;
    private ComboScene wordPanel;
    private final LevelGate levelGate;
    private final org.andengine.c.f.b_2 fireAnimationListener;
    final d_2 layerComparator;
    private TouchHandler dragTouchHandler;

    /**
     * Allocates the fixed-size board arrays and the listener and callback objects, each of which
     * receives this activity. The hold arrays are left for onCreate because their size depends on
     * holdCount.
     */
    public GameActivity() {
        this.grid = new Block[7][6];
        this.wallBodies = new Body[8];
        this.rowSensors = new Body[6];
        this.gridCells = new org.andengine.c.f.f[7][6];
        this.dropColumn = -1;
        this.freeSprites = new ArrayList();
        this.level = 1;
        this.placementCount = 0;
        this.velocity = -2.0F;
        this.paused = false;
        this.gameOver = false;
        this.saveOnPause = true;
        this.messageQueue = new LinkedList<String>();
        this.buttonListener = new GameButtonListener(this);
        this.contactListener = new GameContactHandler(this);
        this.dragTouchHandler = new BlockTouchListener(this);
        // ClearWordsCallback is attached here; clearWords registers shakeEffect with the scene
        // after it removes words directly.
        this.shakeEffect = new b(0.7F, false, new ClearWordsCallback(this));
        this.layerComparator = new LayerComparator(this);
        this.bounceEffect = new b(2.0F, false, new NextBlockCallback(this));
        this.levelGate = new LevelChangeListener(this);
        this.fireAnimationListener = new FireAnimationListener(this);
    }

    @Override
    protected int a()
    {
        return R.layout.pcgame_content;
    }

    @Override
    protected int b()
    {
        return R.id.gl_surface_view;
    }

    /**
     * Fixes portrait orientation in a 480 by 720 space, the pixel space all positions in this
     * class use.
     */
    @Override
    public org.andengine.b.c.b c()
    {
        org.andengine.b.c.b options = new org.andengine.b.c.b(false, org.andengine.b.c.e.PORTRAIT_FIXED, new org.andengine.b.c.a.c(480.0F, 720.0F), new org.andengine.b.a.a_2(0.0F, 0.0F, 480.0F, 720.0F));
        options.d().a(true);
        options.d().b(true);
        return options;
    }

    @Override
    public void d()
    {
        // Textures come from gfx/. The UI atlas stacks the grid, hold and pause images at y 0, 100
        // and 200.
        org.andengine.opengl.c.a.a.b.a("gfx/");
        // Kept as a field so that loadBackground can reload it with each level's image.
        this.backgroundAtlas = new org.andengine.opengl.c.a.a.a_2(q(), 720, 1080, org.andengine.opengl.c.f.f);
        org.andengine.opengl.c.a.a.a_2 uiAtlas = new org.andengine.opengl.c.a.a.a_2(q(), 200, 300, org.andengine.opengl.c.f.f);
        this.gridRegion = org.andengine.opengl.c.a.a.b.a(uiAtlas, this, "board_grid_tiled.png", 0, 0, 2, 1);
        this.holdRegion = org.andengine.opengl.c.a.a.b.a(uiAtlas, this, "ui_hold_empty_tiled.png", 0, 100, 2, 1);
        this.pauseRegion = org.andengine.opengl.c.a.a.b.a(uiAtlas, this, "pause.png", 0, 200, 2, 1);
        uiAtlas.i();
        org.andengine.opengl.c.a.a.a_2 conveyorAtlas = new org.andengine.opengl.c.a.a.a_2(q(), 665, 500, org.andengine.opengl.c.f.f);
        this.conveyorRegion = org.andengine.opengl.c.a.a.b.a(conveyorAtlas, this, "conveyor.png", 0, 0, 1, 10);
        conveyorAtlas.i();
        org.andengine.opengl.c.a.a.a_2 fontAtlas = new org.andengine.opengl.c.a.a.a_2(q(), 256, 256, org.andengine.opengl.c.f.f);
        this.font = new org.andengine.opengl.a.a_2(r(), fontAtlas, Typeface.DEFAULT, 23.0F, true, AppConfig.accentColor);
        q().a(fontAtlas);
        r().a(this.font);
        StandardBlock.loadFont(q(), r(), p(), 59, this);
        org.andengine.a.c.b.a("sfx/");
        org.andengine.a.b.a.a("sfx/");
        // One IOException ends the try block at the failing file, leaving that sound and every
        // later one null. placeBlock and clearWords check each sound for null before playing it.
        try
        {
            this.blockSound = org.andengine.a.c.b.a(s(), getApplicationContext(), "block.mp3");
            this.heavySound = org.andengine.a.c.b.a(s(), getApplicationContext(), "heavy.mp3");
            this.pickaxeSound = org.andengine.a.c.b.a(s(), getApplicationContext(), "pickaxe.mp3");
            this.bombSound = org.andengine.a.c.b.a(s(), getApplicationContext(), "bomb.mp3");
            this.wordSound = org.andengine.a.c.b.a(s(), getApplicationContext(), "word.mp3");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        org.andengine.opengl.c.a.a.a_2 fireAtlas = new org.andengine.opengl.c.a.a.a_2(q(), 500, 100, org.andengine.opengl.c.f.f);
        this.fireRegion = org.andengine.opengl.c.a.a.b.a(fireAtlas, getApplicationContext(), "fx_fire_animation.png", 0, 0, 5, 1);
        q().a(fireAtlas);
    }

    @Override
    public org.andengine.c.d.e e()
    {
        this.scene = new GameScene(this);
        this.scene.a(this);
        // Gravity of 9.80665 points along positive y, so blocks fall toward the larger y values of
        // the lower rows.
        this.physicsWorld = new org.andengine.d.a.a.a(30, new Vector2(0.0F, 9.80665F), false, 3, 2);
        this.physicsWorld.a(this.contactListener);
        Block.loadResources(this.physicsWorld, q(), r(), p(), 59, this, new GameTouchHandler(this));
        FixtureDef ghostDef = org.andengine.d.a.a.d.a(0.0F, 0.0F, 0.0F);
        FixtureDef conveyorDef = org.andengine.d.a.a.d.a(0.0F, 0.5F, 0.0F);
        // The conveyor spans x 80 to 480 at y 195 to 225, directly above the board's top row,
        // which starts at y 225.
        this.conveyor = new org.andengine.c.f.a_2(80.0F, 195.0F, 400.0F, 30.0F, this.conveyorRegion, p());
        Body conveyorBody = org.andengine.d.a.a.d.a(this.physicsWorld, this.conveyor, BodyType.StaticBody, conveyorDef);
        // Tagged by string, like the "ground" body below, so this static body can be told apart
        // from other bodies.
        conveyorBody.setUserData("conveyor");
        this.scene.b((c_2) this.conveyor);
        this.physicsWorld.a(new org.andengine.d.a.a.b(this.conveyor, conveyorBody, true, true));
        org.andengine.c.c.a_2 rectangle = new org.andengine.c.c.a_2(0.0F, 0.0F, 20.0F, 579.0F, p());
        this.wallBodies[0] = org.andengine.d.a.a.d.a(this.physicsWorld, rectangle, BodyType.StaticBody, ghostDef);
        this.physicsWorld.a(new org.andengine.d.a.a.b(rectangle, this.wallBodies[0], true, true));
        // Wall 1 sits at x 80 to 100, left of board column 1, whose cells start at x 100. It is
        // 354 px tall, from y 225 down to the ground at 579.
        org.andengine.c.c.a_2 wall = new org.andengine.c.c.a_2(80.0F, 225.0F, 20.0F, 354.0F, p());
        this.wallBodies[1] = org.andengine.d.a.a.d.a(this.physicsWorld, wall, BodyType.StaticBody, ghostDef);
        this.physicsWorld.a(new org.andengine.d.a.a.b(wall, this.wallBodies[1], true, true));
        org.andengine.c.c.a_2 rightWall = new org.andengine.c.c.a_2(460.0F, 225.0F, 20.0F, 354.0F, p());
        this.wallBodies[7] = org.andengine.d.a.a.d.a(this.physicsWorld, rightWall, BodyType.StaticBody, ghostDef);
        this.physicsWorld.a(new org.andengine.d.a.a.b(rightWall, this.wallBodies[7], true, true));
        org.andengine.c.f.f cell;
        int i6;
        // column 0 is the staging column left of the board
        for (int i3 = 0; i3 < 6; i3++)
        {
            cell = new org.andengine.c.f.f(20.0F, 579 - (i3 + 1) * 59, 59.0F, 59.0F, this.gridRegion, p());
            cell.d(true);
            this.scene.b((c_2) cell);
            this.gridCells[0][i3] = cell;
        }
        // Dividers 2 to 6 stand at x 160, 220, 280, 340 and 400, the left edges of board columns 2
        // to 6, and have zero width.
        for (int i3 = 1; i3 < 6; i3++)
        {
            i6 = i3 * 60 + 100;
            wall = new org.andengine.c.c.a_2(i6, 225.0F, 0.0F, 354.0F, p());
            wall.d(true);
            this.wallBodies[(i3 + 1)] = org.andengine.d.a.a.d.a(this.physicsWorld, wall, BodyType.StaticBody, ghostDef);
            this.scene.b((c_2) wall);
            this.physicsWorld.a(new org.andengine.d.a.a.b(wall, this.wallBodies[(i3 + 1)], true, true));
        }
        // Board column i3+1 has cells at x i3*60+100, so the columns are 60 px apart while each
        // cell is 59 px wide.
        for (int i3 = 0; i3 < 6; i3++)
        {
            i6 = i3 * 60 + 100;
            for (int i4 = 0; i4 < 6; i4++)
            {
                cell = new org.andengine.c.f.f(i6, 579 - (i4 + 1) * 59, 59.0F, 59.0F, this.gridRegion, p());
                cell.d(true);
                this.scene.b((c_2) cell);
                this.gridCells[(i3 + 1)][i4] = cell;
            }
        }
        FixtureDef rowSensorDef = org.andengine.d.a.a.d.a(0.0F, 0.0F, 0.0F);
        // As Box2D sensors, these strips report contacts without pushing any body.
        rowSensorDef.isSensor = true;
        for (int i3 = 0; i3 < 6; i3++)
        {
            rectangle = new org.andengine.c.c.a_2(0.0F, 579 - i3 * 59 - 17, 480.0F, 1.0F, p());
            this.rowSensors[i3] = org.andengine.d.a.a.d.a(this.physicsWorld, rectangle, BodyType.StaticBody, rowSensorDef);
            this.physicsWorld.a(new org.andengine.d.a.a.b(rectangle, this.rowSensors[i3]));
        }
        // A separate sensor across the first 80 px at y 220, just above where the board starts.
        rectangle = new org.andengine.c.c.a_2(0.0F, 220.0F, 80.0F, 1.0F, p());
        this.leftSensorBody = org.andengine.d.a.a.d.a(this.physicsWorld, rectangle, BodyType.StaticBody, rowSensorDef);
        this.physicsWorld.a(new org.andengine.d.a.a.b(rectangle, this.leftSensorBody));
        // The ground starts at y 579, the lower edge of row 5.
        rectangle = new org.andengine.c.c.a_2(0.0F, 579.0F, 480.0F, 34.6F, p());
        Body groundBody = org.andengine.d.a.a.d.a(this.physicsWorld, rectangle, BodyType.StaticBody, ghostDef);
        groundBody.setUserData("ground");
        this.physicsWorld.a(new org.andengine.d.a.a.b(rectangle, groundBody, true, true));
        // Hold slots sit 65 px apart starting at holdXStart, at y 62. Each sprite gets its slot
        // index as an Integer, and dropBlock reads that back to choose the heldBlocks entry.
        for (int i3 = 0; i3 < this.holdCount; i3++)
        {
            i6 = i3 * 65 + this.holdXStart;
            org.andengine.c.f.f holdSprite = new org.andengine.c.f.f(i6, 62.0F, 59.0F, 59.0F, this.holdRegion, p());
            this.scene.b((c_2) holdSprite);
            holdSprite.a(Integer.valueOf(i3));
            this.holdSprites[i3] = holdSprite;
        }
        this.scene.a(this.physicsWorld);
        this.dragController = new DragBlock(59, q(), p(), getApplicationContext(), this.dragTouchHandler);
        this.scene.b((c_2) this.dragController);
        // Same retire and b(false) pair that the touch handler uses on touch up, so the drag
        // controller starts out in its idle state.
        this.dragController.retire(this.scene, true);
        this.dragController.b(false);
        this.scoreKeeper = new ScoreHud(this.o().e(), 587.0F, q(), r(), p(), this.levelGate);
        this.scene.b(this.scoreKeeper);
        MenuButton menuButton = new MenuButton(this, 10.0F, 10.0F, 59.0F, 59.0F, this.pauseRegion, p());
        this.scene.b((c_2) menuButton);
        this.scene.a((org.andengine.c.d.d) menuButton);
        this.statusPanel = new LevelTitleScene(i, i.e(), q(), r(), p());
        this.scene.b(statusPanel);
        this.wordPanel = new ComboScene(i, i.e(), q(), r(), p());
        this.scene.b(wordPanel);
        // HOLD: is placed relative to holdXStart and the slots' y of 62. NEXT: is placed relative
        // to x 400 and y 116, where spawnNextBlock puts the preview block.
        org.andengine.c.g.b_2 holdLabel = new org.andengine.c.g.b_2(0.0F, 0.0F, this.font, "HOLD:", p());
        holdLabel.a_(this.holdXStart - holdLabel.i() - 10.0F, 62.0F + (59.0F - holdLabel.a_()) / 2.0F);
        this.scene.b((c_2) holdLabel);
        org.andengine.c.g.b_2 nextLabel = new org.andengine.c.g.b_2(0.0F, 0.0F, this.font, "NEXT:", p());
        nextLabel.a_(400.0F + (60.0F - nextLabel.i()) / 2.0F, 116.0F - nextLabel.a_());
        this.scene.b((c_2) nextLabel);
        // Full-screen overlay at alpha 0.45, hidden at first. handleSlider shows it and dropBlock
        // hides it again.
        this.dimLayer = new org.andengine.c.c.a_2(0.0F, 0.0F, 480.0F, 720.0F, p());
        this.dimLayer.a(0.0F, 0.0F, 0.0F, 0.45F);
        this.dimLayer.b(false);
        this.scene.b(this.dimLayer);
        org.andengine.c.f.b.b spriteBuffer = new org.andengine.c.f.b.b(p(), 270, org.andengine.opengl.d.a_2.STATIC, true, org.andengine.c.f.a.a_2.a);
        // Nine pooled fire sprites, hidden until removeBlock uses one.
        for (int i3 = 0; i3 < 9; i3++)
        {
            FireSprite fireSprite = new FireSprite(this.fireRegion, spriteBuffer);
            fireSprite.b(false);
            this.freeSprites.add(fireSprite);
            this.scene.b((c_2) fireSprite);
        }
        // restoreGame returns false when there is no save, when the file is empty, when the hold
        // count differs or when parsing fails; in each case a fresh game starts.
        if (!restoreGame()) {
            resetGame();
        }
        return this.scene;
    }

    @Override
    public boolean a(org.andengine.c.d.e paramScene, org.andengine.input.a.a_2 paramTouchEvent)
    {
        // Returns true only while dragController.d_() is true, so when no drag is running the
        // event is left unhandled.
        boolean wasHandled = true;
        if (this.dragController.d_()) {
            if (paramTouchEvent.e() == MotionEvent.ACTION_UP)
            {
                // Touch up ends the drag: the controller is re-attached and hidden. Other
                // actions keep it centred under the finger.
                this.dragController.retire(this.scene, true);
                this.dragController.b(false);
            }
            else
            {
                this.dragController.a_(paramTouchEvent.b() - this.dragController.i() / 2.0F, paramTouchEvent.c() - this.dragController.a_() / 2.0F);
            }
        }
        else
        {
            wasHandled = false;
        }
        return wasHandled;
    }

    /**
     * Removes block with an effect. fire picks the pooled fire animation over a particle burst,
     * and deferred is passed on to removeFrom. Callers set clearCol and clearRow to the cell to clear. A
     * negative value means the block is off the grid, and its sprite centre is used instead.
     */
    void removeBlock(Block block, boolean fire, boolean deferred)
    {
        float x = 0.0F;
        float y = 0.0F;

        // Worked example: clearRow 2 gives y = 2*59 + 195 + 29 = 342. x adds 29 to the pixel
        // position of the left wall of clearCol, and 29 is about half of the 59 px cell.
        if (block.clearCol < 0 || block.clearRow < 0) {
            x = block.m() + block.i() / 2.0F;
            y = block.o() + block.a_() / 2.0F;
        } else {
            x = 29F + wallBodies[block.clearCol].getPosition().x * 32F;
            y = block.clearRow * 59 + 195 + 29;

            // The cell is cleared only if it still holds this block. clearWords nulls its cells
            // before removal, and a block may have moved since its clear coordinates were set.
            if (grid[block.clearCol][block.clearRow] != null && grid[block.clearCol][block.clearRow] == block) {
                grid[block.clearCol][block.clearRow] = null;
            }
        }

        if (fire) {
            if (freeSprites.size() > 0) {
                // Pooled sprites are reset, moved and shown before use. fireAnimationListener is
                // passed along with the 70L value.
                org.andengine.c.f.a_2 fireSprite = (org.andengine.c.f.a_2)freeSprites.remove(0);
                fireSprite.c(0);
                fireSprite.a_(x, y);
                fireSprite.b(true);
                fireSprite.a(70L, false, fireAnimationListener);
            }
        } else {
            org.andengine.c.b.a.c emitter = new org.andengine.c.b.a.c(x, y);
            SpriteFactory spritefactory = new SpriteFactory(this, x, y);
            // Each particle burst is built fresh at the clear point and allows at most 25
            // particles.
            org.andengine.c.b.b_2 particleSystem = new org.andengine.c.b.b_2(spritefactory, emitter, 500F, 500F, 25);
            particleSystem.a(new org.andengine.c.b.b.f(-200F, 200F, -90F, 200F));
            particleSystem.a(new org.andengine.c.b.b.d());
            particleSystem.a(new org.andengine.c.b.c.a(0.0F, 0.78000003F, 1.0F, 0.0F));
            particleSystem.a(new org.andengine.c.b.c.d(0.0F, 1.3F, 0.0F, 360F));
            scene.b(particleSystem);
            // The system is handed to ParticleSystemRemover through a TimedCallback of 1.3, the
            // same 1.3 span given to the last modifier.
            scene.a(new TimedCallback(1.3F, new ParticleSystemRemover(this, particleSystem)));
        }

        block.removeFrom(scene, deferred);
    }

    /**
     * Ends a drag at pixel point x, y for the drag controller's block. The block goes onto the
     * board when dropColumn is set, or into a hold slot when draggedSprite is set. Settling and
     * game-over checks follow.
     */
    void dropBlock(float x, float y)
    {
        Block block = this.dragController.activeBlock;

        // A drop after a slider closes the slider's pick: pendingBlock and shiftingBlock are
        // cleared and the dim layer is hidden.
        if (pendingBlock != null) {
            pendingBlock = null;
            shiftingBlock = null;
            dimLayer.b(false);
        }

        block.isDeferred = false;

        int fromStaging;
        // fromStaging is set when the block comes from the staging column or is the last block. A letter
        // coming from there never triggers settling.
        if (block.col != 0 && lastBlock != block) {
            fromStaging = 0;
        }
        else {
            fromStaging = 1;
        }

        // Blocks stacked above the block's old cell (smaller row indexes) lose their deferred
        // state, and their presence means a settle pass runs after the drop.
        boolean shouldSettle = false;
        if (block.row > 0) {
            for(int j = block.row - 1; j >= 0; j--) {
                if (grid[block.col][j] != null) {
                    grid[block.col][j].isDeferred = false;
                    shouldSettle = true;
                }
            }
        }

        if (fromStaging != 0 && block.getType() == BlockType.LETTER) {
            shouldSettle = false;
        }

        dragController.removeFromScene(scene);
        if (dropColumn != -1) {
            float columnX = gridCells[dropColumn][0].m();
            float targetY = -1F;
            // The cast applies before the division. For example, y 400 gives (int)175 / 59 = 2,
            // and any result above 5 is capped at the bottom row.
            int row = (int)(y - 225.0F) / 59;
            if (row > 5) {
                row = 5;
            }
            int column;
            // Scan the walls right to left. The first wall whose centre (meters times 32 gives
            // pixels) lies left of x fixes the column, so the staging column 0 is the fallback.
            for(column = wallBodies.length - 2; column >= 0; column--) {
                if (x >= wallBodies[column].getPosition().x * 32F) {
                    if (grid[column][row] != null) {
                        // rowTop starts at the bottom edge of that row. Each step up subtracts 59, so it
                        // holds the top edge of the row being tested.
                        int rowTop = 579 - (5 - row) * 59;

                        // search upwards for the first free cell in this column
                        for(; row >= 0; row--) {
                            rowTop -= 59;
                            if (grid[column][row] == null) {
                                targetY = rowTop;
                                break;
                            }
                        }

                        // If the column is full up to row 0, targetY stays -1 and the drop is ignored
                        // below.
                        break;
                    }
                    // The cell is free. When the cell below it is taken and its o() is less than
                    // the controller's o() plus a_(), targetY is set 59 above the lower block so
                    // the new block stacks on it. Otherwise the controller's own o() is kept and
                    // the block falls from there.
                    if (row < 5 && grid[column][row + 1] != null && grid[column][row + 1].o() < dragController.o() + dragController.a_())
                    {
                        // Worked example for the upward search above: with row 5 full and row 4
                        // free, rowTop goes 579, then 520 while row 5 is tested, then 461, which
                        // is row 4's top and becomes targetY.
                        targetY = grid[column][row + 1].o() - 59.0F;
                    } else {
                        targetY = dragController.o();
                    }
                    break;
                }
            }

            // Every cell of the target column gets c(0), whether or not the drop succeeds.
            for(int r = 0; r < 6; r++) {
                gridCells[dropColumn][r].c(0);
            }

            // Dropping a block back onto its own cell, or a failed search that leaves targetY at
            // -1, changes nothing here.
            if (targetY >= 0.0F && (row != block.row || column != block.col)) {
                // Body positions are in pixels divided by 32. The transform puts the block's
                // centre on the column's cell x and on targetY.
                block.getBody().setTransform((columnX + block.i() / 2.0F) / 32.0F, (targetY + block.a_() / 2.0F) / 32.0F, 0.0F);
                block.getBody().setLinearVelocity(0.0F, 0.0F);
                block.getBody().setActive(true);

                if (block.row >= 0 && block.col >= 0 && grid[block.col][block.row] == block) {
                    grid[block.col][block.row] = null;
                }

                block.row = row;
                block.col = column;
                block.hasDropped = false;
                Tracker.track("setting mColumns[" + column + "][" + row + "] to " + block);
                placeBlock(block, row, column);
                dropColumn = -1;

                // placeBlock runs first. If it landed the block and ended the turn, it has already
                // replaced activeBlock, so this test fails and the next block is not activated
                // twice.
                if (activeBlock != null && block == activeBlock) {
                    activeBlock = null;
                    activateNextBlock(gameId);
                    spawnNextBlockOnSchedule(true, gameId);
                }
            }
        } else if (draggedSprite != null) {
            if (block.row >= 0 && block.col >= 0 && grid[block.col][block.row] == block) {
                grid[block.col][block.row] = null;
            }

            // A held block is parked on its slot sprite with an inactive body and row and col of
            // -1, which keeps it off the grid until it is dragged out again.
            float slotX = draggedSprite.m();
            float slotY = draggedSprite.o();
            block.getBody().setTransform((slotX + block.i() / 2.0F) / 32.0F, (slotY + block.a_() / 2.0F) / 32.0F, 0.0F);
            block.getBody().setActive(false);
            block.row = -1;
            block.col = -1;
            block.hasDropped = false;
            draggedSprite.c(0);
            heldBlocks[(Integer) draggedSprite.B()] = block;
            draggedSprite = null;
            if (activeBlock != null && block == activeBlock) {
                activeBlock = null;
                activateNextBlock(gameId);
                spawnNextBlockOnSchedule(true, gameId);
            }
            TutorialManager.showTip(4, 100);
        }

        // hasDropped is only true here if placeBlock landed the block during this call; a hold
        // drop sets it to false.
        if (block.hasDropped) {
            block.retire(scene, true);
        }

        int k;
        // The settle pass dispatches the dropped block with deferred removal.
        if (shouldSettle) {
            dispatchBlock(block, true);
        } else if (fromStaging != 0 && lastBlock != null && (block.col == 0 || block.col < 0 && lastBlock == block)) {
            int stagingFull = 1;
            for(k = 0; k < 6; k++) {
                if (grid[0][k] == null) {
                    stagingFull = 0;
                    break;
                }
            }
            if (stagingFull != 0) {
                for (Block held : heldBlocks) {
                    if (held == block) {
                        stagingFull = 0;
                    }
                }
            }
            if (stagingFull != 0) {
                onGameComplete();
            }
        }
    }

    /**
     * Records block at row i, column j. The block has landed only when rows i+1 to 5 below it are
     * all filled. A landed block is dispatched and plays its sound, and the stack above it gets
     * its first dispatch. Then the game either ends on a full board or moves to the next block
     * when the active block landed.
     */
    void placeBlock(Block block, int i, int j) {
        boolean endsTurn = block == activeBlock;
        boolean landed = true;
        boolean boardFull = false;
        // An empty cell below means the block is still falling, so nothing fires and the turn does
        // not end. A deferred block anywhere below makes this block deferred as well.
        for(int k = i + 1; k < 6; k++) {
            Block below = grid[j][k];
            if (below == null) {
                endsTurn = false;
                landed = false;
                break;
            }
            if (below.isDeferred) {
                block.isDeferred = true;
            }
        }
        // Only the block's old cell in this same column is cleared; dropBlock clears cells in
        // other columns itself.
        if (block.row >= 0 && block.row != i && grid[j][block.row] == block) {
            grid[j][block.row] = null;
        }
        grid[j][i] = block;
        block.row = i;
        block.col = j;
        if (landed) {
            block.hasDropped = true;
            if (j == 0) {
                TutorialManager.showTip(2, 0);
            }
            // Letters in the staging column are not dispatched, so words are never cleared from
            // there.
            if (!block.isDeferred && (j > 0 || block.getType() != BlockType.LETTER)) {
                dispatchBlock(block, true);
            }
            if (block != dragController.activeBlock) {
                block.retire(scene, true);
            }
            // Walks up the unbroken stack above the block. Blocks landing for the first time are
            // marked and, unless they are letters, dispatched. An already-landed heavy block is
            // dispatched again each time the stack below it settles.
            for(int l = i - 1; l >= 0 && (grid[j][l] != null); l--) {
                if (!grid[j][l].hasDropped) {
                    grid[j][l].hasDropped = true;
                    if (grid[j][l].getType() != BlockType.LETTER) {
                        dispatchBlock(grid[j][l], true);
                    }
                } else if (grid[j][l].getType() == BlockType.HEAVY) {
                    dispatchBlock(grid[j][l], true);
                }
            }
            // The board is full only when every cell in columns 1 to 6 is taken; the inner break
            // only ends the scan of one row.
            boardFull = true;
            for(int w = 0; w < 6; w++) {
                for(int iw = 1; iw < 7; iw++) {
                    if (grid[iw][w] == null) {
                        boardFull = false;
                        break;
                    }
                }
            }
            switch(block.getType()) {
                case LETTER:
                    if (blockSound != null) {
                        blockSound.d();
                    }
                    break;
                case HEAVY:
                    if (heavySound != null) {
                        heavySound.d();
                    }
                    break;
                case PICKAXE:
                    if (pickaxeSound != null) {
                        pickaxeSound.d();
                    }
                    break;
                // A bomb has no break, so it plays both the bomb sound and the block sound.
                case BOMB:
                    if (bombSound != null) {
                        bombSound.d();
                    }
                    // bombs also play the block sound
                case SLIDER:
                    if (blockSound != null) {
                        blockSound.d();
                    }
                    break;
            }
        }
        // A full board ends the game even when the landed block was the active one, so no next
        // block is spawned.
        if (boardFull) {
            onGameComplete();
        } else if (endsTurn) {
            activateNextBlock(gameId);
            spawnNextBlockOnSchedule(true, gameId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean consumed;
        // Menu and back are always consumed, so back never falls through to the default handling.
        // It only pauses the game, and only when the game is not already paused.
        if ((keyCode == KeyEvent.KEYCODE_MENU) || (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!paused) {
                pauseGame();
            }
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    /**
     * dispatch is passed unchanged to the type handlers. When true, removals are deferred: scene
     * tasks for bombs and words, and removeFrom's deferred flag for the other types.
     */
    private void dispatchBlock(Block block, boolean dispatch)
    {
        this.placementCount++;
        if (this.placementCount == 4) {
            TutorialManager.showTip(1, 0);
        } else if (this.placementCount == 10) {
            TutorialManager.showTip(3, 0);
        }

        switch(block.getType()) {
            case LETTER:
                clearWords(dispatch);
                break;
            case HEAVY:
                handleHeavyBlock(block, dispatch);
                break;
            case PICKAXE:
                handlePickaxe(block, dispatch);
                break;
            case BOMB:
                handleBomb(block, dispatch);
                break;
            case SLIDER:
                handleSlider(block, dispatch);
                break;
        }
    }

    private void handleHeavyBlock(Block block, boolean dispatch) {
        // When the heavy block is already in row 5, bottomBlock is the heavy block itself and it
        // is removed. Otherwise the bottom block of its column is removed only if
        // HeavyBlock.advanceRow returns true.
        if (block.row == 5 || ((HeavyBlock)block).advanceRow()) {
            Block bottomBlock = grid[block.col][5];
            if (bottomBlock != null) {
                bottomBlock.clearCol = bottomBlock.col;
                bottomBlock.clearRow = bottomBlock.row;
                removeBlock(bottomBlock, false, dispatch);
            }
            TutorialManager.showTip(7, 0);
        }
    }

    private void handlePickaxe(Block block, boolean dispatch) {
        // The block below is broken only on the board, not in staging column 0, and not from row
        // 5. The pickaxe is always removed.
        if (block.col > 0 && block.row < 5) {
            Block blockBelow = grid[block.col][block.row + 1];
            if (blockBelow != null) {
                blockBelow.clearCol = blockBelow.col;
                blockBelow.clearRow = blockBelow.row;
                removeBlock(blockBelow, false, dispatch);
            }
        }
        block.clearCol = block.col;
        block.clearRow = block.row;
        removeBlock(block, false, dispatch);
    }

    private void handleBomb(Block block, boolean dispatch) {
        // Deferred dispatch queues ClearDiagonalsTask on the scene, and direct dispatch clears at
        // once. Either way clearDiagonals does the work.
        if (dispatch) {
            scene.a(new ClearDiagonalsTask(this, block));
        } else {
            clearDiagonals(block);
        }
    }

    /**
     * Removes, with fire, every block on the four diagonals through the bomb, stopping at the
     * board edges (columns 1 to 6, rows 0 to 5), and then removes the bomb itself.
     */
    void clearDiagonals(Block block) {
        if (block.col > 0 && block.row < 6) {
            scene.a(layerComparator);
            // Worked example for a bomb at column 3, row 2. The rays reach (2,1) and (1,0)
            // up-left; (2,3) and (1,4) down-left; (4,1) and (5,0) up-right; (4,3), (5,4) and (6,5)
            // down-right.
            int r = block.row - 1;
            for(int w = block.col - 1; r >= 0 && w >= 1; r--,w--) {
                if (grid[w][r] != null) {
                    grid[w][r].clearCol = w;
                    grid[w][r].clearRow = r;
                    removeBlock(grid[w][r], true, false);
                }
            }
            int w = block.col - 1;
            for(r = block.row + 1; r < 6 && w >= 1; r++,w--) {
                if (grid[w][r] != null) {
                    grid[w][r].clearCol = w;
                    grid[w][r].clearRow = r;
                    removeBlock(grid[w][r], true, false);
                }
            }
            int is = block.col + 1;
            for(r = block.row - 1; r >= 0 && is < 7; r--,is++) {
                if (grid[is][r] != null) {
                    grid[is][r].clearCol = is;
                    grid[is][r].clearRow = r;
                    removeBlock(grid[is][r], true, false);
                }
            }
            is = block.col + 1;
            for(r = block.row + 1; r < 6 && is < 7; r++,is++) {
                if (grid[is][r] != null) {
                    grid[is][r].clearCol = is;
                    grid[is][r].clearRow = r;
                    removeBlock(grid[is][r], true, false);
                }
            }
        }
        block.clearCol = block.col;
        block.clearRow = block.row;
        removeBlock(block, true, false);
    }

    /**
     * The slider itself is always removed. When a block lies beneath it on the board, that block
     * is lifted above the dim layer, marked as not landed, and held in pendingBlock until the next
     * dropBlock.
     */
    private void handleSlider(Block block, boolean dispatch) {
        shiftingBlock = block;

        if (block.col > 0 && block.row < 5) {
            Block blockBelow = grid[block.col][block.row + 1];
            // The block beneath is woken above the dim layer as pendingBlock. The next
            // dropBlock clears pendingBlock and shiftingBlock and hides the dim layer again.
            if (blockBelow != null) {
                dimLayer.b(true);
                blockBelow.wake(scene);
                blockBelow.hasDropped = false;
                pendingBlock = blockBelow;
                scene.a(layerComparator);
            }
        }
        block.clearCol = block.col;
        block.clearRow = block.row;
        removeBlock(block, false, dispatch);
    }

    void clearWords(boolean dispatch) {
        // Each PlacedWord gives a start cell, a direction and the word's length. ACROSS covers
        // increasing columns in one row and DOWN covers increasing rows in one column.
        List words = WordFinder.findWords(grid);
        if (words.size() > 0) {
            if (wordSound != null) {
                wordSound.d();
            }
            ArrayList removedBlocks = new ArrayList();
            Block block;
            // Each cell is nulled as soon as its block is collected. A letter shared by an across
            // word and a down word is therefore collected once, because the second word finds the
            // cell empty.
            for(Iterator iterator = words.iterator(); iterator.hasNext(); ) {
                PlacedWord word = (PlacedWord)iterator.next();
                if (word.direction == Direction.ACROSS) {
                    for(int i = word.column; i < word.column + word.word.length(); i++) {
                        block = grid[i][word.row];
                        if (block != null) {
                            block.clearCol = i;
                            block.clearRow = word.row;
                            removedBlocks.add(block);
                            grid[i][word.row] = null;
                        }
                    }
                } else if (word.direction == Direction.DOWN) {
                    for(int i = word.row; i < word.row + word.word.length(); i++) {
                        block = grid[word.column][i];
                        if (block != null) {
                            block.clearCol = word.column;
                            block.clearRow = i;
                            removedBlocks.add(block);
                            grid[word.column][i] = null;
                        }
                    }
                }
            }

            // Words are scored and shown even after game over; only the removal below is skipped
            // then.
            List scoredWords = scoreKeeper.scoreWords(words);
            wordPanel.showCombo(scoredWords);
            if (!gameOver) {
                // Deferred dispatch hands the whole list to RemoveBlocksTask. Otherwise each block
                // is removed now with a particle burst, and shakeEffect is registered.
                if (dispatch) {
                    scene.a(new RemoveBlocksTask(this, removedBlocks));
                } else {
                    for(Iterator iterator = removedBlocks.iterator(); iterator.hasNext(); ) {
                        block = (Block)iterator.next();
                        removeBlock(block, false, false);
                    }
                    scene.a(shakeEffect);
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WordDictionary.load(getApplicationContext());
        // Two store types turn the extra features off and their full variants turn them on; every
        // other store reads the purchase state.
        boolean IAP_ENABLED;
        if (AppConfig.store == StoreType.AMAZON || AppConfig.store == StoreType.NOOK) {
            IAP_ENABLED = false;
        }
        else if (AppConfig.store == StoreType.AMAZON_FULL || AppConfig.store == StoreType.NOOK_FULL) {
            IAP_ENABLED = true;
        }
        else {
            IAP_ENABLED = PurchasePreferences.isPurchased();
        }

        // Worked example: 3 slots give holdXStart (400-180+10)/2+80-23 = 172 and nextXStart
        // 172+180+10 = 362. Four slots give 142 and 392. e() reads holdCount and holdSprites, so
        // both must be set before the scene is built.
        holdCount = IAP_ENABLED ? 4 : 3;
        holdXStart = (400 - holdCount * 60 + 10) / 2 + 80 - 23;
        nextXStart = holdXStart + holdCount * 60 + 10;
        heldBlocks = new Block[holdCount];
        holdSprites = new org.andengine.c.f.f[holdCount];
        handler = new Handler();
        adView = (AdView) findViewById(R.id.aa_view);
        adManager = new AdManager(this, IAP_ENABLED);
        // With the extra features on, the ad view is removed from the layout.
        if (IAP_ENABLED) {
            adView.setVisibility(View.GONE);
        }

        TutorialManager.setup(getSharedPreferences("letter_drop", MODE_PRIVATE), this);
    }

    @Override
    public void onPause()
    {
        // A finished game deletes its save instead of writing one, so the next launch starts
        // fresh.
        if (!gameOver) {
            if (saveOnPause) {
                saveGame();
            }
        } else {
            deleteSave();
        }
        saveOnPause = true;
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        com.google.a.a.a.p.a().a(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        com.google.a.a.a.p.a().b(this);
    }

    /**
     * Formats milliseconds as hours, minutes and seconds, each at least two digits. For example,
     * 3,725,000 gives 01:02:05, and hours above 99 print in full.
     */
    public static String formatTime(long time)
    {
        DecimalFormat format = new DecimalFormat("00");
        return format.format(time / 3600000L) + ":" + format.format(time % 3600000L / 60000L) + ":" + format.format(time % 60000L / 1000L);
    }

    private void saveGame()
    {
        com.google.a.a.a.p.b().a("app_flow", "save_game", "", null);
        // Sessions shorter than 2100 ms since startTime delete any save instead of writing one.
        if (System.currentTimeMillis() - startTime < 2100L) {
            deleteSave();
            return;
        }
        BufferedWriter writer = null;
        File filesDir = getFilesDir();
        String path = null;
        // When getFilesDir returns null, path stays null, the FileWriter constructor throws, and
        // the catch below prints the error without writing anything.
        if (filesDir != null)
            path = filesDir.getAbsolutePath() + "/save.json";
        try
        {
            JSONObject json = new JSONObject();
            json.put("holdCount", holdCount);
            json.put("longestCascade", scoreKeeper.getLongestCascade());
            json.put("score", scoreKeeper.getScore());
            json.put("pbProgress", scoreKeeper.getProgressPercent());
            json.put("wordsFound", scoreKeeper.getWordCount());
            json.put("level", level);
            // A positive elapsedTime is the value frozen by pauseGame; otherwise the time is
            // measured live from startTime.
            if (elapsedTime > 0L) {
                json.put("time", elapsedTime);
            } else {
                json.put("time", System.currentTimeMillis() - startTime);
            }
            json.put("velocity", velocity);
            JSONArray blockArray = new JSONArray();
            // Gathers the live blocks of all five types from their own registries. Each block is
            // tagged so restore can rebuild the active, next and held roles.
            ArrayList<Block> blocks = new ArrayList<Block>();
            blocks.addAll(HeavyBlock.getActive());
            blocks.addAll(PickaxeBlock.getActiveItems());
            blocks.addAll(StandardBlock.getActiveBlocks());
            blocks.addAll(BombBlock.getActive());
            blocks.addAll(SliderBlock.getActiveItems());
            for (Block block : blocks) {
                // -2 active, -1 next, 1..n hold slot, 0 anywhere else
                int markType;
                // activeBlock is checked first because it can equal nextBlock between
                // activateNextBlock and the next spawn.
                if (block == activeBlock) {
                    markType = -2;
                } else if (block == nextBlock) {
                    markType = -1;
                } else {
                    markType = 0;
                    for (int slot = 0; slot < heldBlocks.length; slot++) {
                        if (heldBlocks[slot] == block) {
                            markType = slot + 1;
                            break;
                        }
                    }
                }
                blockArray.put(block.toJson(markType));
            }
            json.put("block_array", blockArray);
            // The whole JSON is built before the file is opened, so a failure while building
            // leaves the previous save untouched.
            writer = new BufferedWriter(new FileWriter(path));
            writer.write(json.toString());
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            try
            {
                if (writer != null) {
                    writer.close();
                }
            } catch(Exception ex) {
            }
        }
    }

    final void deleteSave()
    {
        File filesDir = getFilesDir();
        if (filesDir != null) {
            File file = new File(filesDir.getAbsolutePath() + "/save.json");
            if (file.exists())
                file.delete();
        }
    }

    private boolean restoreGame()
    {
        com.google.a.a.a.p.b().a("app_flow", "restore_game", "", null);
        File file = null;
        File filesDir = getFilesDir();
        if (filesDir != null)
            file = new File(filesDir.getAbsolutePath() + "/save.json");

        if ((file != null) && (file.exists())) {
            BufferedReader reader = null;
            String saveString = null;
            try {
                String currString;
                reader = new BufferedReader(new FileReader(file));
                // Lines are joined without separators; saveGame writes the JSON as a single line.
                while ((currString = reader.readLine()) != null) {
                    if (saveString == null) {
                        saveString = currString;
                    }
                    else {
                        saveString += currString;
                    }
                }

                // An empty file leaves saveString null, and the method returns false without
                // deleting the file.
                if (saveString != null) {
                    gameOver = false;
                    // Raising gameId makes queued work tagged with the previous id a no-op.
                    gameId += 1L;
                    dragController.activeBlock = null;
                    nextBlock = null;
                    JSONObject saveFile = new JSONObject(saveString);
                    // A save from a different hold count, for example 3 slots saved before buying
                    // and 4 now, is deleted rather than loaded. Saves without the key count as 3.
                    int saveHoldCount = saveFile.optInt("holdCount", 3);
                    if (saveHoldCount != holdCount) {
                        deleteSave();
                        return false;
                    }

                    level = saveFile.getInt("level");
                    elapsedTime = saveFile.getLong("time");
                    // Back-dates startTime by the saved play time so later time readings continue
                    // from it.
                    startTime = System.currentTimeMillis() - elapsedTime;
                    velocity = (float)saveFile.getDouble("velocity");
                    scoreKeeper.restore(saveFile.getInt("longestCascade"), saveFile.getInt("wordsFound"), level, saveFile.getLong("score"), (float)saveFile.getDouble("pbProgress"));
                    scoreKeeper.setMultiplier(level);
                    // Clears all 7 columns, since the outer loop runs over grid.length despite the
                    // names.
                    for (int row = 0; row < grid.length; row++) {
                        for (int column = 0; column < grid[0].length; column++) {
                            grid[row][column] = null;
                        }
                    }
                    for (int i1 = 0; i1 < holdCount; i1++) {
                        heldBlocks[i1] = null;
                    }

                    // Blocks are rebuilt by RestoreStateTask on the scene, not here; only the
                    // arrays they go into are cleared now.
                    JSONArray blockArray = new JSONArray(saveFile.getString("block_array"));
                    scene.a(new RestoreStateTask(this, blockArray));
                    // A restored game always opens paused.
                    pauseGame();
                    loadBackground(level);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                deleteSave();
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                }
                catch (Exception ex) {
                }
            }
        }

        return false;
    }

    void loadBackground(int level)
    {
        if (backgroundAtlas != null) {
            backgroundAtlas.l();
        }

        // Loads background<level>.png into the same atlas; level 2 loads background2.png. The
        // atlas from d() must exist before this is called.
        org.andengine.opengl.c.c.d background = org.andengine.opengl.c.a.a.b.a(backgroundAtlas, getAssets(),
                "background" + level + ".png", 0, 0);
        backgroundAtlas.i();
        backgroundScene = new org.andengine.c.d.a.d(new org.andengine.c.f.e(0.0F, 0.0F, 480.0F, 720.0F, background, p()));
        scene.a(backgroundScene);
    }

    final void resetGame()
    {
        loadBackground(1);
        com.google.a.a.a.p.b().a("app_flow", "reset_game", "", null);
        gameOver = false;
        paused = false;

        // Resetting from the open pause dialog keeps the screen on, closes the dialog and drops
        // the old save.
        if (pauseDialog != null && pauseDialog.isShowing()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            pauseDialog.dismiss();
            deleteSave();
        }

        elapsedTime = 0;
        startTime = System.currentTimeMillis();
        // The new gameId makes spawn and activate tasks from the previous game ignored.
        gameId += 1;
        dragController.activeBlock = null;
        nextBlock = null;
        level = 1;
        velocity = -2F;

        for (int i = 0; i < grid.length; i++) {
            for (int j = 0; j < grid[0].length; j++) {
                grid[i][j] = null;
            }
        }
        for (int i1 = 0; i1 < holdCount; i1++) {
            heldBlocks[i1] = null;
        }

        // The board sprites are cleared by ResetGameTask on the scene, after the arrays here have
        // been emptied.
        scene.a(new ResetGameTask(this));
        TutorialManager.showTip(0, 200);
    }

    final void onGameComplete()
    {
        com.google.a.a.a.p.b().a("app_flow", "game_complete", "", null);
        gameOver = true;
        paused = true;
        // Records the final score, word count and level under the name "username".
        new UserScore(null, "username", scoreKeeper.getScore(), scoreKeeper.getWordCount(), level).save(getApplicationContext());
        // The dialog is posted through the handler created in onCreate, so it runs on that
        // handler's thread.
        handler.post(new GameOverDialog(this));
    }

    public void pauseGame()
    {
        paused = true;
        // Freezes play time at the moment of pausing; saveGame reads this value.
        elapsedTime = System.currentTimeMillis() - startTime;
        handler.post(new PauseDialog(this));
    }

    public void showMessage(String message, int i)
    {
        handler.post(new MessageDialog(this, message));
        // A positive i posts PauseGameTask after i milliseconds. Zero or less pauses at once
        // without posting the pause dialog.
        if (i > 0) {
            handler.postDelayed(new PauseGameTask(this), i);
        } else {
            paused = true;
            elapsedTime = System.currentTimeMillis() - startTime;
        }
    }

    /**
     * delaySpawn queues SpawnBlockTask on the scene; otherwise the next block is spawned at once.
     * Either way gameId guards the spawn.
     */
    void spawnNextBlockOnSchedule(boolean delaySpawn, long gameId) {
        if (delaySpawn) {
            scene.a(new SpawnBlockTask(this, gameId));
        } else {
            spawnNextBlock(gameId);
        }
    }

    final void spawnNextBlock(long id) {
        if (gameId == id) {
            // The level decides what randomBlock returns. The new block is parked with an inactive
            // body at x 400, y 121, just below the NEXT: label.
            Block newBlock = Block.randomBlock(level);
            newBlock.retire(scene, false);
            Body body = newBlock.getBody();
            body.setTransform((400.0F + newBlock.i() / 2F) / 32.0F, (121.0F + newBlock.a_() / 2F) / 32.0F, 0.0F);
            // Scene and physics attachment happen only when j() is false, so a block that j()
            // reports as already attached is not added twice.
            if (!newBlock.j()) {
                scene.b((c_2) newBlock);
                physicsWorld.a(new org.andengine.d.a.a.b(newBlock, body, true, true));
            }

            body.setActive(false);
            // layerComparator is registered only when a previous preview block exists.
            if (nextBlock != null) {
                scene.a(layerComparator);
            }
            nextBlock = newBlock;
        }
    }

    final void activateNextBlock(long l) {
        // Does nothing for a stale id or when no preview block exists. nextBlock is not cleared
        // here, and the next spawnNextBlock replaces it.
        if (gameId == l && nextBlock != null) {
            nextBlock.wake(scene);
            // Registered with the scene the same way e() registers the menu button, then made the
            // active block with a live body.
            scene.a((org.andengine.c.d.d) nextBlock);
            activeBlock = nextBlock;
            activeBlock.getBody().setActive(true);
            switch(activeBlock.getType()) {
                case LETTER:
                    if (activeBlock.isWildcard) {
                        TutorialManager.showTip(11, 100); // WILDCARD
                    }
                    break;
                case HEAVY:
                    TutorialManager.showTip(6, 100); // HEAVY
                    break;
                case PICKAXE:
                    TutorialManager.showTip(8, 100); // PICK
                    break;
                case BOMB:
                    TutorialManager.showTip(10, 100); // BOMB
                    break;
                case SLIDER:
                    TutorialManager.showTip(9, 100); // SLIDER
                    break;
            }
        }
    }
}
