// Stand-in for the AndEngine engine's tiled sprite (shortened name org.andengine.c.f.f).
package org.andengine.c.f;

public class f extends org.andengine.c.c_2 implements org.andengine.c.d.d {
    final int tiles;
    private int tile;

    public f(float x, float y, float w, float h, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
        super(x, y, w, h);
        tiles = region.count;
    }

    /**
     * The vertex buffer passed here is ignored in this stub, unlike AndEngine, which draws with
     * it.
     */
    public f(float x, float y, float w, float h, org.andengine.opengl.c.c.c region, org.andengine.c.f.b.d vbo) {
        this(x, y, w, h, region, (org.andengine.opengl.d.e) null);
    }

    public void c(int tile) {
        this.tile = tile;
    }

    public void a(int source, int destination) {
        // Blending only matters for drawing.
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 event, float localX, float localY) {
        return false;
    }
}
