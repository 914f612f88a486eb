// Stand-in for the AndEngine engine's engine options (shortened name org.andengine.b.c.b).
package org.andengine.b.c;

public class b {
    /**
     * Audio options: whether music and sound are wanted.
     */
    public static class Audio {
        /**
         * The value is ignored here, while AndEngine records whether music is needed.
         */
        public void a(boolean music) {
        }

        public void b(boolean sound) {
        }
    }

    public final org.andengine.b.a.a_2 camera;
    private final Audio audio = new Audio();

    public b(boolean fullscreen, e orientation, org.andengine.b.c.a.c policy, org.andengine.b.a.a_2 camera) {
        this.camera = camera;
    }

    public Audio d() {
        return audio;
    }
}
