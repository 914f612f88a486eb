// Stand-in for the AndEngine engine's entity factory (shortened name org.andengine.c.e_2).
package org.andengine.c;

public interface e_2 {
    c_2 b(float x, float y);
}
