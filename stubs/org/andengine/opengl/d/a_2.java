// Stand-in for the AndEngine engine's vertex buffer draw type enum (shortened name org.andengine.opengl.d.a_2).
package org.andengine.opengl.d;

public enum a_2 {
    /**
     * In this stub only STATIC exists; AndEngine also has DYNAMIC and STREAM.
     */
    STATIC
}
