/*
 * A BasePayload subclass whose only constructor passes zero to the superclass.
 */
package com.belnerex.sdk.cubex;

public final class VideoPayload extends BasePayload {
    public VideoPayload() {
        super(0);
    }
}
