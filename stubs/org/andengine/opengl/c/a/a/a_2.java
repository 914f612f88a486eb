// Stand-in for the AndEngine engine's bitmap texture atlas (shortened name org.andengine.opengl.c.a.a.a_2).
package org.andengine.opengl.c.a.a;

public class a_2 {
    public a_2(org.andengine.opengl.c.e manager, int width, int height, org.andengine.opengl.c.f options) {
    }

    public void i() {
        // Nothing is drawn, so there is nothing to load.
    }

    public void l() {
        // The atlas keeps no sources.
    }
}
