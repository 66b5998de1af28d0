/*
 * Two modes, NO_TEST and TEST, holding integer codes 0 and 1 read by getValue; getEntries returns
 * the EnumEntries list built once at class initialization.
 */
package com.belnerex.sdk.cubex;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TestMode {
    NO_TEST(0),
    TEST(1),
    ;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;
    private TestMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<TestMode> getEntries() {
        return $ENTRIES;
    }
}
