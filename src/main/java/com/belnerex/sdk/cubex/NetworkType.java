/*
 * Seven network kinds with integer codes 0 to 6, read by getValue; each code equals the ordinal as
 * declared, and UNKNOWN takes 0.
 */
package com.belnerex.sdk.cubex;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NetworkType {
    UNKNOWN(0),
    ETHERNET(1),
    WIFI(2),
    MOBILE_UNKNOWN(3),
    MOBILE_2G(4),
    MOBILE_3G(5),
    MOBILE_4G(6),
    ;
    /**
     * Built once; getEntries returns this same instance on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    private NetworkType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<NetworkType> getEntries() {
        return $ENTRIES;
    }
}
