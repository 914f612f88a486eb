// Stand-in for the AndEngine engine's sprite vertex attributes holder (shortened name org.andengine.c.f.a.a_2).
package org.andengine.c.f.a;

public class a_2 {
    public static final a_2 a = new a_2();
}
