/*
 * Two constants with integer codes read by getValue; TRACKING is declared first but holds 1 and
 * UNRESTRICTED holds 0, so ordinal and code differ.
 */
package com.belnerex.sdk.cubex;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TrackingRestriction {
    TRACKING(1),
    UNRESTRICTED(0),
    ;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    private TrackingRestriction(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<TrackingRestriction> getEntries() {
        return $ENTRIES;
    }
}
