// Stand-in for the AndEngine engine's scene touch listener (shortened name org.andengine.c.d.c).
package org.andengine.c.d;

public interface c {
    boolean a(e scene, org.andengine.input.a.a_2 event);
}
