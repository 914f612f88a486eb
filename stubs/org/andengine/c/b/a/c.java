// Stand-in for the AndEngine engine's point particle emitter (shortened name org.andengine.c.b.a.c).
package org.andengine.c.b.a;

public class c {
    public final float x, y;

    public c(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
