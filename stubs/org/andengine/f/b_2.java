// Stand-in for the AndEngine engine's horizontal align enum (shortened name org.andengine.f.b_2).
package org.andengine.f;

public enum b_2 {
    /**
     * In this stub only CENTER exists; AndEngine also has LEFT and RIGHT.
     */
    CENTER
}
