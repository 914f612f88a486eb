package com.sytetor.letters;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class BodyRemover implements a {
    final GameActivity activity;
    private final org.andengine.c.b.b_2 entity;
    
    BodyRemover(GameActivity act, org.andengine.c.b.b_2 entity){
        activity = act;
        this.entity = entity;
    }
    
    /**
     * The wrapped entity is handled first, then the body is passed to the scene.
     */
    @Override public void a(b body){
        entity.r();
        activity.scene.b(body);
    }
}
