/*
 * Receives the per-frame updates and scene touches that a Block forwards, along with that block.
 */
package com.sytetor.letters.blocks;

import org.andengine.input.a.a_2;

public interface BlockListener {
	void onUpdate(float secondsElapsed, Block block);
	boolean onSceneTouch(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY, Block block);
}
