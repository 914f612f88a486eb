// Stand-in for the AndEngine engine's particle alpha modifier (shortened name org.andengine.c.b.c.a).
package org.andengine.c.b.c;

public class a {
    public a(float fromTime, float toTime, float fromAlpha, float toAlpha) {
    }
}
