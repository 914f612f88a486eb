/*
 * Test helper: install is called from @Before methods to restore static fields by reflection,
 * clear the item sold through IabHelper.sellForTest and empty the two lists on p.a(). set is the
 * reflection step, and some tests also call it on its own.
 */
package com.sytetor.letters;

import com.google.a.a.a.p;
import com.sytetor.billing.IabHelper;
import com.sytetor.billing.PurchasePreferences;
import com.sytetor.letters.blocks.StandardBlock;

import java.lang.reflect.Field;

/**
 * The app keeps its state in statics, which outlive Robolectric's per-test application: this puts
 * them back as a fresh install has them.
 */
public final class Fresh {

    public static void install() throws Exception {
        set(PurchasePreferences.class, "purchaseState", "");
        set(LeaderboardDatabase.class, "instance", null);
        set(LeaderboardDatabase.class, "writableDb", null);
        set(LeaderboardDatabase.class, "readableDb", null);
        set(TutorialManager.class, "prefs", null);
        set(StandardBlock.class, "wildcardUsed", false);
        IabHelper.sellForTest(null);
        p.a().events.clear();
        p.a().activities.clear();
    }

    /**
     * Looks up a declared field by name, lifts access checks and writes it with a null target, so
     * only static fields work; a wrong name throws NoSuchFieldException.
     */
    public static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
