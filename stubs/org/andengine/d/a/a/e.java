// Stand-in for the AndEngine Box2D extension's physics world (shortened name org.andengine.d.a.a.e).
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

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

    /**
     * A contact that began or ended during a step, told to the game's listener once the step is
     * over: Box2D forbids changing bodies (which the game's listener does) while the world steps.
     */
    private static class Ended extends Contact {
        final boolean began;
        final Fixture fixtureA, fixtureB;

        /**
         * Only the two fixtures are copied from Box2D's contact, so the game's listener can rely
         * on the two fixture getters alone.
         */
        Ended(World world, boolean began, Contact contact) {
            super(world, 0);
            this.began = began;
            fixtureA = contact.getFixtureA();
            fixtureB = contact.getFixtureB();
        }

        @Override
        public Fixture getFixtureA() {
            return fixtureA;
        }

        @Override
        public Fixture getFixtureB() {
            return fixtureB;
        }
    }

    private ContactListener listener;
    private final ArrayList<Ended> contacts = new ArrayList<>();

    /**
     * AndEngine's world passes Box2D's callbacks straight to the listener; in this stub, begin and
     * end wait until the step is over, and pre- and post-solve still pass straight through.
     */
    public void a(ContactListener listener) {
        this.listener = listener;
        world.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                contacts.add(new Ended(world, true, contact));
            }

            @Override
            public void endContact(Contact contact) {
                contacts.add(new Ended(world, false, contact));
            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {
                listener.preSolve(contact, oldManifold);
            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
                listener.postSolve(contact, impulse);
            }
        });
    }

    public void a(b connector) {
        connectors.add(connector);
    }

    @Override
    public void a_(float dt) {
        step(dt);
    }

    /**
     * Steps the world, tells the listener of the contacts that began or ended, then puts each
     * connected shape where its body is.
     */
    protected void step(float dt) {
        world.step(dt, velocityIterations, positionIterations);
        for (Ended contact : contacts) {
            if (contact.began) {
                listener.beginContact(contact);
            } else {
                listener.endContact(contact);
            }
        }
        contacts.clear();
        connectors.a_(dt);
    }
}
