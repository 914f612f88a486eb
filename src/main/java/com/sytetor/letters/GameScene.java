package com.sytetor.letters;

import org.andengine.c.c_2;

/**
 * Custom scene that stops updating while paused and only updates
 * selected children while a block is pending
 */
class GameScene extends org.andengine.c.d.e {
    /**
     * Game activity whose pause flag, pending-block state and layers drive this scene's update.
     */
    final GameActivity activity;
    
    GameScene(GameActivity act){
        activity = act;
    }
    
    /**
     * Overrides the per-frame update. While paused, nothing advances. Otherwise d, backgroundScene
     * and z always advance. While pendingBlock is set, only TimedCallback entries of A, the
     * pending and shifting blocks, dimLayer and the b_2 entries of y are updated. After that the
     * method returns early.
     */
    @Override
    public final void a(float dt) {
        if(activity.paused)
            return;
        
        d.a_(dt);
        activity.backgroundScene.a_(dt);
        
        if(this.z != null)
            this.z.a_(dt);
        
        if(activity.pendingBlock != null){
            // Walks A by index from the end and updates only the TimedCallback entries.
            for(int i=A.size() - 1; i>=0; i--){
                org.andengine.b.b.d c = this.A.get(i);
                if(c instanceof TimedCallback)
                    c.a_(dt);
            }
            
            activity.pendingBlock.a_(dt);
            activity.shiftingBlock.a_(dt);
            activity.dimLayer.a_(dt);
            
            // Uses the same y/u guard as the full update below.
            if(y != null && !u){
                for(c_2 c : y){
                    if(c instanceof org.andengine.c.b.b_2)
                        c.a_(dt);
                }
            }
            
            // Returning here skips the full update of A and of every entry in y.
            return;
        }
        
        if(A != null)
            A.a_(dt);
        
        if(y == null || u)
            return;
        
        for(c_2 c : y) {
            c.a_(dt);
        }
    }
}
