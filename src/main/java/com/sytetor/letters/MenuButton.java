/*
 * Sprite button whose touch handler calls c(1) on events where e.f() holds. Where e.g() holds, it
 * calls c(0) and then activity.pauseGame(). Any other event returns false, so it is reported as
 * not handled.
 */
package com.sytetor.letters;

class MenuButton extends org.andengine.c.f.f {
    final GameActivity activity;
    
    MenuButton(GameActivity act, float pX, float pY, float pWidth, float pHeight, 
            org.andengine.opengl.c.c.c pTextureRegion,
            org.andengine.opengl.d.e pRectangleVertexBufferObjectManager){
        super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVertexBufferObjectManager);
        activity = act;
    }
    
    @Override public boolean a(org.andengine.input.a.a_2 e, float pTouchX, float pTouchY){
        if(e.f()){
            this.c(1);
            return true;
            
        } else if(e.g()){
            this.c(0);
            // The game pauses only on the e.g() event, after c(0).
            activity.pauseGame();
            return true;
        }
        
        return false;
    }
}
