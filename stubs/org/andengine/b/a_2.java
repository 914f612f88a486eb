// Stand-in for the AndEngine engine (shortened name org.andengine.b.a_2).
package org.andengine.b;

import org.andengine.b.b.d;

public class a_2 {
    private final org.andengine.b.a.a_2 camera;
    private final org.andengine.c.c_2.H handlers = new org.andengine.c.c_2.H();
    public org.andengine.c.d.e scene;

    public a_2(org.andengine.b.c.b options) {
        camera = options.camera;
    }

    public org.andengine.b.a.a_2 e() {
        return camera;
    }

    public void a(d handler) {
        handlers.add(handler);
    }

    public void b(d handler) {
        handlers.remove(handler);
    }

    /**
     * One frame: the engine's update handlers, then the scene.
     */
    public void a_(float dt) {
        handlers.a_(dt);
        // A null scene throws here, while AndEngine skips it.
        scene.a_(dt);
    }
}
