// Stand-in for the AndEngine engine's rectangle (shortened name org.andengine.c.c.a_2).
package org.andengine.c.c;

public class a_2 extends org.andengine.c.c_2 {
    public a_2(float x, float y, float w, float h, org.andengine.opengl.d.e vbom) {
        super(x, y, w, h);
    }

    public void b(float width) {
        P = width;
    }
}
