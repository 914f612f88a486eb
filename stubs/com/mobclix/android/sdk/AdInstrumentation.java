// Stand-in for the Mobclix SDK's load instrumentation: benchmark paths ("group/name/step") and the data saved
// with them, kept until their group is finished.
package com.mobclix.android.sdk;

import java.util.HashMap;
import java.util.Map;

class AdInstrumentation {
    final Map<String, Object> data = new HashMap<String, Object>();

    String startGroup(String group, String name) {
        return group + "/" + name;
    }

    String benchmarkStart(String path, String name) {
        return path + "/" + name;
    }

    /** Returns the parent path. */
    String benchmarkFinishPath(String path) {
        return path.substring(0, Math.max(0, path.lastIndexOf('/')));
    }

    void addData(Object value, String name, String group) {
        data.put(group + "/" + name, value);
    }

    void finishGroup(String group) {
        data.keySet().removeIf(key -> key.startsWith(group + "/"));
    }
}
