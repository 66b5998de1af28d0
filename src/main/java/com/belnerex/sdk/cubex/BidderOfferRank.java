/*
 * Two ranks holding integers 1 and 2, read by getValue; the stored number is one above the
 * ordinal, which starts at 0.
 */
package com.belnerex.sdk.cubex;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BidderOfferRank {
    FIRST_BIDDER_OFFER(1),
    SECOND_BIDDER_OFFER(2),
    ;

    /**
     * getEntries hands back this list, built once.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;
    private BidderOfferRank(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<BidderOfferRank> getEntries() {
        return $ENTRIES;
    }
}
