/*
 * A BasePayload subclass whose only constructor passes zero to the superclass.
 */
package com.belnerex.sdk.cubex;

public final class TextPayload extends BasePayload {
    public TextPayload() {
        super(0);
    }
}
