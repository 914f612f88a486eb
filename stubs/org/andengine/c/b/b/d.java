// Stand-in for the AndEngine engine's particle gravity initializer (shortened name org.andengine.c.b.b.d).
package org.andengine.c.b.b;

public class d {
}
