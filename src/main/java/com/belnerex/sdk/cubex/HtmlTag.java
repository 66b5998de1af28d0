/*
 * Three constants holding the lowercase element names div, iframe and html, returned by getValue;
 * getEntries returns them as an EnumEntries list in declaration order.
 */
package com.belnerex.sdk.cubex;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum HtmlTag {
    DIV("div"),
    IFRAME("iframe"),
    HTML("html");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String tagName;

    private HtmlTag(String tagName) {
        this.tagName = tagName;
    }

    @NotNull
    public final String getValue() {
        return this.tagName;
    }

    @NotNull
    public static EnumEntries<HtmlTag> getEntries() {
        return $ENTRIES;
    }
}
