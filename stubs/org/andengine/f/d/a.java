// Stand-in for the AndEngine engine's colour (shortened name org.andengine.f.d.a).
package org.andengine.f.d;

public class a {
    public static final a a = new a(1, 1, 1);
    public static final a b_3 = new a(0, 0, 0);

    /**
     * In this stub the components can't be read; AndEngine's colour has getters for them.
     */
    private final float red, green, blue, alpha;

    public a(float red, float green, float blue) {
        this(red, green, blue, 1);
    }

    public a(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
