// Stand-in for the AndEngine engine's timer handler (shortened name org.andengine.b.b.c.b).
package org.andengine.b.b.c;

public class b implements org.andengine.b.b.d {
    private final float seconds;
    private final boolean autoReset;
    private final a callback;
    private float elapsed;
    private boolean fired;

    public b(float seconds, a callback) {
        this(seconds, false, callback);
    }

    public b(float seconds, boolean autoReset, a callback) {
        this.seconds = seconds;
        this.autoReset = autoReset;
        this.callback = callback;
    }

    /**
     * Calls back once the time has passed; with autoReset, again each period.
     */
    @Override
    public void a_(float dt) {
        if (!fired) {
            elapsed += dt;
            // This makes at most one call per update, while AndEngine's auto-reset timer calls
            // once per elapsed period.
            if (elapsed >= seconds) {
                elapsed -= seconds;
                fired = !autoReset;
                callback.a(this);
            }
        }
    }

    public void n() {
        elapsed = 0;
        fired = false;
    }
}
