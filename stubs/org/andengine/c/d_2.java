// Stand-in for the AndEngine engine's entity comparator (shortened name org.andengine.c.d_2).
package org.andengine.c;

public interface d_2 extends java.util.Comparator {
}
