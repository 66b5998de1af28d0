/*
 * The last step of a banner load. It builds a view for the banner's type and routes taps on it to
 * one ClickListener. It then swaps that view into the container at the banner's size in pixels,
 * records renderType and reports onLoaded.
 */
package com.belnerex.sdk.cubex

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import android.widget.ImageView
import com.belnerex.sdk.cubex.ad.CubeXBanner
import com.bumptech.glide.Glide

/**
 * Puts the banner into the banner's container, tagged with its type's tag name, and reports
 * onLoaded. Runs on the main thread.
 */
fun BannerRenderAction(context: Context, data: BannerResponseData, banner: CubeXBanner) {
    // requestBanner resumes only with a non-null type, so this silent return covers data from
    // elsewhere, and it reports neither success nor failure.
    val bannerType = data.bannerType ?: return
    // Both banner kinds share this listener: a landing URL opens in a new task, the click URLs go
    // to trackIn, and then onClick is reported.
    val clickListener = ClickListener { uri, isLend ->
        if (isLend) {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        data.clickTrackUrls?.let { banner.trackIn(it) }
        banner._listener.onClick()
    }
    val adView = when (bannerType) {
        BannerType.IFRAME_WEB_BANNER -> IframeWebView(context, clickListener).apply {
            loadDataWithBaseURL(null, data.markup.orEmpty(), "text/html", "utf-8", null)
        }
        BannerType.NATIVE_BANNER -> ImageView(context).apply {
            Glide.with(context).load(data.imageUrl).into(this)
            // A tap on the image always counts as a landing tap.
            setOnClickListener { clickListener.onClicked(Uri.parse(data.landingUrl.orEmpty()), true) }
        }
    }
    adView.tag = bannerType.tagName
    // Sizes are in dp, so SIZE_320X50 at density 2.0 becomes 640 by 100 pixels.
    val density = context.resources.displayMetrics.density
    // Emptying the container first leaves a single ad child, which is the one the ViewFinder tag
    // lookup finds.
    banner.bannerContainer.removeAllViews()
    banner.bannerContainer.addView(
        adView,
        FrameLayout.LayoutParams((banner.size.width * density).toInt(), (banner.size.height * density).toInt())
    )
    banner.renderType = bannerType
    banner._listener.onLoaded()
}
