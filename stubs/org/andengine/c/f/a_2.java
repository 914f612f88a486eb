// Stand-in for the AndEngine engine's animated sprite (shortened name org.andengine.c.f.a_2).
package org.andengine.c.f;

public class a_2 extends f {
    private long frameMs;
    private boolean loop;
    private b_2 listener;
    private float elapsedMs;

    public a_2(float x, float y, float w, float h, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
        super(x, y, w, h, region, vbom);
    }

    public a_2(float x, float y, float w, float h, org.andengine.opengl.c.c.c region, org.andengine.c.f.b.d vbo) {
        super(x, y, w, h, region, vbo);
    }

    public void a(long frameMs) {
        a(frameMs, true, null);
    }

    public void a(long frameMs, boolean loop, b_2 listener) {
        this.frameMs = frameMs;
        this.loop = loop;
        this.listener = listener;
        elapsedMs = 0;
    }

    @Override
    protected void a(float dt) {
        super.a(dt);
        if (frameMs > 0) {
            elapsedMs += dt * 1000;
            int frame = (int) (elapsedMs / frameMs);
            if (!loop && frame >= tiles) {
                frameMs = 0;
                // Only the finish callback is made here, and a null listener throws. AndEngine
                // also reports start, frames and loops, and allows null.
                listener.a(this);
            } else {
                c(frame % tiles);
            }
        }
    }
}
