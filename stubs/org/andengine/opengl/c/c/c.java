// Stand-in for the AndEngine engine's texture region (shortened name org.andengine.opengl.c.c.c).
package org.andengine.opengl.c.c;

public class c {
    public final int count;

    c(int count) {
        this.count = count;
    }
}
