package com.sytetor.letters.blocks;

/**
* Runnable for adding back to a Scene on its next Update cycle.
* @see Block#wake(org.andengine.c.d.e)
*/
class ReleaseRunnable implements Runnable {
	final Block block;
	private final org.andengine.c.d.e scene;

	ReleaseRunnable(Block block, org.andengine.c.d.e scene) {

		this.block = block;
		this.scene = scene;
	}

	/**
	 * Deferred half of wake(): isSleeping is already false when the block is registered here.
	 */
	@Override
	public void run() {
		scene.a((org.andengine.c.d.d) block);
		block.d(false);
	}
}
