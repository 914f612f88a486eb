// Stand-in for the AndEngine engine's texture region factory (shortened name org.andengine.opengl.c.a.a.b).
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;

public class b {
    private static String basePath = "";

    public static void a(String path) {
        basePath = path;
    }

    /**
     * This stub ignores the atlas, x and y; AndEngine places the image in the atlas at x, y.
     */
    public static org.andengine.opengl.c.c.f a(a_2 atlas, Context context, String file, int x, int y, int cols, int rows) {
        a(context.getAssets(), file);
        return new org.andengine.opengl.c.c.f(cols * rows);
    }

    public static org.andengine.opengl.c.c.d a(a_2 atlas, AssetManager assets, String file, int x, int y) {
        a(assets, file);
        return new org.andengine.opengl.c.c.d();
    }

    /**
     * The image must exist; a missing one fails here.
     */
    private static void a(AssetManager assets, String file) {
        try {
            assets.open(basePath + file).close();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading asset " + basePath + file, e);
        }
    }
}
