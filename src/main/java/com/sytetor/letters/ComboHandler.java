/*
 * ComboHandler is the callback given to ComboScene's delayTimer; its a method passes that same
 * object to engine.b and then calls scene.b(false).
 */
package com.sytetor.letters;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class ComboHandler implements a
{
	final ComboScene scene;
	ComboHandler(ComboScene scene)
	{
		this.scene = scene;
	}
	@Override
	public void a(b pTimerHandler) {
		scene.engine.b(scene.delayTimer);
		scene.b(false);
	}
}
