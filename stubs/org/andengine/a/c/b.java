// Stand-in for the AndEngine engine's sound factory (shortened name org.andengine.a.c.b).
package org.andengine.a.c;

import android.content.Context;

import java.io.IOException;

public class b {
    /**
     * The sound manager the activity hands out.
     */
    public static class Manager {
    }

    private static String basePath = "";

    public static void a(String path) {
        basePath = path;
    }

    /**
     * The sound file must exist; a missing one throws IOException.
     */
    public static a_2 a(Manager manager, Context context, String file) throws IOException {
        context.getAssets().open(basePath + file).close();
        return new a_2();
    }
}
