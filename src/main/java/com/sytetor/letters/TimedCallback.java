/*
 * Passes a trigger time in seconds and a callback straight to b.
 */
package com.sytetor.letters;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class TimedCallback extends b {
	public TimedCallback(float pTriggerSeconds, a pCallback) {
		super(pTriggerSeconds, pCallback);
	}
}
