/*
 * Six native asset kinds numbered 1 to 6, read by getNumber; the numbers don't follow declaration
 * order.
 */
package com.belnerex.sdk.cubex;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NativeAssetType {
    TITLE(1),
    /**
     * MAIN_IMAGE is 3 while SUB_IMAGE, declared after it, is 2, so the ordinal can't stand in for
     * the number.
     */
    MAIN_IMAGE(3),
    SUB_IMAGE(2),
    SUB_TEXT(4),
    ACTION_TEXT(6),
    PRICE(5),
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int _number;
    private NativeAssetType(int _number) {
        this._number = _number;
    }

    public final int getNumber() {
        return this._number;
    }

    @NotNull
    public static EnumEntries<NativeAssetType> getEntries() {
        return $ENTRIES;
    }
}
