/*
 * Holds a GameActivity, and each call to a(b) calls activateNextBlock, then
 * spawnNextBlockOnSchedule with false, then scene.b; the handler argument is not read.
 */
package com.sytetor.letters;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

/**
* Timer callback that activates the next block.
*/

class NextBlockCallback implements a {
	final GameActivity activity;

	NextBlockCallback(GameActivity activity) {
		this.activity = activity;
	}

	/**
	 * Both calls receive the current gameId. The bounce effect is taken off the scene only after
	 * the next block is activated and scheduled.
	 */
	@Override
	public void a(b timerHandler) {
		// gameId is read again for each call, so both calls see the same value unless
		// activateNextBlock changes it.
		activity.activateNextBlock(activity.gameId);
		activity.spawnNextBlockOnSchedule(false, activity.gameId);
		activity.scene.b(activity.bounceEffect);
	}
}
