// Stand-in for the AndEngine engine's music factory (shortened name org.andengine.a.b.a).
package org.andengine.a.b;

public class a {
    public static void a(String path) {
        // No music is ever loaded.
    }
}
