/*
 * Holds process-wide values that loads and AdService read. isInitialized() needs both values, and
 * a later init replaces them, as the tests do.
 */
package com.belnerex.sdk.cubex

/**
 * The SDK's settings, set once by the app with [init]: its entry id and the ad server's base URL.
 */
object CubeXSettings {
    internal var entryId: String? = null
    internal var baseUrl: String? = null

    fun init(entryId: String, baseUrl: String) {
        this.entryId = entryId
        this.baseUrl = baseUrl
    }

    fun isInitialized() = entryId != null && baseUrl != null
}
