/*
 * Pools fifty letter blocks, each with an inactive physics body and a centred letter label, built
 * once by initBlocks. loadFont must run first, because the labels need the shared letterFont it
 * creates. obtain hands out the first idle block, wakes its body and gives it either the requested
 * letter or '?' as the wildcard. The static wildcardUsed flag allows only one wildcard among the
 * active blocks. Touches on awake blocks are passed to the listener and highlight changes recolour
 * the label. detachFromScene and releaseAll send blocks back through resetToPool to the idle list.
 */
package com.sytetor.letters.blocks;

import android.content.Context;
import android.graphics.Typeface;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.g.b_2;
import org.andengine.opengl.a.a_2;

public class StandardBlock extends Block {
	
	protected static a_2 letterFont;
	
	// tiled texture shared by all letter blocks
	private static org.andengine.opengl.c.c.f blockTextureRegion;
	/**
	 * At most one active block holds the wildcard. obtain sets this, and it is cleared when the
	 * wildcard block is detached or on releaseAll.
	 */
	private static boolean wildcardUsed = false;
	
	private static ArrayList activeBlocks = new ArrayList(50);
	private static ArrayList idleBlocks = new ArrayList(50);
	
	protected b_2 letterSprite;
	
	protected StandardBlock(int blockSize, org.andengine.opengl.c.c.f textureRegion, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(blockSize, textureRegion, vertexBufferObjectManager);
	}
	
	protected StandardBlock(int blockSize, org.andengine.c.f.b.d vertexBufferObjectManager) {
		super(blockSize, blockTextureRegion, vertexBufferObjectManager);
	}
	
	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Sleeping blocks return false at once, so the listener only sees touches on blocks that
		// are in play.
		if (isSleeping) return false;
		return blockListener.onSceneTouch(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY, this);
	}
	
	@Override
	public void setHighlighted(boolean value) {
		super.setHighlighted(value);
		if (value) {
			// Darkens the label to the same grey given as the last colour argument in loadFont.
			letterSprite.a(0.3f, 0.3f, 0.3f, 1);
		} else {
			// Restores the colour constant that loadFont also passes when creating the font.
			letterSprite.a(org.andengine.f.d.a.a);
		}
	}
	
	public void setLetter(char l) {
		this.letter = l;
		// Setting the text changes the label's size, so the centring that follows uses half the
		// difference: a 60-wide block and a 20-wide label give an x offset of 20.
		letterSprite.a(l+"");
		// center the letter on the block
		letterSprite.a_((this.i() - letterSprite.i()) / 2, (this.a_() - letterSprite.a_()) / 2);
	}
	
	@Override
	protected void detachFromScene(org.andengine.c.d.e scene) {
		if (activeBlocks.remove(this)) {
			if (isWildcard) wildcardUsed = false;
			scene.b((org.andengine.c.d.d) this);
			// Must run after the isWildcard check above, because resetting clears isWildcard and the
			// wildcard would never be released.
			resetToPool();
		}
	}
	
	protected void resetToPool() {
		this.body.setActive(false);
		this.b(false);
		this.d(true);
		
		this.t();
		this.s();
		
		idleBlocks.add(this);
		
		// reset settings
		this.isSleeping = true;
		this.col = -1;
		this.row = -1;
		this.hasDropped = false;
		isWildcard = false;
	}
	
	@Override
	public BlockType getType() {
		return BlockType.LETTER;
	}
	
	public static void releaseAll(org.andengine.c.d.e scene) {
		StandardBlock block;
		for (int i = activeBlocks.size() - 1; i >= 0; i--) {
			block = (StandardBlock) activeBlocks.remove(i);
			scene.b((org.andengine.c.d.d) block);
			block.resetToPool();
		}
		// Cleared unconditionally after the loop, since releaseAll does not check each block's
		// isWildcard the way detachFromScene does.
		StandardBlock.wildcardUsed = false;
	}
	
	public static List getActiveBlocks() {
		return activeBlocks;
	}
	
	public static StandardBlock obtain(boolean allowWildcard, char baseLetter) {
		// There is no empty check here: with all fifty blocks active, remove(0) throws
		// IndexOutOfBoundsException, so callers must keep fewer than fifty in play.
		StandardBlock newBlock = (StandardBlock) idleBlocks.remove(0);
		activeBlocks.add(newBlock);
		newBlock.b(true);
		newBlock.d(false);
		
		newBlock.body.setLinearVelocity(0, 0);
		newBlock.body.setAngularVelocity(0);
		newBlock.body.setActive(true);
		
		// see if this block is going to be a wildcard
		newBlock.isWildcard = allowWildcard && !wildcardUsed;
		if (newBlock.isWildcard) {
			wildcardUsed = true;
			newBlock.setLetter('?');
		} else {
			newBlock.setLetter(baseLetter);
		}
		
		return newBlock;
	}
	
	public static void initBlocks(org.andengine.d.a.a.e physicsWorld, org.andengine.opengl.c.e textureManager, org.andengine.opengl.a.c fontManager, org.andengine.opengl.d.e vertexBufferObjectManager, int blockSize, Context context) {
		if (StandardBlock.blockTextureRegion != null) {  // only clear lists on subsequent initializations
			idleBlocks.clear();
			activeBlocks.clear();
		}
		
		// load the boxes images from assets
		org.andengine.opengl.c.a.a.a_2 sharedTextureAtlas = new org.andengine.opengl.c.a.a.a_2(textureManager, 200, 100, org.andengine.opengl.c.f.f);
		StandardBlock.blockTextureRegion = org.andengine.opengl.c.a.a.b.a(sharedTextureAtlas, context, "block_standard_tiled.png", 0, 0, 2, 1);
		textureManager.a(sharedTextureAtlas);
		
		// shared vertex buffer for all the blocks
		org.andengine.c.f.b.b vertexBufferObject = new org.andengine.c.f.b.b(vertexBufferObjectManager, 1500, org.andengine.opengl.d.a_2.STATIC, true, org.andengine.c.f.a.a_2.a);
		
		StandardBlock block;
		for (int i = 0; i < 50; i++) {
			block = new StandardBlock(blockSize, vertexBufferObject);
			
			// physics body for the block
			Body connectedBody = org.andengine.d.a.a.d.a(physicsWorld, block, BodyType.DynamicBody, Block.blockFixtureDef);
			connectedBody.setUserData(block);
			connectedBody.setActive(false);
			connectedBody.setFixedRotation(true);
			block.body = connectedBody;
			
			// make the letter label for the block
			block.letterSprite = new b_2(0, 0, StandardBlock.letterFont, "A", new org.andengine.c.g.c(org.andengine.f.b_2.CENTER), vertexBufferObjectManager);
			// The placeholder 'A' is positioned now and recentred by setLetter once a real letter
			// is assigned.
			block.letterSprite.a_((block.P - block.letterSprite.i()) / 2, (block.Q - block.letterSprite.a_()) / 2);
			block.b(block.letterSprite);
			
			idleBlocks.add(block);
			
		}
		
	}
	
	public static void loadFont(org.andengine.opengl.c.e textureManager, org.andengine.opengl.a.c fontManager, org.andengine.opengl.d.e vertexBufferObjectManager, int pixelSize, Context context) {
		// figure out which size we need to render at
		int textureSize;
		// Sizes up to 60 get a 256-square font texture and larger sizes get 512, e.g. 48 gives 256
		// and 72 gives 512.
		if (pixelSize <= 60) textureSize = 256;
		else textureSize = 512;
		
		// font textures
		org.andengine.opengl.c.a.a.a_2 texture = new org.andengine.opengl.c.a.a.a_2(textureManager, textureSize, textureSize, org.andengine.opengl.c.f.f);
		textureManager.a(texture);
		
		// font
		StandardBlock.letterFont = new org.andengine.opengl.a.g(fontManager, texture, Typeface.createFromAsset(context.getAssets(), "fonts/VeraMono-Bold.ttf"), pixelSize, true, org.andengine.f.d.a.a, 2, new org.andengine.f.d.a(0.3f, 0.3f, 0.3f, 1));
		fontManager.a(StandardBlock.letterFont);
		
		// Preloads the glyphs A through Z into the font.
		for (char ch = 'A'; ch <= 'Z'; ch++) {
			StandardBlock.letterFont.a(ch);
		}
	}
	
}
