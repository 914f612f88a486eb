// Stand-in for the AndEngine engine's touch event (shortened name org.andengine.input.a.a_2).
package org.andengine.input.a;

public class a_2 {
    private final float x, y;
    private final int action;

    /**
     * action: 0 down, 1 up, 2 move.
     */
    public a_2(float x, float y, int action) {
        this.x = x;
        this.y = y;
        this.action = action;
    }

    public float b() {
        return x;
    }

    public float c() {
        return y;
    }

    public int e() {
        return action;
    }

    public boolean f() {
        return action == 0;
    }

    /**
     * In this stub there is no check for move, unlike AndEngine's touch event.
     */
    public boolean g() {
        return action == 1;
    }
}
