// Stand-in for the AndEngine engine's timer callback (shortened name org.andengine.b.b.c.a).
package org.andengine.b.b.c;

public interface a {
    void a(b timer);
}
