/*
 * Keeps a fixed pool of three heavy blocks, managed like the bomb pool: loadResources builds the
 * texture and the blocks, obtain activates one or returns null when all are in use, and recycle
 * returns one. Each block also tracks lastRow, which is reset to -1 on creation and on recycle and
 * is written to its JSON. advanceRow uses lastRow so that it reports true once and then stays
 * false until the block's row passes lastRow.
 */
package com.sytetor.letters.blocks;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.d.e;
import org.andengine.opengl.c.a.a.a_2;
import org.json.JSONObject;

/**
 * A pooled heavy block.
 */
public class HeavyBlock extends Block {

	protected static org.andengine.opengl.c.c.f heavyTexture;

	/**
	 * Static lists shared by every heavy block; obtain and recycle move blocks between them.
	 */
	private static ArrayList activeHeavies = new ArrayList(3);
	private static ArrayList inactiveHeavies = new ArrayList(3);
	public int lastRow;

	protected HeavyBlock(int blockLength, org.andengine.c.f.b.d vbom) {
		super(blockLength, heavyTexture, vbom);
		letter = '#';
	}

	@Override
	protected void a(float secondsElapsed) {
		blockListener.onUpdate(secondsElapsed, this);
	}

	public static void recycleAll(e scene) {
		HeavyBlock b;
		// Removing from the end keeps the indices of the remaining entries valid.
		for (int i = activeHeavies.size() - 1; i >= 0; i--) {
			b = (HeavyBlock)activeHeavies.remove(i);
			scene.b((org.andengine.c.d.d) b);
			b.recycle();
		}
	}

	public static List getActive() {
		return activeHeavies;
	}

	public static HeavyBlock obtain() {
		HeavyBlock result = null;
		// No block is created beyond the three built in loadResources.
		if (inactiveHeavies.size() > 0) {
			HeavyBlock btmp = (HeavyBlock)inactiveHeavies.remove(0);
			activeHeavies.add(btmp);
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
		// A repeated load discards the existing blocks and builds three new ones.
		if (heavyTexture != null) {
			inactiveHeavies.clear();
			activeHeavies.clear();
		}
		// load bitmap
		a_2 atlas;
		atlas = new a_2(textureManager, 200, 100, org.andengine.opengl.c.f.f);
		heavyTexture = org.andengine.opengl.c.a.a.b.a(atlas, context, "block_heavy_tiled.png", 0, 0, 2, 1);
		textureManager.a(atlas);
		org.andengine.c.f.b.b svbo = new org.andengine.c.f.b.b(vbom, 90, org.andengine.opengl.d.a_2.STATIC, true,
				org.andengine.c.f.a.a_2.a);

		for (int i = 0; i < 3; i++) { // populate recyclables
			HeavyBlock btmp = new HeavyBlock(blockLength, svbo);
			// -1 lies below every real row, so the first advanceRow call with row 0 or higher
			// returns true.
			btmp.lastRow = -1;
			Body bodytmp = org.andengine.d.a.a.d.a(physicsWorld, btmp, BodyType.DynamicBody, blockFixtureDef);
			bodytmp.setUserData(btmp);
			bodytmp.setActive(false);
			bodytmp.setFixedRotation(true);
			btmp.body = bodytmp;
			inactiveHeavies.add(btmp);
		}
	}

	protected void recycle() {
		body.setActive(false);
		b(false);
		d(true);
		t();
		s();
		inactiveHeavies.add(this);
		isSleeping = true;
		col = -1;
		row = -1;
		hasDropped = false;
		lastRow = -1;
	}

	@Override
	protected void detachFromScene(e scene) {
		// The removal check ensures recycle runs at most once per active period.
		if (activeHeavies.remove(this)) {
			scene.b((org.andengine.c.d.d) this);
			recycle();
		}
	}

	@Override
	public JSONObject toJson(int pos) {
		// Adds lastRow to the base fields; an exception from put is ignored.
		JSONObject json = super.toJson(pos);
		try {
			json.put("lastRow", lastRow);
		} catch (Exception x) {
		}
		return json;
	}
	/*
	If lastRow is below the current row, moves lastRow past the current row and returns true.
	 */
	public boolean advanceRow() {
		boolean breakHeavy = false;
		// Example: with lastRow -1 and row 2, lastRow becomes 3 and the call returns true. Calls
		// at row 2 or 3 then return false, and it fires again only at row 4 or higher.
		if (lastRow < row) {
			lastRow = row + 1;
			breakHeavy = true;
		}
		return breakHeavy;
	}

	@Override
	public BlockType getType() {
		return BlockType.HEAVY;
	}

}
