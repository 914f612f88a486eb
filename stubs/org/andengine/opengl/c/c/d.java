// Stand-in for the AndEngine engine's plain texture region (shortened name org.andengine.opengl.c.c.d).
package org.andengine.opengl.c.c;

public class d extends c {
    public d() {
        super(1);
    }
}
