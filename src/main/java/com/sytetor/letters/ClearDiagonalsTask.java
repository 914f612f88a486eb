/*
 * Wraps a call to GameActivity.clearDiagonals for one block in a Runnable, so that call can be
 * handed to whatever runs Runnables later; run does nothing else.
 */
package com.sytetor.letters;

import com.sytetor.letters.blocks.Block;

/**
* Runnable that clears a bomb's diagonals through the GameActivity.
*/
class ClearDiagonalsTask implements Runnable {
	/**
	 * Captures the block at construction, so clearDiagonals can be posted to run later.
	 */
	final GameActivity activity;
	private final Block block;

	ClearDiagonalsTask(GameActivity activity, Block block) {
		this.activity = activity;
		this.block = block;
	}

	@Override
	public void run() {
		this.activity.clearDiagonals(block);
	}
}
