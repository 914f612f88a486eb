// Stand-in for the Mobclix SDK's ad manager trace: the instrumentation under the names the manager uses.
package com.mobclix.android.sdk;

class AdTrace extends AdInstrumentation {
    String start(String tag) {
        return tag;
    }

    String step(String id, String name) {
        return benchmarkStart(id, name);
    }

    /** Returns the parent id. */
    String end(String id) {
        return benchmarkFinishPath(id);
    }

    void saveData(Object value, String name, String tag) {
        addData(value, name, tag);
    }

    void discard(String tag) {
        finishGroup(tag);
    }
}
