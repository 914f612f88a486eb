/*
 * Holds one b_2 entity and a GameActivity; each a(b) call invokes r on that entity and then passes
 * the very timer it was called with to scene.b.
 */
package com.sytetor.letters;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class ParticleSystemRemover implements a {
    final GameActivity activity;
    private final org.andengine.c.b.b_2 entity;
    
    ParticleSystemRemover(GameActivity act, org.andengine.c.b.b_2 entity){
        activity = act;
        this.entity = entity;
    }
    
    /**
     * The wrapped entity is detached first, then the timer is unregistered from the scene.
     */
    @Override public void a(b timer){
        entity.r();
        activity.scene.b(timer);
    }
}
