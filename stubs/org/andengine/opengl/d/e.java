// Stand-in for the AndEngine engine's vertex buffer object manager (shortened name org.andengine.opengl.d.e).
package org.andengine.opengl.d;

public class e {
}
