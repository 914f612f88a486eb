// Stand-in for the AndEngine Box2D extension's physics connector (shortened name org.andengine.d.a.a.b).
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.c.c_2;

public class b implements org.andengine.b.b.d {
    private final c_2 shape;
    private final Body body;
    private final boolean updatePosition;

    public b(c_2 shape, Body body) {
        this(shape, body, true, true);
    }

    /**
     * In this stub updateRotation is accepted but never stored.
     */
    public b(c_2 shape, Body body, boolean updatePosition, boolean updateRotation) {
        this.shape = shape;
        this.body = body;
        this.updatePosition = updatePosition;
    }

    /**
     * The body's position is the shape's centre, at 32 pixels a metre. Rotation is not kept.
     */
    @Override
    public void a_(float dt) {
        if (updatePosition) {
            Vector2 p = body.getPosition();
            shape.a_(p.x * 32 - shape.i() / 2, p.y * 32 - shape.a_() / 2);
        }
    }
}
