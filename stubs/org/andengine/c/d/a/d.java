// Stand-in for the AndEngine engine's sprite background (shortened name org.andengine.c.d.a.d).
package org.andengine.c.d.a;

public class d extends c {
    public d(org.andengine.c.f.e sprite) {
    }
}
