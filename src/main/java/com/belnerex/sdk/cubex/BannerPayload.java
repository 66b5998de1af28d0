package com.belnerex.sdk.cubex;

public final class BannerPayload extends BasePayload {
    public BannerPayload() {
        // Same 0, 1, null arguments as the other payload subclasses.
        super(0, 1, null);
    }

}
