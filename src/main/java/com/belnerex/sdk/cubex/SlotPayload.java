/*
 * A BasePayload subclass whose only constructor passes zero to the superclass.
 */
package com.belnerex.sdk.cubex;

public final class SlotPayload extends BasePayload {
    public SlotPayload() {
        super(0);
    }
}
