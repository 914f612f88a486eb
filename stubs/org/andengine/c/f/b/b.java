// Stand-in for the AndEngine engine's sprite vertex buffer (shortened name org.andengine.c.f.b.b).
package org.andengine.c.f.b;

public class b implements d {
    public b(org.andengine.opengl.d.e vbom, int capacity, org.andengine.opengl.d.a_2 drawType, boolean autoDispose,
            org.andengine.c.f.a.a_2 attributes) {
    }
}
