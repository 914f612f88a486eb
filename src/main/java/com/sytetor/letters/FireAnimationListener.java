/*
 * Keeps one GameActivity and, from the single-argument a callback only, appends each a_2 sprite it
 * receives to that activity's freeSprites list and calls b(false) on it.
 */
package com.sytetor.letters;

import org.andengine.c.f.a_2;
import org.andengine.c.f.b_2;

/**
* Animation listener that returns finished fire sprites to the free sprite list.
*/
class FireAnimationListener implements b_2 {
	/**
	 * The list is reached through this reference at each callback, not copied at construction.
	 */
	final GameActivity activity;

	FireAnimationListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(a_2 spr, int idx) {
	}

	@Override
	public void b(a_2 spr, int idx, int countSince) {
	}

	@Override
	public void a(a_2 spr, int idx, int countBefore) {
	}

	/**
	 * Only this callback acts; the other three are no-ops. A finished sprite goes to freeSprites
	 * and is reused from there.
	 */
	@Override
	public void a(a_2 spr) {
		activity.freeSprites.add(spr);
		spr.b(false); // disable the sprite until it is reused
	}
}
