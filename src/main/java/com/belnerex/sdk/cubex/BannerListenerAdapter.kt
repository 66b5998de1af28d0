/*
 * Posts every banner event to the main looper, so callbacks reach the app on the main thread
 * whatever thread raised them.
 */
package com.belnerex.sdk.cubex

import android.os.Handler
import android.os.Looper
import com.belnerex.sdk.cubex.ad.CubeXBanner
import com.belnerex.sdk.cubex.ad.CubeXBannerListener

/** Hands each event to the app's listener on the main thread; after clear() there is none. */
class BannerListenerAdapter(private val banner: CubeXBanner) : CubeXBannerListener {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onLoaded() {
        // getListener() is read when the posted block runs, not when it is queued, so an event
        // still pending once the listener is gone is dropped.
        mainHandler.post { banner.getListener()?.onLoaded() }
    }

    override fun onLoadFailed(message: String) {
        mainHandler.post { banner.getListener()?.onLoadFailed(message) }
    }

    override fun onClick() {
        mainHandler.post { banner.getListener()?.onClick() }
    }
}
