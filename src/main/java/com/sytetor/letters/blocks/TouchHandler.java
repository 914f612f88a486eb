package com.sytetor.letters.blocks;

import org.andengine.input.a.a_2;

/**
 * A TouchHandler provides for a custom onTouch behavior for a Block instead of overriding
 * the Block itself.
 */
public interface TouchHandler {
	/**
	 * Return true when the event was handled.
	 */
	boolean onTouch(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY, Block pBlock);
}
