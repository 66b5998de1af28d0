/*
 * Two frame kinds with integer codes 0 and 1, read by getValue; getEntries returns the EnumEntries
 * list created once during class initialization.
 */
package com.belnerex.sdk.cubex;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FrameType {
    IFRAME(0),
    TOP_FRAME(1),
    ;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    private FrameType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<FrameType> getEntries() {
        return $ENTRIES;
    }
}
