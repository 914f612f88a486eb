// Stand-in for the AndEngine engine's ratio resolution policy (shortened name org.andengine.b.c.a.c).
package org.andengine.b.c.a;

public class c {
    public c(float width, float height) {
    }
}
