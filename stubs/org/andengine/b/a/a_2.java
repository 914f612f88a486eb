// Stand-in for the AndEngine engine's camera (shortened name org.andengine.b.a.a_2).
package org.andengine.b.a;

public class a_2 {
    private final float width, height;

    /**
     * x and y are dropped here, while AndEngine's camera keeps them.
     */
    public a_2(float x, float y, float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float e() {
        return width;
    }

    public float f() {
        return height;
    }

    public void a(org.andengine.b.a.a.a hud) {
        // The HUD is only drawn over the camera.
    }
}
