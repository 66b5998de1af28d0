/*
 * A BasePayload subclass whose only constructor passes zero to the superclass.
 */
package com.belnerex.sdk.cubex;

public final class BannerPayload extends BasePayload {
    public BannerPayload() {
        super(0);
    }

}
