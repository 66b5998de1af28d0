/*
 * The coroutine body of one banner load: it fetches through the banner's repository, then renders
 * or reports, each only while the request id still matches.
 */
package com.belnerex.sdk.cubex

import com.belnerex.sdk.cubex.ad.CubeXBanner

/**
 * Requests the banner and renders it, or reports the failure. An answer to a load that a newer
 * load replaced is dropped.
 */
suspend fun BannerLoadAction(requestId: Int, banner: CubeXBanner, adRequest: AdRequest) {
    try {
        val data = banner.bannerRepository.requestBanner(adRequest)
        // Example: a load starts with id 1, and another load raises the id to 2; when the first
        // answer arrives, 1 is not 2, so it is neither rendered nor reported.
        if (requestId == banner.getRequestId()) {
            banner.rendingWebBanner(data)
        }
    } catch (e: AdErrorException) {
        if (requestId == banner.getRequestId()) {
            banner._listener.onLoadFailed(e.code.message)
        }
    }
}
