package com.belnerex.sdk.cubex;

public final class ImagePayload extends BasePayload {
    public ImagePayload() {
        // Same 0, 1, null arguments as the other payload subclasses.
        super(0, 1, null);
    }
}
