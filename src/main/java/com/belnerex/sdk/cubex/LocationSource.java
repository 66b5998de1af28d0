/*
 * Two location sources carrying integer codes 1 and 2, read by getValue; codes start at 1, so each
 * is one above the constant's ordinal.
 */
package com.belnerex.sdk.cubex;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LocationSource {
    GPS_LOCATION(1),
    NETWORK(2),
    ;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;
    private LocationSource(int value) {
        this.value = value;
    }
    public final int getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<LocationSource> getEntries() {
        return $ENTRIES;
    }
}
