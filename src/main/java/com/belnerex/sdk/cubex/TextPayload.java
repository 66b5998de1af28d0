package com.belnerex.sdk.cubex;

public final class TextPayload extends BasePayload {
    public TextPayload() {
        // Same 0, 1, null arguments as the other payload subclasses.
        super(0, 1, null);
    }
}
