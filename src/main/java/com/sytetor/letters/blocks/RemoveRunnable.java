package com.sytetor.letters.blocks;

/**
* Runnable for unregistering a Block from a Scene on its next Update cycle.
* @see Block#unregisterFromScene(org.andengine.c.d.e)
*/
class RemoveRunnable implements Runnable {
	final Block block;
	private final org.andengine.c.d.e scene;

	RemoveRunnable(Block block, org.andengine.c.d.e scene) {

		this.block = block;
		this.scene = scene;
	}

	/**
	 * Deferred half of retire(): isSleeping was already set true when this was posted.
	 */
	@Override
	public void run() {
		block.unregisterFromScene(scene);
	}
}
