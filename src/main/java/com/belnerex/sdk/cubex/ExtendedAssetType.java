/*
 * Twelve asset kinds numbered 1 through 12 in declaration order, read by getNumber; getEntries
 * returns a list built once from values().
 */
package com.belnerex.sdk.cubex;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ExtendedAssetType {
    /**
     * Each number is the ordinal plus one; getNumber reads the stored field, so reordering
     * constants leaves the numbers intact.
     */
    SPONSORED_BY(1),
    DESCRIPTION(2),
    RATING(3),
    LIKES(4),
    DOWNLOADS(5),
    PRICE(6),
    SALE_PRICE(7),
    PHONE(8),
    ADDRESS(9),
    ADDITIONAL_DESCRIPTION(10),
    DISPLAY_URL(11),
    CTA(12),
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int _number;
    private ExtendedAssetType(int _number) {
        this._number = _number;
    }

    public final int getNumber() {
        return this._number;
    }

    @NotNull
    public static EnumEntries<ExtendedAssetType> getEntries() {
        return $ENTRIES;
    }
}
