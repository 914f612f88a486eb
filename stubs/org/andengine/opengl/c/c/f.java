// Stand-in for the AndEngine engine's tiled texture region (shortened name org.andengine.opengl.c.c.f).
package org.andengine.opengl.c.c;

public class f extends c {
    public f(int tiles) {
        super(tiles);
    }
}
