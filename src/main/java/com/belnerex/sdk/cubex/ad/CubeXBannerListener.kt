/*
 * Callbacks for a banner's load result and taps; BannerListenerAdapter forwards them.
 */
package com.belnerex.sdk.cubex.ad

interface CubeXBannerListener {
    fun onLoaded()
    fun onLoadFailed(message: String)
    fun onClick()
}
