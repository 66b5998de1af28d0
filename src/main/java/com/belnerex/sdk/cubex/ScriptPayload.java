package com.belnerex.sdk.cubex;

public final class ScriptPayload extends BasePayload {
    public ScriptPayload() {
        // Same 0, 1, null arguments as the other payload subclasses.
        super(0, 1, null);
    }
}
