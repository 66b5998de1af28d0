/*
 * The base of the native payload types. CubeXNativeParts holds them with their view ids, and the
 * id may be set after construction.
 */
package com.belnerex.sdk.cubex;

/**
 * A part of a native ad, bound to the app's view with this id.
 */
public abstract class BasePayload {
    private int id;

    public BasePayload(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }
}
