// Stand-in for the AndEngine engine's HUD (shortened name org.andengine.b.a.a.a).
package org.andengine.b.a.a;

public class a extends org.andengine.c.d.e {
    public void b(org.andengine.b.a.a_2 camera) {
        // The camera only matters for drawing.
    }
}
