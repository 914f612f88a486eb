/*
 * Implements a, so that each call to a(b) works only through GameActivity's shared scene and
 * shakeEffect fields and then runs clearWords with false; the handler argument is never read.
 */
package com.sytetor.letters;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

/**
 * Timer callback that unregisters the shake handler and clears the words.
 */

class ClearWordsCallback implements a {
	final GameActivity activity;

	ClearWordsCallback(GameActivity activity) {
		this.activity = activity;
	}

	/**
	 * The shake effect is taken off the scene before the words are cleared with false.
	 */
	@Override
	public void a(b timerHandler) {
		activity.scene.b(activity.shakeEffect);
		activity.clearWords(false);
	}
}
