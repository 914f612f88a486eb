package com.sytetor.letters;

import com.sytetor.letters.blocks.Block;

/**
* Runnable that removes a block through the GameActivity.
*/
class BlockRemoveRunnable implements Runnable {
	/**
	 * Captures the block at construction, so clearDiagonals can be posted to run later.
	 */
	final GameActivity activity;
	private final Block block;

	BlockRemoveRunnable(GameActivity activity, Block block) {
		this.activity = activity;
		this.block = block;
	}

	@Override
	public void run() {
		this.activity.clearDiagonals(block);
	}
}
