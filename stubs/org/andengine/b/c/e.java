// Stand-in for the AndEngine engine's screen orientation enum (shortened name org.andengine.b.c.e).
package org.andengine.b.c;

public enum e {
    /**
     * AndEngine also has landscape and sensor orientations, but only this one exists here.
     */
    PORTRAIT_FIXED
}
