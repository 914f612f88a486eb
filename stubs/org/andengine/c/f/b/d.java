// Stand-in for the AndEngine engine's sprite vertex buffer interface (shortened name org.andengine.c.f.b.d).
package org.andengine.c.f.b;

public interface d {
}
