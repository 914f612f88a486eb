// Stand-in for the AndEngine engine's particle velocity initializer (shortened name org.andengine.c.b.b.f).
package org.andengine.c.b.b;

public class f {
    public f(float minX, float maxX, float minY, float maxY) {
    }
}
