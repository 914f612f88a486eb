// Stand-in for the AndEngine engine's base game activity (shortened name org.andengine.e.a.h).
package org.andengine.e.a;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class h extends Activity {
    protected org.andengine.b.a_2 i;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    private final org.andengine.opengl.d.e vbom = new org.andengine.opengl.d.e();
    private final org.andengine.opengl.c.e textures = new org.andengine.opengl.c.e();
    private final org.andengine.opengl.a.c fonts = new org.andengine.opengl.a.c();
    private final org.andengine.a.c.b.Manager sounds = new org.andengine.a.c.b.Manager();

    protected abstract int a();

    protected abstract int b();

    public abstract org.andengine.b.c.b c();

    public abstract void d();

    public abstract org.andengine.c.d.e e();

    public org.andengine.b.a_2 o() {
        return i;
    }

    public org.andengine.opengl.d.e p() {
        return vbom;
    }

    public org.andengine.opengl.c.e q() {
        return textures;
    }

    public org.andengine.opengl.a.c r() {
        return fonts;
    }

    public org.andengine.a.c.b.Manager s() {
        return sounds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i = new org.andengine.b.a_2(c());
        setContentView(a());
        findViewById(b()).setOnTouchListener((view, event) -> {
            // View pixels are scaled to the camera; an unmeasured view counts as camera-sized.
            float sx = view.getWidth() == 0 ? 1 : i.e().e() / view.getWidth();
            float sy = view.getHeight() == 0 ? 1 : i.e().f() / view.getHeight();
            if (i.scene != null) {
                i.scene.a(new org.andengine.input.a.a_2(event.getX() * sx, event.getY() * sy, event.getActionMasked()));
            }
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (i.scene == null) {
            d();
            i.scene = e();
        }
        handler.postDelayed(frame, 1000 / 30);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(frame);
    }

    /**
     * Each tick advances the engine by a fixed 1/30 s on the main thread and posts the next tick
     * 33 ms later (1000 / 30 in integer division), unlike AndEngine, which times updates by real
     * elapsed time on its own thread.
     */
    private void frame() {
        i.a_(1 / 30f);
        handler.postDelayed(frame, 1000 / 30);
    }
}
