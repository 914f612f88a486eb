// Stand-in for the AndEngine engine's text options (shortened name org.andengine.c.g.c).
package org.andengine.c.g;

public class c {
    /**
     * The align is ignored in this stub; AndEngine's text options keep it.
     */
    public c(org.andengine.f.b_2 align) {
    }
}
