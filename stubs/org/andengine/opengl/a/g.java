// Stand-in for the AndEngine engine's stroke font (shortened name org.andengine.opengl.a.g).
package org.andengine.opengl.a;

import android.graphics.Typeface;

public class g extends a_2 {
    /**
     * The stroke width and colour are ignored in this stub, unlike AndEngine's stroke font.
     */
    public g(c manager, org.andengine.opengl.c.a.a.a_2 texture, Typeface typeface, float size, boolean antiAlias,
            org.andengine.f.d.a colour, float strokeWidth, org.andengine.f.d.a strokeColour) {
        super(manager, texture, typeface, size, antiAlias, colour);
    }
}
