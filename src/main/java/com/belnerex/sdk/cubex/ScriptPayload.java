/*
 * A BasePayload subclass whose only constructor passes zero to the superclass.
 */
package com.belnerex.sdk.cubex;

public final class ScriptPayload extends BasePayload {
    public ScriptPayload() {
        super(0);
    }
}
