/*
 * The message of each code is what onLoadFailed hands to the app.
 */
package com.belnerex.sdk.cubex

enum class AdErrorCode(val message: String) {
    AD_NOT_INITIALIZED("CubeX SDK is not initialized"),
    INVALID_PARSING("The ad server's answer could not be parsed"),
    REQUEST_FAILED("The ad request failed"),
}
