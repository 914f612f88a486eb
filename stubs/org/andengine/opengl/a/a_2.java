// Stand-in for the AndEngine engine's font (shortened name org.andengine.opengl.a.a_2).
package org.andengine.opengl.a;

import android.graphics.Typeface;

public class a_2 {
    public final float size;

    /**
     * In this stub only size is kept, unlike AndEngine's font.
     */
    public a_2(c manager, org.andengine.opengl.c.a.a.a_2 texture, Typeface typeface, float size, boolean antiAlias,
            org.andengine.f.d.a colour) {
        this.size = size;
    }

    public void a(char letter) {
        // Nothing is drawn, so no letters are prepared.
    }
}
