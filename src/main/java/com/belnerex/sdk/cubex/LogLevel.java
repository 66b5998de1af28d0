/*
 * Five log levels, each paired with a short Unicode symbol string returned by getRaw; getEntries
 * exposes all five as an EnumEntries list.
 */
package com.belnerex.sdk.cubex;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LogLevel {
    DEBUG("\ud83d\udee0\ufe0f"),
    ERROR("\u274c"),
    WATCH("\ud83d\udfe0"),
    CHECKED("\u2705"),
    INFO("\u2139\ufe0f"),
    ;

    /**
     * Created during class initialization; every getEntries call returns this same object.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String raw;
    private LogLevel(String raw) {
        this.raw = raw;
    }

    @NotNull
    public final String getRaw() {
        return this.raw;
    }

    @NotNull
    public static EnumEntries<LogLevel> getEntries() {
        return $ENTRIES;
    }
}
