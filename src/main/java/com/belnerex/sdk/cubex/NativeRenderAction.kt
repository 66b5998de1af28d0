/*
 * The last step of a native load. It stores the response before binding, because ViewRetryAction
 * rebinds later from responseResultData and failedBindViewTypeSet.
 */
package com.belnerex.sdk.cubex

import com.belnerex.sdk.cubex.ad.CubeXNative

/** Binds the ad into the parts' view, keeps the parts that failed, and reports onLoaded. */
suspend fun NativeRenderAction(native: CubeXNative, data: AdResponseData, bindViewTypes: Set<BasePayload>) {
    val view = native.nativeViewParts.view
    native.responseResultData = data
    native.failedBindViewTypeSet = native.setAdContent(view, data, bindViewTypes)
    native.onLoadedHandler(view)
}
