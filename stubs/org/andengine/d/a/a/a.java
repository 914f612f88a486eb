// Stand-in for the AndEngine Box2D extension's fixed-step physics world (shortened name org.andengine.d.a.a.a).
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;

public class a extends e {
    private final float stepSeconds;
    private float due;

    public a(int stepsPerSecond, Vector2 gravity, boolean allowSleep, int velocityIterations, int positionIterations) {
        super(gravity, allowSleep, velocityIterations, positionIterations);
        stepSeconds = 1f / stepsPerSecond;
    }

    @Override
    public void a_(float dt) {
        for (due += dt; due >= stepSeconds; due -= stepSeconds) {
            step(stepSeconds);
        }
    }
}
