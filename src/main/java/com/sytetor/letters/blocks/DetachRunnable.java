package com.sytetor.letters.blocks;

/**
* Runnable for detaching a Block from its Scene on its next Update cycle.
* @see Block#detachFromScene(org.andengine.c.d.e)
*/
class DetachRunnable implements Runnable {
	final Block block;
	private final org.andengine.c.d.e scene;

	DetachRunnable(Block block, org.andengine.c.d.e scene) {

		this.block = block;
		this.scene = scene;
	}

	/**
	 * The scene is captured at post time. The block detaches from that scene when this runs.
	 */
	@Override
	public void run() {
		block.detachFromScene(this.scene);
	}
}
