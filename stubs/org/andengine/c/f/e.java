// Stand-in for the AndEngine engine's sprite (shortened name org.andengine.c.f.e).
package org.andengine.c.f;

public class e extends org.andengine.c.c_2 {
    public e(float x, float y, float w, float h, org.andengine.opengl.c.c.d region, org.andengine.opengl.d.e vbom) {
        super(x, y, w, h);
    }
}
