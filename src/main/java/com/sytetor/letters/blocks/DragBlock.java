/*
 * Shows another block while it is being dragged. showBlock picks a tile by that block's type,
 * copies its letter and position, and wakes this block. removeFromScene unlights the represented
 * block and retires this one with a deferred call. Touches go to the supplied TouchHandler rather
 * than the shared blockListener. The per-frame update is overridden to do nothing, so
 * blockListener.onUpdate never runs for it.
 */
package com.sytetor.letters.blocks;

import android.content.Context;

import com.sytetor.letters.words.LetterPool;

import org.andengine.c.d.e;
import org.andengine.c.g.b_2;
import org.andengine.opengl.c.a.a.a_2;

/**
 * A block that takes on the look of another block and can be dragged around the screen.
 */
public class DragBlock extends StandardBlock {
	private TouchHandler touchHandler;
	public Block activeBlock; // the block the DragBlock is representing

	public DragBlock(int size, org.andengine.opengl.c.e textureManager,
							org.andengine.opengl.d.e vbom, Context context, TouchHandler touchHandler) {
		// Each instance loads its own five-tile atlas.
		super(size, createTexture(textureManager, context), vbom);
		this.touchHandler = touchHandler;
		c(true);
		isSleeping = true;
		d(true);
		letter = LetterPool.randomLetter();
		letterSprite = new b_2(0, 0, letterFont, "" + letter, vbom);
		letterSprite.a_((size - letterSprite.i()) / 2.0F, (size - letterSprite.a_()) / 2.0F);
		b(letterSprite);
	}

	private static org.andengine.opengl.c.c.f createTexture(org.andengine.opengl.c.e textureManager, Context context) {
		a_2 atlas = new a_2(textureManager, 500, 100, org.andengine.opengl.c.f.f);
		org.andengine.opengl.c.c.f region = org.andengine.opengl.c.a.a.b.a(atlas, context, "block_drag_tiled.png", 0, 0, 5, 1);
		textureManager.a(atlas);
		return region;
	}

	@Override
	protected void a(float secondsElapsed) {
		// do nothing
	}

	public void showBlock(Block block, e scene) {
		// set the type tile first, then the letter if needed
		switch (block.getType()) {
			case LETTER:
				c(0);
				letterSprite.b(true);
				this.setLetter(block.letter);
				break;
			case HEAVY:
				c(1);
				letterSprite.b(false);
				break;
			case PICKAXE:
				c(2);
				letterSprite.b(false);
				break;
			case BOMB:
				c(3);
				letterSprite.b(false);
				break;
			case SLIDER:
				c(4);
				letterSprite.b(false);
				break;
		}
		activeBlock = block;
		// Set up position
		a_(block.m(), block.o());
		// wake registers this block with the scene on the next update, through ReleaseRunnable.
		wake(scene);
		b(true);
	}

	public void removeFromScene(e scene) {
		// Requires a preceding showBlock, because activeBlock must be non-null here.
		activeBlock.setHighlighted(false);
		activeBlock = null;
		retire(scene, true);
		b(false);
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return touchHandler.onTouch(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY, this);
	}
}
