package com.belnerex.sdk.cubex;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A part of a native ad, bound to the app's view with this id.
 */
public abstract class BasePayload {
    private int id;

    public BasePayload(int id) {
        this.id = id;
    }

    /**
     * The shape of Kotlin's default-argument constructor: mask bit 1 takes the default id, 0.
     */
    public BasePayload(int id, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : id);
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }
}
