package com.belnerex.sdk.cubex;

public final class NativePayload extends BasePayload {
    public NativePayload() {
        // Same 0, 1, null arguments as the other payload subclasses.
        super(0, 1, null);
    }
}
