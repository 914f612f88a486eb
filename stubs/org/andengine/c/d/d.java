// Stand-in for the AndEngine engine's touch area (shortened name org.andengine.c.d.d).
package org.andengine.c.d;

public interface d {
    boolean a(org.andengine.input.a.a_2 event, float localX, float localY);
}
