package com.sytetor.letters.blocks;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Transform;

import com.sytetor.letters.words.LetterPool;

import org.andengine.c.d.e;
import org.andengine.input.a.a_2;
import org.json.JSONObject;

/*
Base class for all blocks. Each block type keeps its own pool of physics-backed blocks; the base
class holds the shared fixture definition, the block listener and the shared state.
 */
public abstract class Block extends org.andengine.c.f.f {
	// protected field variables
	protected Body body; // the physics body
	/**
	 * One fixture definition shared by every pooled block body.
	 */
	protected static final FixtureDef blockFixtureDef = org.andengine.d.a.a.d.a(1, 0.1f, 0.5f);
	/**
	 * Static, so one listener serves every block. loadResources must set it before any block is
	 * touched or updated.
	 */
	protected static BlockListener blockListener;
	public char letter;
	public int clearRow;
	public int clearCol;
	public int col; // the column this block is on
	public int row; // the row this block is on
	public boolean isDeferred;
	public boolean hasDropped;
	public boolean isSleeping; // whether the block is disabled

	public boolean isWildcard = false;

	/**
	 * New blocks start sleeping with col and row at -1. The two constructors differ only in the
	 * vertex buffer type.
	 */
	protected Block(int size, org.andengine.opengl.c.c.c textureRegion, org.andengine.c.f.b.d vbom) {
		super(0, 0, size, size, textureRegion, vbom);
		c(true);
		isSleeping = true;
		col = -1; // default to no value
		row = -1; // default to no value
		d(true);
	}

	protected Block(int size, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vbom) {
		super(0, 0, size, size, textureRegion, vbom);
		c(true);
		isSleeping = true;
		col = -1; // default to no value
		row = -1; // default to no value
		d(true);
	}

	@Override
	public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Sleeping blocks ignore touches and return false.
		if (!isSleeping) {
			return blockListener.onSceneTouch(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY, this);
		} else {
			return false;
		}
	}

	@Override
	protected void a(float secondsElapsed) {
		blockListener.onUpdate(secondsElapsed, this);
	}

	/**
	 * Returns null if any put fails. A block whose body is null also yields null, since the
	 * exception is caught.
	 */
	public JSONObject toJson(int pos) {
		JSONObject json = new JSONObject();
		try {
			json.put("letter", "" + letter);
			json.put("isDeferred", isDeferred);
			json.put("hasDropped", hasDropped);
			json.put("isSleeping", isSleeping);
			Transform xf1 = body.getTransform();
			json.put("x", xf1.getPosition().x);
			json.put("y", xf1.getPosition().y);
			json.put("vx", body.getLinearVelocity().x);
			json.put("vy", body.getLinearVelocity().y);
			json.put("active", body.isActive());
			json.put("col", col);
			json.put("row", row);
			json.put("position", pos);
		} catch (Exception x) {
			return null;
		}
		return json;
	}

	public void setHighlighted(boolean highlight) {
		if (highlight) {
			c(1);
		} else {
			c(0);
		}
	}

	/**
	 * Remove this Block from the scene.
	 *
	 * @param scene        the scene to remove from
	 * @param isDeferred whether to remove immediately, or defer to next Update cycle
	 */
	public void removeFrom(e scene, boolean isDeferred) {
		// Deferred removal runs DetachRunnable on the scene's next update. Otherwise the subclass
		// detaches now.
		if (isDeferred) {
			// will be removed next update loop
			scene.a(new DetachRunnable(this, scene));
		} else {
			detachFromScene(scene);
		}
	}

	/**
	 * Marks this Block as sleeping and unregisters it from the scene.
	 *
	 * @param scene the scene to unregister from
	 */
	public void retire(e scene, boolean isDeferred) {
		// isSleeping is set at once even when unregistering is deferred, so touches stop before
		// the scene update.
		isSleeping = true; // make it inactive
		if (isDeferred) {
			// schedule for release next update
			scene.a(new RemoveRunnable(this, scene));
		} else {
			unregisterFromScene(scene);
		}
	}

	void unregisterFromScene(e scene) {
		scene.b((org.andengine.c.d.d) this);
		d(true);
		s();
	}

	/**
	 * Marks this Block as awake and registers it with the scene on the next update.
	 *
	 * @param scene the scene to register with
	 */
	public void wake(e scene) {
		// isSleeping turns false immediately. Registration with the scene waits for the next
		// update through ReleaseRunnable.
		isSleeping = false; // make it appear/behave normal
		scene.a(new ReleaseRunnable(this, scene));
	}

	protected abstract void detachFromScene(e scene);

	public abstract BlockType getType();

	public Body getBody() {
		return body;
	}

	/**
	 * Returns every pool's active blocks to its inactive list.
	 */
	public static void removeAllFromScene(e scene) {
		PickaxeBlock.removeFromScene(scene);
		HeavyBlock.recycleAll(scene);
		StandardBlock.releaseAll(scene);
		BombBlock.recycleAll(scene);
		SliderBlock.removeFromScene(scene);
	}

	/**
	 * Spawn chances by level. Level 1: 10% pickaxe. Level 2: 7.5% pickaxe, 7.5% slider. Level 3:
	 * 5% each of pickaxe, slider and heavy. Level 4: 4% each of pickaxe, slider and heavy, plus 3%
	 * bomb. Levels 5 to 10: 2% pickaxe, 2% slider, 5% heavy, 2% bomb, 5% standard built with true.
	 * Any other level always gives the fallback.
	 */
	public static Block randomBlock(int level) {
		Block result = null;

		double spawnProb = Math.random();
		switch (level) {
			case 1:
				if (spawnProb >= 0.9) {
					result = PickaxeBlock.obtain();
				}
				break;
			case 2:
				if (spawnProb >= 0.925) {
					result = PickaxeBlock.obtain();
				} else if (spawnProb >= 0.85) {
					// slider block
					result = SliderBlock.obtain();
				}
				break;
			case 3:
				if (spawnProb >= 0.95) {
					result = PickaxeBlock.obtain();
				} else if (spawnProb >= 0.9) {
					// slider block
					result = SliderBlock.obtain();
				} else if (spawnProb >= 0.85) {
					// Heavy block
					result = HeavyBlock.obtain();
				}
				break;
			case 4:
				if (spawnProb >= 0.96) {
					result = PickaxeBlock.obtain();
				} else if (spawnProb >= 0.92) {
					// slider block
					result = SliderBlock.obtain();
				} else if (spawnProb >= 0.88) {
					// Heavy block
					result = HeavyBlock.obtain();
				} else if (spawnProb >= 0.85) {
					// Bomb block
					result = BombBlock.obtain();
				}
				break;
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				if (spawnProb >= 0.98) {
					result = PickaxeBlock.obtain();
				} else if (spawnProb >= 0.96) {
					// slider block
					result = SliderBlock.obtain();
				} else if (spawnProb >= 0.91) {
					// Heavy block
					result = HeavyBlock.obtain();
				} else if (spawnProb >= 0.89) {
					// Bomb block
					result = BombBlock.obtain();
				} else if (spawnProb >= 0.84) {
					result = StandardBlock.obtain(true, LetterPool.randomLetter());
				}
				break;
			default:
				break;
		}

		// Also covers an exhausted bomb or heavy pool, whose obtain() returns null.
		if (result == null) {
			result = StandardBlock.obtain(false, LetterPool.randomLetter());
		}
		return result;
	}

	public static void loadResources(org.andengine.d.a.a.e physicsWorld, org.andengine.opengl.c.e textureManager,
											  org.andengine.opengl.a.c fontManager, org.andengine.opengl.d.e vertexBufferObjectManager,
											  int blockLength, Context context, BlockListener blockListener) {
		// Calling this again rebuilds the bomb and heavy pools, clearing their old lists.
		Block.blockListener = blockListener;
		PickaxeBlock.initPool(physicsWorld, textureManager, vertexBufferObjectManager, blockLength, context);
		HeavyBlock.loadResources(physicsWorld, textureManager, vertexBufferObjectManager, blockLength, context);
		StandardBlock.initBlocks(physicsWorld, textureManager, fontManager, vertexBufferObjectManager, blockLength, context);
		BombBlock.loadResources(physicsWorld, textureManager, vertexBufferObjectManager, blockLength, context);
		SliderBlock.initPool(physicsWorld, textureManager, vertexBufferObjectManager, blockLength, context);
	}

}
