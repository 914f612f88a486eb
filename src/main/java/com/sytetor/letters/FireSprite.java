/*
 * Places each new a_2 at 0,0 with a 59 by 59 size, passing the region and manager straight to the
 * superclass constructor.
 */
package com.sytetor.letters;

/**
 * Tiles differ only by texture region; every other constructor argument is fixed.
 */
class FireSprite extends org.andengine.c.f.a_2 {

	public FireSprite(final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.c.f.b.d pVertexBufferObjectManager) {
		super(0, 0, 59, 59, pTextureRegion, pVertexBufferObjectManager);
	}
	

}
