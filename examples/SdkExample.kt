/*
 * Plays an app that shows one banner and one native ad against an AdServerStub, printing what each
 * step produced. It points the settings at the stub's url, lays out the banner container above a
 * hand-built native view, loads the banner and taps its link through the web view client. It then
 * loads the native ad into the title, icon and action views and clicks the action. Because use
 * wraps the whole of run, the stub closes when run returns.
 */
package example

import adserver.AdServerStub
import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belnerex.sdk.cubex.BannerPayload
import com.belnerex.sdk.cubex.BannerType
import com.belnerex.sdk.cubex.CubeXSettings
import com.belnerex.sdk.cubex.IframeWebView
import com.belnerex.sdk.cubex.ImagePayload
import com.belnerex.sdk.cubex.ScriptPayload
import com.belnerex.sdk.cubex.SlotPayload
import com.belnerex.sdk.cubex.ViewFinder
import com.belnerex.sdk.cubex.ad.CubeXBanner
import com.belnerex.sdk.cubex.ad.CubeXBannerListener
import com.belnerex.sdk.cubex.ad.CubeXNative
import com.belnerex.sdk.cubex.ad.CubeXNativeListener
import com.belnerex.sdk.cubex.ad.CubeXNativeParts
import com.belnerex.sdk.cubex.idleUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Plays the host app for the CubeX SDK against the ad-server stand-in: `mvn -q test -Dtest=SdkExample`. Not a test. */
@RunWith(RobolectricTestRunner::class)
class SdkExample {
    /**
     * Every listener in the run appends here, so the final print shows all the events in the order
     * they were heard.
     */
    private val heard = mutableListOf<String>()

    @Test
    fun run() = AdServerStub().use { server ->
        CubeXSettings.init("example-app", server.url)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each part view gets a generated id so that the payloads below can name it.
        val title = TextView(activity).apply { id = View.generateViewId() }
        val icon = ImageView(activity).apply { id = View.generateViewId() }
        val action = Button(activity).apply { id = View.generateViewId() }
        val nativeView = LinearLayout(activity).apply { addView(icon, 48, 48); addView(title); addView(action) }
        val banner = CubeXBanner(activity, 1)
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(banner.bannerContainer)
            addView(nativeView)
        })

        banner.setBannerListener(object : CubeXBannerListener {
            override fun onLoaded() { heard += "banner onLoaded" }
            override fun onLoadFailed(message: String) { heard += "banner onLoadFailed($message)" }
            override fun onClick() { heard += "banner onClick" }
        })
        banner.load()
        // Waits for the first banner event, whether success or failure.
        idleUntil { heard.isNotEmpty() }
        // BannerRenderAction tags the view it adds, so this finds the web view; the cast holds
        // only if the stub answered with an iframe banner.
        val webView = ViewFinder.findViewWithTagInChildren(banner.bannerContainer, BannerType.IFRAME_WEB_BANNER.tagName) as IframeWebView
        val markup = shadowOf(webView).lastLoadDataWithBaseURL.data
        println("banner shows: $markup")
        // The first href in the markup is the link that a user would tap.
        val link = Regex("href=\"([^\"]+)\"").find(markup)!!.groupValues[1]
        // Calling the client directly has the same effect as tapping that link: the landing opens
        // and onClick follows.
        @Suppress("DEPRECATION")
        webView.webViewClient.shouldOverrideUrlLoading(webView, link)
        idleUntil { "banner onClick" in heard }
        println("banner tapped; landing opened: ${shadowOf(activity).nextStartedActivity.dataString}")

        val native = CubeXNative(activity, 2)
        native.setNativeListener(object : CubeXNativeListener {
            override fun onLoaded(view: View) { heard += "native onLoaded" }
            override fun onLoadFailed(message: String) { heard += "native onLoadFailed($message)" }
            override fun onDisplay() { heard += "native onDisplay" }
            override fun onClick() { heard += "native onClick" }
        })
        // Each payload names the view its content binds to: ScriptPayload the title, ImagePayload
        // the icon and SlotPayload the action; BannerPayload is given no view id here.
        val parts = setOf(BannerPayload(), ScriptPayload().apply { id = title.id },
            ImagePayload().apply { id = icon.id }, SlotPayload().apply { id = action.id })
        // Only the action's id is clickable, so a tap on the title or the icon opens nothing.
        native.setViewParts(CubeXNativeParts(nativeView, parts, clickableSet = setOf(action.id)))
        native.load()
        // onDisplay alone is not enough to wait for, because the icon's drawable arrives later
        // from an image load.
        idleUntil { "native onDisplay" in heard && icon.drawable != null }
        println("native bound: title \"${title.text}\", action \"${action.text}\", icon ${icon.drawable}")
        action.performClick()
        // Tracking runs on its own IO coroutines, so the wait also covers the track hits until the
        // stub has logged three of them.
        idleUntil { "native onClick" in heard && server.hits("GET /track").size == 3 }
        println("native tapped; landing opened: ${shadowOf(activity).nextStartedActivity.dataString}")

        println("the listeners heard: $heard")
        println("the stand-in received:")
        server.received.forEach { println("  $it") }
    }
}
