/*
 * A BasePayload subclass whose only constructor passes zero to the superclass.
 */
package com.belnerex.sdk.cubex;

public final class NativePayload extends BasePayload {
    public NativePayload() {
        super(0);
    }
}
