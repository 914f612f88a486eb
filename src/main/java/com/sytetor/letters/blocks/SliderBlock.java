/*
 * Runs a pool of three slider blocks. initPool builds their texture, one shared vertex buffer and
 * an inactive fixed-rotation physics body per block, and must be called before obtain. obtain
 * takes the first idle block, marks it active, zeroes its velocities and activates its body,
 * returning null once the idle list is empty. Blocks go back to the idle list through
 * detachFromScene for one block or removeFromScene for all of them, and both call resetToPool
 * after taking the block off the scene.
 */
package com.sytetor.letters.blocks;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.c.a.a.a_2;

public class SliderBlock extends Block {

	protected static org.andengine.opengl.c.c.f textureRegion;
	
	private static ArrayList activeItems = new ArrayList(3);
	private static ArrayList idleItems = new ArrayList(3);
	
	protected SliderBlock(int blockSize, org.andengine.c.f.b.d vertexBufferObjectManager) {
		super(blockSize, textureRegion, vertexBufferObjectManager);
		letter = '=';
	}
	
	@Override
	protected void a(float pSecondsElapsed) {
		blockListener.onUpdate(pSecondsElapsed, this);
	}
	
	public static void removeFromScene(org.andengine.c.d.e scene) {
		SliderBlock item;
		for (int i = activeItems.size() - 1; i >= 0; i--) {
			item = (SliderBlock) activeItems.remove(i);
			scene.b((org.andengine.c.d.d) item);
			item.resetToPool();
		}
	}
	
	public static List getActiveItems() {
		return activeItems;
	}
	
	public static SliderBlock obtain() {
		SliderBlock item = null;
		if (idleItems.size() > 0) {
			item = (SliderBlock) idleItems.remove(0);
			activeItems.add(item);
			item.b(true);
			item.d(false);
			
			item.body.setLinearVelocity(0, 0);
			item.body.setAngularVelocity(0);
			item.body.setActive(true);
		}
		return item;
	}
	
	public static void initPool(org.andengine.d.a.a.e physicsWorld, org.andengine.opengl.c.e textureManager, org.andengine.opengl.d.e vertexBufferObjectManager, int blockSize, Context context) {
		if (SliderBlock.textureRegion != null) {  // only clear lists on subsequent initializations
			idleItems.clear();
			activeItems.clear();
		}
		
		// load the boxes images from assets
		a_2 texture = new a_2(textureManager, 200, 100, org.andengine.opengl.c.f.f);
		SliderBlock.textureRegion = org.andengine.opengl.c.a.a.b.a(texture, context, "block_slider_tiled.png", 0, 0, 2, 1);
		textureManager.a(texture);
		
		// shared vertex buffer for all the items
		org.andengine.c.f.b.b vbo = new org.andengine.c.f.b.b(vertexBufferObjectManager, 90, org.andengine.opengl.d.a_2.STATIC, true, org.andengine.c.f.a.a_2.a);
		
		SliderBlock item;
		for (int i = 0; i < 3; i++) {
			item = new SliderBlock(blockSize, vbo);
			
			// physics body for the item
			Body connectedBody = org.andengine.d.a.a.d.a(physicsWorld, item, BodyType.DynamicBody, Block.blockFixtureDef);
			// Storing the block as user data lets code that only holds the body get back to its
			// block.
			connectedBody.setUserData(item);
			// Bodies stay inactive in the world until obtain switches them on.
			connectedBody.setActive(false);
			connectedBody.setFixedRotation(true);
			item.body = connectedBody;
			
			idleItems.add(item);
		}
	}
	
	protected void resetToPool() {
		this.body.setActive(false);
		this.b(false);
		this.d(true);
		
		this.t();
		this.s();
		
		idleItems.add(this);
		
		// reset settings
		this.isSleeping = true;
		// A column and row of -1 mark a block with no grid cell.
		this.col = -1;
		this.row = -1;
		this.hasDropped = false;
	}
	
	@Override
	protected void detachFromScene(org.andengine.c.d.e scene) {
		// remove returns false for a block that is not active, so a second detach, or a detach on
		// an idle block, does nothing and the block is never added to idleItems twice.
		if (activeItems.remove(this)) {
			scene.b((org.andengine.c.d.d) this);
			resetToPool();
		}
	}

	@Override
	public BlockType getType() {
		return BlockType.SLIDER;
	}

}
