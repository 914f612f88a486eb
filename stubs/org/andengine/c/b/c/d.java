// Stand-in for the AndEngine engine's particle rotation modifier (shortened name org.andengine.c.b.c.d).
package org.andengine.c.b.c;

public class d {
    public d(float fromTime, float toTime, float fromRotation, float toRotation) {
    }
}
