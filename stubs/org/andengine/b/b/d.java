// Stand-in for the AndEngine engine's update handler (shortened name org.andengine.b.b.d).
package org.andengine.b.b;

public interface d {
    void a_(float seconds);
}
