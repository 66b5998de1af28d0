/*
 * Drives a native ad whose layout the caller supplies. setViewParts must come before load(), which
 * turns the payload kinds in existSet into a NativeAdSpec, passes ReloadGuard, cancels any running
 * load job and launches NativeLoadAction. Rendering comes back through rendingNative on the main
 * thread. setAdContent fills each requested view from nativeRenderData, attaches
 * NativeClickListener to clickable ids and returns the payloads it could not fill. The
 * BannerPayload container gets a ViewObserver whose callback either fires the display handler with
 * impression URLs or hands off to ViewRetryAction, depending on failedBindViewTypeSet.
 */
package com.belnerex.sdk.cubex.ad

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belnerex.sdk.cubex.ActionButtonParam
import com.belnerex.sdk.cubex.AdConfigure
import com.belnerex.sdk.cubex.AdErrorCode
import com.belnerex.sdk.cubex.AdLogger
import com.belnerex.sdk.cubex.AdResponseData
import com.belnerex.sdk.cubex.BannerPayload
import com.belnerex.sdk.cubex.BasePayload
import com.belnerex.sdk.cubex.BaseAd
import com.belnerex.sdk.cubex.CubeXSettings
import com.belnerex.sdk.cubex.IconParam
import com.belnerex.sdk.cubex.ImagePayload
import com.belnerex.sdk.cubex.LogLevel
import com.belnerex.sdk.cubex.MediaViewParam
import com.belnerex.sdk.cubex.NativeAdSpec
import com.belnerex.sdk.cubex.NativeClickListener
import com.belnerex.sdk.cubex.NativeLoadAction
import com.belnerex.sdk.cubex.NativePayload
import com.belnerex.sdk.cubex.NativeRenderAction
import com.belnerex.sdk.cubex.NativeRepository
import com.belnerex.sdk.cubex.NativeRequest
import com.belnerex.sdk.cubex.PriceParam
import com.belnerex.sdk.cubex.ReloadGuard
import com.belnerex.sdk.cubex.ScriptPayload
import com.belnerex.sdk.cubex.ServiceHolder
import com.belnerex.sdk.cubex.SlotPayload
import com.belnerex.sdk.cubex.SubTitleParam
import com.belnerex.sdk.cubex.TextPayload
import com.belnerex.sdk.cubex.TitleTextParam
import com.belnerex.sdk.cubex.VideoPayload
import com.belnerex.sdk.cubex.ViewObserver
import com.belnerex.sdk.cubex.ViewRetryAction
import com.bumptech.glide.Glide
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * CubeX 기본 네이티브 광고 클래스
 */
class CubeXNative @JvmOverloads constructor(
    val context: Context,
    val zoneId: Int,
    val adConfigure: AdConfigure? = null
): BaseAd() {

    val TAG = CubeXNative::class.java.simpleName

    val nativeRepository: NativeRepository = NativeRepository(ServiceHolder.service)

    /**
     * Must be set through setViewParts before load(); load() returns without a callback if it is
     * missing, and setAdContent reads its clickableSet.
     */
    lateinit var nativeViewParts: CubeXNativeParts

    // 부모 컨테이너 레이아웃
    private var containerLayout: LinearLayout? = null

    // 광고 데이터
    lateinit var responseResultData: AdResponseData

    private var userCubeXNativeListener: CubeXNativeListener? = null
    /**
     * Resolved each time a handler runs, so a listener set after load() still receives later
     * events; with no listener the handlers only log.
     */
    private val listener: CubeXNativeListener?
        get() = userCubeXNativeListener

    /**
     * Read by the container observer: while it is null the callback does nothing, an empty set
     * counts as fully bound and triggers display, and a non-empty set starts ViewRetryAction.
     */
    var failedBindViewTypeSet: Set<BasePayload>? = null

    val onLoadedHandler: (View) -> Unit = { view ->
        AdLogger.cx_print(message = "native ad load", logLevel = LogLevel.INFO)
        listener?.onLoaded(view)
    }

    val onLoadFailedHandler: (String) -> Unit = { message ->
        AdLogger.cx_print(message = "native ad load failed : $message", logLevel = LogLevel.INFO)
        listener?.onLoadFailed(message)
    }
    /**
     * Impression URLs are tracked only when the list is non-empty; onDisplay is called either way.
     */
    val onDisplayHandler: (List<String>) -> Unit = { impTrackUrls ->
        AdLogger.cx_print(message = "native ad display", logLevel = LogLevel.INFO)
        //노출 트래킹
        if(impTrackUrls.isNotEmpty()){
            trackIn(impTrackUrls)
        }
        listener?.onDisplay()
    }
    /**
     * A null or empty click list skips tracking, but onClick still fires.
     */
    val onClicked: (List<String>?) -> Unit = { clkTrackUrls ->
        AdLogger.cx_print(message = "native ad click!", logLevel = LogLevel.INFO)
        //클릭 트래킹
        if(clkTrackUrls != null && clkTrackUrls.isNotEmpty()){
            trackIn(clkTrackUrls)
        }
        listener?.onClick()
    }

    suspend fun rendingNative(
        resultData: AdResponseData,
        bindViewTypes: Set<BasePayload>
    ){
        withContext(Dispatchers.Main){
            NativeRenderAction(this@CubeXNative, resultData, bindViewTypes)
        }
    }

    // ============ 내부 로직 ============
    suspend fun setAdContent(
        nativeView: View,
        responseDataResultData: AdResponseData,
        bindViewTypes: Set<BasePayload>
    ): Set<BasePayload> {
        val rendingData = responseDataResultData.nativeRenderData
        val trackData = responseDataResultData.trackData

        //nativeViewParts 변수가 있는 상태로 이 메서드를 호출해야 함
        val parts = nativeViewParts.clickableSet
        // Collects every payload whose view stayed unbound, either because its data field was null
        // or because no matching view was found. Example: bindViewTypes {ImagePayload,
        // ScriptPayload} with iconUrl null returns {ImagePayload}, while the title text is still
        // set.
        val failedBindViewTypes = mutableSetOf<BasePayload>()

        // Each payload kind reads one field. VideoPayload loads mediaUrl and ImagePayload loads
        // iconUrl as images. ScriptPayload sets mainTitle, NativePayload price, TextPayload
        // subTitle and SlotPayload actionText as text. BannerPayload uses the whole nativeView.
        bindViewTypes.forEach { viewType ->
            val result = when(viewType){

                /*
                 *  배너 컨테이너에 대한 처리 로직 생성하기
                 * */
                is BannerPayload -> {
                    // Without impression URLs the container is counted as failed and no display
                    // observer is attached.
                    val impUrl = responseDataResultData.trackData?.imp
                    if (impUrl != null) {
                        //노출 카운트 로직 설정
                        setViewContainer(nativeView, impUrl)
                        nativeView
                    }
                    else {
                        null
                    }
                }
                is VideoPayload -> {
                    AdLogger.cx_print("CubeXNativeParts Media url : ${rendingData.mediaUrl}")
                    rendingData.mediaUrl?.let {
                        setViewImage(nativeView, viewType.id, it)
                    }
                }
                is ImagePayload -> {
                    rendingData.iconUrl?.let{
                        setViewImage(nativeView, viewType.id, it)
                    }
                }
                is ScriptPayload -> {
                    rendingData.mainTitle?.let{
                        setViewText(nativeView, viewType.id, it)
                    }
                }
                is NativePayload -> {
                    rendingData.price?.let{
                        setViewText(nativeView, viewType.id, it)
                    }
                }
                is TextPayload -> {
                    rendingData.subTitle?.let{
                        setViewText(nativeView, viewType.id, it)
                    }
                }
                is SlotPayload -> {
                    rendingData.actionText?.let{
                        setViewText(nativeView, viewType.id, it)
                    }
                }

                else -> null
            }

            //값이 있는 경우 클릭 이벤트 할당
            result?.let {
                // Only ids listed in clickableSet get a NativeClickListener; other bound views
                // stay unclickable, and this check has no effect on the failed set.
                if(parts.contains(viewType.id)) {
                    it.setOnClickListener(
                        NativeClickListener(this, trackData, rendingData, it)
                    )
                }
            } ?: run {
                //값이 할당되지 않은 viewTypes 넣기
                failedBindViewTypes.add(viewType)
            }
        }

        AdLogger.cx_print("failed View Types : $failedBindViewTypes")
        return failedBindViewTypes
    }

    private fun setViewContainer(nativeView: View, impUrls: List<String>){
        //노출 카운트 로직 설정
        val bannerViewObserver = ViewObserver()
        bannerViewObserver.setObserverScope {

            // Reads responseResultData, so that property must be assigned before the observer
            // fires.
            AdLogger.cx_print("view 크기 : rending data - ${responseResultData.nativeRenderData} / track data - ${responseResultData.trackData}")

            // The observer is cleaned up before onDisplayHandler only in the fully bound case; in
            // the retry case the same observer is passed on to ViewRetryAction.
            failedBindViewTypeSet?.let { failedSet ->
                if(failedSet.isEmpty()) {
                    bannerViewObserver.cleanUp(nativeView)
                    onDisplayHandler.invoke(impUrls)
                }else {
                    // Each retry hand-off gets a new main-thread scope instead of the load scope,
                    // so clearing the load job does not reach it.
                    CoroutineScope(Dispatchers.Main).launch{
                        ViewRetryAction(bannerViewObserver, nativeView, this@CubeXNative, impUrls)
                    }
                }
            }
        }
        bannerViewObserver.setUp(nativeView)
    }

    /**
     * Returns the ImageView as soon as Glide is asked to load, so the view counts as bound even if
     * the image later fails; the result is null only when no view has that id.
     */
    private fun setViewImage(parentView: View, id: Int, url: String): ImageView? {
        val uri = Uri.parse(url)
        return parentView.findViewById<ImageView>(id)?.let { imageView ->
            Glide.with(imageView.context).load(uri).into(imageView)
            imageView
        }
    }

    /**
     * Null only when the id is missing from parentView, which makes setAdContent mark the payload
     * as failed.
     */
    private fun setViewText(parentView: View, id: Int, text: String): TextView? {
        return parentView.findViewById<TextView>(id)?.let { textView ->
            textView.text = text
            textView
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    fun load() {
        AdLogger.cx_print("[$TAG] load start")
        if(!CubeXSettings.isInitialized()){
            AdLogger.cx_print("[$TAG] load failed : Not initialized")
            onLoadFailedHandler(AdErrorCode.AD_NOT_INITIALIZED.message)
            return
        }

        // Unlike the initialization check, missing view parts return without notifying the
        // listener.
        if(!::nativeViewParts.isInitialized){
            AdLogger.cx_print("[$TAG] load failed : Empty Resource ids")
            return
        }

        val viewPartsSet = nativeViewParts.existSet

        // Each payload kind present in existSet adds one parameter and absent kinds stay null:
        // ScriptPayload adds the title, VideoPayload the media, ImagePayload the icon, TextPayload
        // the subtitle, NativePayload the price and SlotPayload the action button.
        val adSpec = NativeAdSpec(
            titleParam = if(viewPartsSet.find { it is ScriptPayload } != null)
                TitleTextParam() else null,
            mediaParam  = if(viewPartsSet.find { it is VideoPayload } != null)
                MediaViewParam() else null,
            iconParam = if(viewPartsSet.find { it is ImagePayload } != null)
                IconParam() else null,
            subTextParam  = if(viewPartsSet.find { it is TextPayload } != null)
                SubTitleParam() else null,
            priceParam  = if(viewPartsSet.find { it is NativePayload } != null)
                PriceParam() else null,
            actionBtnParam  = if(viewPartsSet.find { it is SlotPayload } != null)
                ActionButtonParam() else null,
        )
        val uniqueId = getUniqueId(adSpec)
        // A blocked reload is reported through onLoadFailedHandler with the same text as the log
        // line.
        if (!ReloadGuard.canReload(uniqueId)) {
            AdLogger.cx_print("[$TAG] load failed : Reload blocked for 3 seconds")
            onLoadFailedHandler("[$TAG] load failed : Reload blocked for 3 seconds")
            return
        }

        /** 광고를 새롭게 호출해야하므로 기존에 가동중이던 Job 취소 */
        checkRestartLoadJob()

        val adRequest = NativeRequest(
            entryId = getAdEntryId(),
            uniqueId = uniqueId,
            data = adSpec
        )

        // Captured before launch, so NativeLoadAction receives this call's id together with
        // viewPartsSet.
        val requestId = getRequestId()
        getLoadScope().launch {
            NativeLoadAction(requestId, this@CubeXNative, adRequest, viewPartsSet)
        }
    }

    fun setNativeListener(listener: CubeXNativeListener){
        this.userCubeXNativeListener = listener
    }

    /**
     * Replaces the parts used by the next load() and by setAdContent.
     */
    fun setViewParts(ids: CubeXNativeParts){
        nativeViewParts = ids
    }
}
