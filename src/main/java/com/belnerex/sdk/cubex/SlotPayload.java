package com.belnerex.sdk.cubex;

public final class SlotPayload extends BasePayload {
    public SlotPayload() {
        // Every payload subclass passes the same 0, 1, null to BasePayload.
        super(0, 1, null);
    }
}
