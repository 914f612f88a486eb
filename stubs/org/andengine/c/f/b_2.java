// Stand-in for the AndEngine engine's animation listener (shortened name org.andengine.c.f.b_2).
package org.andengine.c.f;

public interface b_2 {
    void a(a_2 sprite, int tileCount);

    void b(a_2 sprite, int oldFrame, int newFrame);

    void a(a_2 sprite, int remainingLoops, int initialLoops);

    void a(a_2 sprite);
}
