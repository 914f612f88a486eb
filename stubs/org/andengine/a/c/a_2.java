// Stand-in for the AndEngine engine's sound (shortened name org.andengine.a.c.a_2).
package org.andengine.a.c;

public class a_2 {
    public void d() {
        // Nothing is played.
    }
}
