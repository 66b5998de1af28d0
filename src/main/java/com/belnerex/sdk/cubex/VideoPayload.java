package com.belnerex.sdk.cubex;

public final class VideoPayload extends BasePayload {
    public VideoPayload() {
        // Same 0, 1, null arguments as the other payload subclasses.
        super(0, 1, null);
    }
}
