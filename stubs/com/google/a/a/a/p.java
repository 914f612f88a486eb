// Stand-in for Google Analytics' tracker (shortened name com.google.a.a.a.p): it keeps what it is sent.
package com.google.a.a.a;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class p {
    private static final p tracker = new p();

    /** Events sent, each as "category/action/label". */
    public final List<String> events = new ArrayList<String>();
    /** Activity starts and stops, each as "start Name" or "stop Name". */
    public final List<String> activities = new ArrayList<String>();

    /** The tracker that follows activities. */
    public static p a() {
        return tracker;
    }

    /** The tracker that sends events. */
    public static p b() {
        return tracker;
    }

    public void a(Activity activity) {
        activities.add("start " + activity.getClass().getSimpleName());
    }

    public void b(Activity activity) {
        activities.add("stop " + activity.getClass().getSimpleName());
    }

    public void a(String category, String action, String label, Long value) {
        events.add(category + "/" + action + "/" + label);
    }
}
