// Stand-in for the AndEngine engine's entity class (shortened name org.andengine.c.c_2).
package org.andengine.c;

import java.util.ArrayList;

public class c_2 {
    /**
     * A list of update handlers that is itself an update handler.
     */
    public static class H extends ArrayList<org.andengine.b.b.d> implements org.andengine.b.b.d {
        @Override
        public void a_(float dt) {
            // A copy, so handlers may register or unregister handlers while updating.
            for (Object h : toArray()) {
                ((org.andengine.b.b.d) h).a_(dt);
            }
        }
    }

    protected final ArrayList<c_2> y = new ArrayList<>();
    protected final H A = new H();
    protected boolean u;
    protected float P, Q;
    private float px, py;
    private c_2 parent;
    private boolean visible = true, ignoreUpdate;
    private org.andengine.f.d.a colour = org.andengine.f.d.a.a;
    private Object userData;

    protected c_2() {
    }

    protected c_2(float x, float y, float w, float h) {
        px = x;
        py = y;
        P = w;
        Q = h;
    }

    public void a_(float dt) {
        if (!ignoreUpdate) {
            a(dt);
        }
    }

    protected void a(float dt) {
        A.a_(dt);
        if (!u) {
            for (int i = 0; i < y.size(); i++) {
                y.get(i).a_(dt);
            }
        }
    }

    /**
     * The child is never checked for a parent here, while AndEngine throws IllegalStateException
     * for a child that already has one. Here the child just moves and stays in its old parent's
     * list too.
     */
    public void b(c_2 child) {
        child.parent = this;
        y.add(child);
    }

    public void r() {
        if (parent != null) {
            parent.y.remove(this);
            parent = null;
        }
    }

    public boolean j() {
        return parent != null;
    }

    public void b(boolean visible) {
        this.visible = visible;
    }

    public boolean d_() {
        return visible;
    }

    public void d(boolean ignoreUpdate) {
        this.ignoreUpdate = ignoreUpdate;
    }

    public void c(boolean childrenIgnoreUpdate) {
        u = childrenIgnoreUpdate;
    }

    public float m() {
        return px;
    }

    public float o() {
        return py;
    }

    public void a_(float x, float y) {
        px = x;
        py = y;
    }

    public float i() {
        return P;
    }

    public float a_() {
        return Q;
    }

    public void a(float r, float g, float b, float alpha) {
        colour = new org.andengine.f.d.a(r, g, b, alpha);
    }

    public void a(org.andengine.f.d.a colour) {
        this.colour = colour;
    }

    public void a(Object userData) {
        this.userData = userData;
    }

    public Object B() {
        return userData;
    }

    public void s() {
        A.clear();
    }

    public void t() {
        // No entity modifiers are ever registered, so there is nothing to clear.
    }
}
