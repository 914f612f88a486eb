// Stand-in for the AndEngine engine's scene background (shortened name org.andengine.c.d.a.c).
package org.andengine.c.d.a;

public class c {
    public void a_(float dt) {
        // Nothing is drawn, so a background has nothing to advance.
    }
}
