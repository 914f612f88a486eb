// Stand-in for the AndEngine Box2D extension's physics factory (shortened name org.andengine.d.a.a.d).
package org.andengine.d.a.a;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.c.c_2;

public class d {
    public static FixtureDef a(float density, float friction, float restitution) {
        FixtureDef fixture = new FixtureDef();
        fixture.density = density;
        fixture.friction = friction;
        fixture.restitution = restitution;
        return fixture;
    }

    /**
     * A box body for the shape's rectangle at 32 pixels a metre, centred where the shape's centre is.
     * Box2D pads every polygon with a skin of 0.01 m, so the box is that much smaller on each side
     * and its outline, skin included, is the shape's rectangle.
     */
    public static Body a(e world, c_2 shape, BodyType type, FixtureDef fixture) {
        BodyDef def = new BodyDef();
        def.type = type;
        def.position.set((shape.m() + shape.i() / 2) / 32, (shape.o() + shape.a_() / 2) / 32);
        Body body = world.world.createBody(def);
        PolygonShape box = new PolygonShape();
        // Each half-extent here loses the 0.01 m skin and never drops below 0.001 m, while
        // AndEngine's factory uses the plain half-size.
        box.setAsBox(Math.max(shape.i() / 64 - 0.01f, 0.001f), Math.max(shape.a_() / 64 - 0.01f, 0.001f));
        fixture.shape = box;
        body.createFixture(fixture);
        box.dispose();
        return body;
    }
}
