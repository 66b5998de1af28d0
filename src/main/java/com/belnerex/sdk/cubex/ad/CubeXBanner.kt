/*
 * Wraps one banner ad slot. load() checks SDK initialization, builds a single-size
 * BannerRequestParams and derives a unique id from it. If ReloadGuard allows that id, load()
 * cancels any running load job and launches BannerLoadAction on the load scope. Rendering comes
 * back through rendingWebBanner, which runs BannerRenderAction on the main thread. clear() tears
 * down in a fixed order: the iframe WebView is destroyed while renderType still records what was
 * rendered, and afterwards the null context turns rendingWebBanner into a no-op.
 */
package com.belnerex.sdk.cubex.ad

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebViewClient
import com.belnerex.sdk.cubex.AdConfigure
import com.belnerex.sdk.cubex.AdErrorCode
import com.belnerex.sdk.cubex.AdLogger
import com.belnerex.sdk.cubex.AdRequest
import com.belnerex.sdk.cubex.BannerContainerView
import com.belnerex.sdk.cubex.BannerListenerAdapter
import com.belnerex.sdk.cubex.BannerLoadAction
import com.belnerex.sdk.cubex.BannerRenderAction
import com.belnerex.sdk.cubex.BannerRepository
import com.belnerex.sdk.cubex.BannerRequestParams
import com.belnerex.sdk.cubex.BannerResponseData
import com.belnerex.sdk.cubex.BannerType
import com.belnerex.sdk.cubex.BaseAd
import com.belnerex.sdk.cubex.CubeXSettings
import com.belnerex.sdk.cubex.IframeWebView
import com.belnerex.sdk.cubex.ReloadGuard
import com.belnerex.sdk.cubex.ServiceHolder
import com.belnerex.sdk.cubex.ViewFinder
import com.belnerex.sdk.cubex.view.SizeType
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CubeXBanner @JvmOverloads constructor(context: Context,
                                            val zoneId: Int,
                                            val adConfigure: AdConfigure? = null
): BaseAd() {
    val TAG = CubeXBanner::class.java.simpleName

    /**
     * Nullable so clear() can drop the reference; rendingWebBanner renders nothing once it is
     * null.
     */
    private var _context: Context? = context

    val bannerRepository = BannerRepository(ServiceHolder.service)

    /**
     * Used as both the only entry of adSize and as defaultSize, so changing it before load()
     * changes the whole request and therefore the unique id.
     */
    var size: SizeType = SizeType.SIZE_320X50

    /**
     * Decides which teardown release() performs; while it is null, release() destroys nothing.
     */
    var renderType: BannerType? = null
    /**
     * Mapped to reqType 1 when true and 0 otherwise in the AdRequest built by load().
     */
    var isInterstitial: Boolean = false

    val bannerContainer: BannerContainerView = BannerContainerView(context)
    private var cubeXBannerListener: CubeXBannerListener? = null

    /**
     * load() reports its initialization failure through this adapter rather than calling
     * cubeXBannerListener directly.
     */
    val _listener: CubeXBannerListener = BannerListenerAdapter(this)

    private fun release() {
        AdLogger.cx_print("[$TAG] release data")
        // Skips all teardown when nothing has been added to the container.
        if(bannerContainer.childCount > 0) {
            when(renderType) {
                BannerType.IFRAME_WEB_BANNER -> {
                    (
                            ViewFinder.findViewWithTagInChildren(bannerContainer, BannerType.IFRAME_WEB_BANNER.tagName)
                                    as? IframeWebView)?.let {
                        // The WebView is stopped, its clients are replaced, and it is detached
                        // from its parent before destroy(), the usual Android order that keeps a
                        // destroyed WebView out of a live view hierarchy.
                        it.stopLoading()
                        it.webViewClient = WebViewClient()
                        it.webChromeClient = null
                        it.removeAllViews()
                        (it.parent as? ViewGroup)?.removeView(it)
                        it.destroy()
                    }
                }
                BannerType.NATIVE_BANNER -> {
                    ViewFinder.findViewWithTagInChildren(bannerContainer, BannerType.NATIVE_BANNER.tagName)
                }
                else -> {

                }
            }
        }
    }

    // 외부 api 광고 렌더링
    suspend fun rendingWebBanner(bannerData: BannerResponseData){
        _context?.let { context ->
            withContext(Dispatchers.Main){
                BannerRenderAction(context, bannerData, this@CubeXBanner)
            }
        }

    }

    override fun clear() {
        // The listener is cleared first so nothing reaches the caller during teardown; renderType
        // is reset only after release() because release() reads it to find the WebView.
        cubeXBannerListener = null
        release()
        renderType = null

        super.clear()
        _context = null
    }

    @Throws(NoSuchAlgorithmException::class)
    fun load() {
        AdLogger.cx_print("[$TAG] load start")
        if(!CubeXSettings.isInitialized()){
            AdLogger.cx_print("[$TAG] load failed: Not initialized")
            _listener.onLoadFailed(AdErrorCode.AD_NOT_INITIALIZED.message)
            return
        }

        val adSize = listOf(size)
        val bannerRequestParams = BannerRequestParams(
            adSize = adSize, defaultSize = size
        )

        val uniqueId = getUniqueId(bannerRequestParams)
        AdLogger.cx_print("tag id : $uniqueId")

        // A blocked reload returns silently, with no listener callback, unlike the initialization
        // failure above.
        if(!ReloadGuard.canReload(uniqueId)){
            AdLogger.cx_print("[$TAG] load failed: Reload blocked for 3 seconds")
            return
        }

        /** 광고를 새롭게 호출해야하므로 기존에 가동중이던 Job 취소 */
        checkRestartLoadJob()

        val adRequest = AdRequest(
            entryId = getAdEntryId(),
            uniqueId = uniqueId,
            data = bannerRequestParams,
            reqType = if(isInterstitial) 1 else 0 //전면형 여부
        )

        // Taken before launching, so BannerLoadAction receives the id that belongs to this call.
        val requestId = getRequestId()
        getLoadScope().launch {
            BannerLoadAction(requestId, this@CubeXBanner, adRequest)
        }
    }

    fun setBannerListener(listener: CubeXBannerListener){
        cubeXBannerListener = listener
    }

    fun getListener() = cubeXBannerListener
}
