// Stand-in for the AndEngine Box2D extension's physics world (shortened name org.andengine.d.a.a.e).
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

public class e implements org.andengine.b.b.d {
    static {
        Box2D.init();
    }

    final World world;
    private final int velocityIterations, positionIterations;
    private final org.andengine.c.c_2.H connectors = new org.andengine.c.c_2.H();

    public e(Vector2 gravity, boolean allowSleep, int velocityIterations, int positionIterations) {
        world = new World(gravity, allowSleep);
        this.velocityIterations = velocityIterations;
        this.positionIterations = positionIterations;
    }

    public void a(ContactListener listener) {
        world.setContactListener(listener);
    }

    public void a(b connector) {
        connectors.add(connector);
    }

    @Override
    public void a_(float dt) {
        step(dt);
    }

    /**
     * Steps the world, then puts each connected shape where its body is.
     */
    protected void step(float dt) {
        world.step(dt, velocityIterations, positionIterations);
        connectors.a_(dt);
    }
}
