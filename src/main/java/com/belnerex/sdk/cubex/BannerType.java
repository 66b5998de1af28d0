/*
 * Two banner kinds, each carrying a lowercase tag string returned by getTagName; getEntries
 * returns the EnumEntries list built once from values().
 */
package com.belnerex.sdk.cubex;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BannerType {
    /**
     * BannerSwitchMap maps this constant to 1 and NATIVE_BANNER to 2.
     */
    IFRAME_WEB_BANNER("iframe_banner"),
    NATIVE_BANNER("native_banner"),
    ;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String _tagName;

    private BannerType(String _tag) {
        this._tagName = _tag;
    }

    @NotNull
    public final String getTagName() {
        return this._tagName;
    }

    @NotNull
    public static EnumEntries<BannerType> getEntries() {
        return $ENTRIES;
    }
}
