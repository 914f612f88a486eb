/*
 * Creates small square sprites for the scene through the e_2 callback b, which only forwards to
 * createSprite. Each sprite is placed at the spawn point fixed at construction. It gets a random
 * side in [0, 15) and one random value used for all three arguments of a new a.
 */
package com.sytetor.letters;

import java.util.Random;

import org.andengine.c.c_2;
import org.andengine.c.e_2;
import org.andengine.f.d.a;

class SpriteFactory implements e_2 {
    final GameActivity activity;
    private final float spawnX, spawnY;
    
    SpriteFactory(GameActivity act, float pX, float pY){
        activity = act;
        spawnX = pX;
        spawnY = pY;
    }
    
    @Override
    public c_2 b(float pX, float pY) {
        return createSprite(pX, pY);
    }
    
    public org.andengine.c.c.a_2 createSprite(float pX, float pY){
        // A new Random is created on every call.
        Random r = new Random();
        float size = 15 * r.nextFloat();
        // The pX and pY arguments are ignored. Every sprite starts at spawnX, spawnY, and a size
        // near 0 is possible.
        org.andengine.c.c.a_2 sprite = new org.andengine.c.c.a_2(spawnX, spawnY, size, size, activity.p());
        float c = r.nextFloat();
        sprite.a(new a(c, c, c));
        return sprite;
    }
}
