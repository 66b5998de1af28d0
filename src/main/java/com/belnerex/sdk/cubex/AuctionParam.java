/*
 * Pairs each of four constants with a fixed uppercase key string such as AUCTION_ID, read through
 * getValue.
 */
package com.belnerex.sdk.cubex;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AuctionParam {
    ID("AUCTION_ID"),
    BID_ID("AUCTION_BID_ID"),
    PRICE("AUCTION_PRICE"),
    CURRENCY("AUCTION_CURRENCY"),
    ;
    /**
     * Built once from values() at class initialization, so every getEntries call returns this same
     * declaration-ordered list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String _value;

    private AuctionParam(String _value) {
        this._value = _value;
    }

    @NotNull
    public final String getValue() {
        return this._value;
    }

    @NotNull
    public static EnumEntries<AuctionParam> getEntries() {
        return $ENTRIES;
    }
}
