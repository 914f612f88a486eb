/*
 * Keeps a fixed pool of three bomb blocks, each with a dynamic, fixed-rotation physics body that
 * stays inactive until the block is used. loadResources builds the texture and the pool and must
 * run before obtain. obtain moves a block from the inactive list to the active list and resets its
 * body. recycleAll and detachFromScene send blocks back through recycle, which clears their grid
 * and drop state.
 */
package com.sytetor.letters.blocks;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.d.e;
import org.andengine.opengl.c.a.a.a_2;

/**
 * A pooled bomb block.
 */
public class BombBlock extends Block {
	protected static org.andengine.opengl.c.c.f bombTexture;

	/**
	 * Static lists shared across all bombs; after loadResources, each bomb sits in exactly one of
	 * the two.
	 */
	private static ArrayList activeBombs = new ArrayList(3);
	private static ArrayList inactiveBombs = new ArrayList(3);

	protected BombBlock(int blockLength, org.andengine.c.f.b.d vbom) {
		super(blockLength, bombTexture, vbom);
		letter = '*';
	}

	@Override
	protected void a(float secondsElapsed) {
		blockListener.onUpdate(secondsElapsed, this);
	}

	public static void recycleAll(e scene) {
		BombBlock b;
		// Iterates backward so that removing by index does not shift the entries still to be
		// visited.
		for (int i = activeBombs.size() - 1; i >= 0; i--) {
			b = (BombBlock)activeBombs.remove(i);
			scene.b((org.andengine.c.d.d) b);
			b.recycle();
		}
	}

	public static List getActive() {
		return activeBombs;
	}

	public static BombBlock obtain() {
		BombBlock result = null;
		// Returns null once all three are active; Block.randomBlock then falls back to a standard
		// letter block.
		if (inactiveBombs.size() > 0) {
			BombBlock btmp = (BombBlock)inactiveBombs.remove(0);
			activeBombs.add(btmp);
			btmp.b(true);
			btmp.d(false);
			btmp.body.setLinearVelocity(0, 0);
			btmp.body.setAngularVelocity(0);
			btmp.body.setActive(true);
			result = btmp;
		}
		return result;
	}

	public static void loadResources(org.andengine.d.a.a.e physicsWorld, org.andengine.opengl.c.e textureManager,
									 org.andengine.opengl.d.e vbom, int blockLength, Context context) {
		// On reload, both lists are emptied before three new bombs are built, so the old ones are
		// dropped.
		if (bombTexture != null) {
			inactiveBombs.clear();
			activeBombs.clear();
		}
		// load bitmap
		a_2 atlas;
		atlas = new a_2(textureManager, 200, 100, org.andengine.opengl.c.f.f);
		bombTexture = org.andengine.opengl.c.a.a.b.a(atlas, context, "block_bomb_tiled.png", 0, 0, 2, 1);
		textureManager.a(atlas);
		org.andengine.c.f.b.b svbo = new org.andengine.c.f.b.b(vbom, 90, org.andengine.opengl.d.a_2.STATIC, true,
				org.andengine.c.f.a.a_2.a);

		for (int i = 0; i < 3; i++) { // populate recyclables
			BombBlock btmp = new BombBlock(blockLength, svbo);
			Body bodytmp = org.andengine.d.a.a.d.a(physicsWorld, btmp, BodyType.DynamicBody, blockFixtureDef);
			bodytmp.setUserData(btmp);
			bodytmp.setActive(false);
			bodytmp.setFixedRotation(true);
			btmp.body = bodytmp;
			inactiveBombs.add(btmp);
		}
	}

	protected void recycle() {
		body.setActive(false);
		b(false);
		d(true);
		t();
		s();
		inactiveBombs.add(this);
		isSleeping = true;
		col = -1;
		row = -1;
		hasDropped = false;
	}

	@Override
	protected void detachFromScene(e scene) {
		// Only a block still on the active list is recycled, so a second detach cannot add it to
		// the inactive list twice.
		if (activeBombs.remove(this)) {
			scene.b((org.andengine.c.d.d) this);
			recycle();
		}
	}

	@Override
	public BlockType getType() {
		return BlockType.BOMB;
	}

}
