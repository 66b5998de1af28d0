/*
 * A BasePayload subclass whose only constructor passes zero to the superclass.
 */
package com.belnerex.sdk.cubex;

public final class ImagePayload extends BasePayload {
    public ImagePayload() {
        super(0);
    }
}
