// Stand-in for the AndEngine engine's texture manager (shortened name org.andengine.opengl.c.e).
package org.andengine.opengl.c;

public class e {
    public void a(org.andengine.opengl.c.a.a.a_2 texture) {
        // Nothing is drawn, so there is nothing to load.
    }
}
