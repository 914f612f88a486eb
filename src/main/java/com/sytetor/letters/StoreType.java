/*
 * Enumerates five store types as plain constants with no fields or behavior.
 */
package com.sytetor.letters;

public enum StoreType {
    PLAY_STORE, AMAZON, AMAZON_FULL, NOOK, NOOK_FULL;
}
