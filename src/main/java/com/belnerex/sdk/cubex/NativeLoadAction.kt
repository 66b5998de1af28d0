/*
 * The coroutine body of a native load, the same pattern as BannerLoadAction: the request id
 * captured at launch must still be current when the answer arrives.
 */
package com.belnerex.sdk.cubex

import com.belnerex.sdk.cubex.ad.CubeXNative

/**
 * Requests the native ad and renders it, or reports the failure. An answer to a load that a newer
 * load replaced is dropped.
 */
suspend fun NativeLoadAction(
    requestId: Int,
    native: CubeXNative,
    request: NativeRequest,
    viewPartsSet: Set<BasePayload>
) {
    try {
        val data = native.nativeRepository.requestNative(request)
        if (requestId == native.getRequestId()) {
            native.rendingNative(data, viewPartsSet)
        }
    } catch (e: AdErrorException) {
        if (requestId == native.getRequestId()) {
            native.onLoadFailedHandler(e.code.message)
        }
    }
}
