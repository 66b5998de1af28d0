/*
 * Robolectric tests that drive CubeXBanner against an AdServerStub at a local URL. Each test loads
 * through the real AdService and idles the main looper until the listener has heard something. It
 * then checks what the server received and what the banner shows. setUp re-inits the settings and
 * empties ReloadGuard's map before every test. Both are process-wide objects, and otherwise one
 * test's state would carry into the next.
 */
package com.belnerex.sdk.cubex

import adserver.AdServerStub
import android.app.Activity
import android.os.Looper
import android.widget.ImageView
import com.belnerex.sdk.cubex.ad.CubeXBanner
import com.belnerex.sdk.cubex.ad.CubeXBannerListener
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CubeXBannerTest {
    private val server = AdServerStub()
    private val heard = mutableListOf<String>()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        CubeXSettings.init("entry-1", server.url)
        ReloadGuard.lastLoadTimes.clear()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.close()

    /**
     * The listener is set before load(), so no event is missed; the container becomes the
     * activity's content so the banner is laid out.
     */
    private fun loadBanner() = CubeXBanner(activity, 7).apply {
        setBannerListener(object : CubeXBannerListener {
            override fun onLoaded() { heard += "loaded" }
            override fun onLoadFailed(message: String) { heard += "failed: $message" }
            override fun onClick() { heard += "click" }
        })
        activity.setContentView(bannerContainer)
        load()
    }

    /**
     * Finds the web view by the tag that BannerRenderAction sets; the cast fails if the banner is
     * not an iframe banner.
     */
    private fun CubeXBanner.webView() =
        ViewFinder.findViewWithTagInChildren(bannerContainer, BannerType.IFRAME_WEB_BANNER.tagName) as IframeWebView

    @Test
    fun loadShowsIframeBannerFromServer() {
        val banner = loadBanner()
        idleUntil { heard.isNotEmpty() }

        assertEquals(listOf("loaded"), heard)
        // single() also proves that one load sends exactly one banner POST, with the entry id from
        // setUp in its JSON.
        assertTrue(server.hits("POST /banner").single().contains("\"entryId\":\"entry-1\""))
        assertTrue(shadowOf(banner.webView()).lastLoadDataWithBaseURL.data.contains("Ad for entry-1 (320x50)"))
        assertEquals(BannerType.IFRAME_WEB_BANNER, banner.renderType)
    }

    @Test
    fun nativeBannerShowsItsImage() {
        // Makes the stub answer with a native banner, so an ImageView is added and loads its image
        // from the stub.
        server.nativeBanner = true
        val banner = loadBanner()
        idleUntil { heard.isNotEmpty() }

        val image = ViewFinder.findViewWithTagInChildren(banner.bannerContainer, "native_banner") as ImageView
        // The image arrives asynchronously after onLoaded, so the test waits again before checking
        // the image request.
        idleUntil { image.drawable != null }
        assertTrue(server.hits("GET /image/320x50.png").isNotEmpty())
    }

    @Test
    fun tapOpensLandingTracksAndReportsClick() {
        val banner = loadBanner()
        idleUntil { heard.isNotEmpty() }
        val landing = "${server.url}landing?entry=entry-1"

        // Calls the client directly, as a tap on a link would, with a landing URL on the stub so
        // that the opened intent and the click tracking can both be checked.
        @Suppress("DEPRECATION")
        banner.webView().webViewClient.shouldOverrideUrlLoading(banner.webView(), landing)
        // onClick is posted to the main looper while tracking runs on IO, so the test waits for
        // both.
        idleUntil { "click" in heard && server.hits("GET /track/click?entry=entry-1").isNotEmpty() }

        assertEquals(landing, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun loadBeforeInitFailsAndSendsNothing() {
        // Clears only the entry id, which is enough for isInitialized() to fail; the load must
        // then end before any request is sent.
        CubeXSettings.entryId = null
        loadBanner()
        idleUntil { heard.isNotEmpty() }

        assertEquals(listOf("failed: ${AdErrorCode.AD_NOT_INITIALIZED.message}"), heard)
        assertTrue(server.received.isEmpty())
    }

    @Test
    fun reloadWithinThreeSecondsSendsNothing() {
        val banner = loadBanner()
        idleUntil { heard.isNotEmpty() }
        banner.load()
        // The second load falls inside ReloadGuard's 3 s window, so after 500 ms there is still
        // one POST; the next load comes 3.5 s after the first and is allowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1, server.hits("POST /banner").size)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        banner.load()
        idleUntil { heard.size == 2 }
        assertEquals(2, server.hits("POST /banner").size)
    }

    @Test
    fun answerThatIsNoBannerOrNoServerFailsTheLoad() {
        // The stand-in's tracking path answers "ok", which is no banner.
        CubeXSettings.init("entry-1", "${server.url}track/")
        // With the base ending in track/, the banner POST resolves to track/banner on the stub.
        loadBanner()
        idleUntil { heard.isNotEmpty() }
        assertEquals("failed: ${AdErrorCode.INVALID_PARSING.message}", heard.last())

        // Port 1 on the loopback refuses the connection, which AdService reports as
        // REQUEST_FAILED; the map is cleared so that this second load within 3 s is not blocked.
        CubeXSettings.init("entry-1", "http://127.0.0.1:1/")
        ReloadGuard.lastLoadTimes.clear()
        loadBanner()
        idleUntil { heard.size == 2 }
        assertEquals("failed: ${AdErrorCode.REQUEST_FAILED.message}", heard.last())
    }

    @Test
    fun clearDestroysWebViewAndSilencesListener() {
        val banner = loadBanner()
        idleUntil { heard.isNotEmpty() }
        val webView = banner.webView()

        // After clear(), the container must be empty and the web view destroyed; the onClick
        // raised afterwards is posted but reaches no listener, so heard keeps only loaded.
        banner.clear()
        banner._listener.onClick()
        // Runs the posted event, so that the assertion would see any effect it had.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, banner.bannerContainer.childCount)
        assertTrue(shadowOf(webView).wasDestroyCalled())
        assertEquals(listOf("loaded"), heard)
    }
}
