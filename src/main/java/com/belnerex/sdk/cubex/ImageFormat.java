/*
 * Two image formats, each carrying its MIME type string such as image/jpeg, returned by getValue;
 * getEntries returns an EnumEntries list built once from values().
 */
package com.belnerex.sdk.cubex;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ImageFormat {
    JPEG("image/jpeg"),
    GIF("image/gif"),
    ;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    private ImageFormat(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<ImageFormat> getEntries() {
        return $ENTRIES;
    }
}
