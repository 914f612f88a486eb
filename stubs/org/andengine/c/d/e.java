// Stand-in for the AndEngine engine's scene (shortened name org.andengine.c.d.e).
package org.andengine.c.d;

import java.util.ArrayList;

import org.andengine.c.c_2;

public class e extends c_2 {
    /**
     * Runnables posted to the scene; its update runs and clears them.
     */
    public static class R extends ArrayList<Runnable> implements org.andengine.b.b.d {
        @Override
        public void a_(float dt) {
            for (int i = 0; i < size(); i++) {
                get(i).run();
            }
            clear();
        }
    }

    protected final R d = new R();
    protected e z;
    private org.andengine.c.d.a.c background;
    private final ArrayList<d> touchAreas = new ArrayList<>();
    private c touchListener;

    public void a(Runnable runnable) {
        d.add(runnable);
    }

    public void a(org.andengine.b.b.d handler) {
        A.add(handler);
    }

    public void b(org.andengine.b.b.d handler) {
        A.remove(handler);
    }

    public void a(d area) {
        touchAreas.add(area);
    }

    public void b(d area) {
        touchAreas.remove(area);
    }

    public void a(org.andengine.c.d_2 comparator) {
        y.sort(comparator);
    }

    public void a(org.andengine.c.d.a.c background) {
        this.background = background;
    }

    public void a(c listener) {
        touchListener = listener;
    }

    @Override
    protected void a(float dt) {
        d.a_(dt);
        if (background != null) {
            background.a_(dt);
        }
        if (z != null) {
            z.a_(dt);
        }
        super.a(dt);
    }

    /**
     * The last registered touch area holding the point gets the event first; the first one that
     * returns true ends it. Otherwise the scene touch listener gets it.
     */
    public boolean a(org.andengine.input.a.a_2 event) {
        d[] areas = touchAreas.toArray(new d[0]);
        for (int i = areas.length - 1; i >= 0; i--) {
            // Each area is treated as an entity's unrotated, unscaled box here, while AndEngine
            // asks the area itself whether it contains the point.
            c_2 entity = (c_2) areas[i];
            float localX = event.b() - entity.m();
            float localY = event.c() - entity.o();
            if (localX >= 0 && localY >= 0 && localX <= entity.i() && localY <= entity.a_()
                    && areas[i].a(event, localX, localY)) {
                return true;
            }
        }
        return touchListener != null && touchListener.a(this, event);
    }
}
