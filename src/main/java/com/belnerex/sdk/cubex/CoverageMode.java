/*
 * Two modes, PART and ALL, carrying integer codes 0 and 1 through getValue; each code equals the
 * constant's ordinal, though nothing enforces it.
 */
package com.belnerex.sdk.cubex;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CoverageMode {
    PART(0),
    ALL(1),
    ;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    private CoverageMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<CoverageMode> getEntries() {
        return $ENTRIES;
    }
}
