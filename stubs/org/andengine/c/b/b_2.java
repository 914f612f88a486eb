// Stand-in for the AndEngine engine's particle system (shortened name org.andengine.c.b.b_2).
package org.andengine.c.b;

import org.andengine.c.c_2;
import org.andengine.c.e_2;

public class b_2 extends c_2 {
    private final e_2 factory;
    private final org.andengine.c.b.a.c emitter;
    private final float rate;
    private final int max;
    private float due;

    public b_2(e_2 factory, org.andengine.c.b.a.c emitter, float rateMin, float rateMax, int max) {
        this.factory = factory;
        this.emitter = emitter;
        // Only rateMax is used here, while AndEngine picks each rate between rateMin and rateMax.
        rate = rateMax;
        this.max = max;
    }

    public void a(org.andengine.c.b.b.f initializer) {
    }

    public void a(org.andengine.c.b.b.d initializer) {
    }

    public void a(org.andengine.c.b.c.a modifier) {
    }

    public void a(org.andengine.c.b.c.d modifier) {
    }

    /**
     * Makes particles at the emitter's point at the given rate, up to max of them.
     */
    @Override
    protected void a(float dt) {
        super.a(dt);
        for (due += rate * dt; due >= 1 && y.size() < max; due--) {
            b(factory.b(emitter.x, emitter.y));
        }
    }
}
