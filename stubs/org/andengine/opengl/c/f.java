// Stand-in for the AndEngine engine's texture options (shortened name org.andengine.opengl.c.f).
package org.andengine.opengl.c;

public class f {
    public static final f f = new f();
}
