// Stand-in for the AndEngine engine's font manager (shortened name org.andengine.opengl.a.c).
package org.andengine.opengl.a;

public class c {
    public void a(a_2 font) {
        // Nothing is drawn, so there is nothing to load.
    }
}
