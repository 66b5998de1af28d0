/*
 * Robolectric tests that run CubeXNative against the local AdServerStub. Each test builds a native
 * ad from three views in a LinearLayout and loads it. It then runs the main looper with idleUntil
 * or idle until the listener or the server shows the result. Finally it checks the bound view
 * content, the recorded server hits and the ordered events in heard. setUp must run before every
 * test, because CubeXSettings and ReloadGuard hold state shared across tests, and tearDown stops
 * the server so its port is released.
 */
package com.belnerex.sdk.cubex

import adserver.AdServerStub
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belnerex.sdk.cubex.ad.CubeXNative
import com.belnerex.sdk.cubex.ad.CubeXNativeListener
import com.belnerex.sdk.cubex.ad.CubeXNativeParts
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CubeXNativeTest {
    private val server = AdServerStub()
    /**
     * Holds the listener callbacks in arrival order, such as "loaded", "failed: message",
     * "display" and "click". Tests compare whole sequences, so both order and count matter.
     */
    private val heard = mutableListOf<String>()
    private lateinit var activity: Activity
    private lateinit var adView: LinearLayout
    private lateinit var title: TextView
    private lateinit var icon: ImageView
    private lateinit var action: TextView

    @Before
    fun setUp() {
        CubeXSettings.init("entry-1", server.url)
        // Clears the load times so that a load from an earlier test cannot block the first load
        // here, which the reload case in the last test depends on.
        ReloadGuard.lastLoadTimes.clear()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        title = TextView(activity).apply { id = TITLE }
        icon = ImageView(activity).apply { id = ICON }
        action = TextView(activity).apply { id = ACTION }
        adView = LinearLayout(activity).apply { addView(title); addView(icon, 48, 48); addView(action) }
        activity.setContentView(adView)
    }

    @After
    fun tearDown() = server.close()

    /**
     * Builds a fresh ad that records every listener callback into heard and binds the standard
     * parts to the layout's views. Any extraParts join the set, so a test can add a part that no
     * view matches.
     */
    private fun native(vararg extraParts: BasePayload) = CubeXNative(activity, 3).apply {
        setNativeListener(object : CubeXNativeListener {
            override fun onLoaded(view: View) { heard += "loaded" }
            override fun onLoadFailed(message: String) { heard += "failed: $message" }
            override fun onDisplay() { heard += "display" }
            override fun onClick() { heard += "click" }
        })
        val parts = setOf(BannerPayload(), ScriptPayload().apply { id = TITLE },
            ImagePayload().apply { id = ICON }, SlotPayload().apply { id = ACTION }) + extraParts
        // Only the ACTION view gets click handling, so the click test expects performClick on the
        // title to return false.
        setViewParts(CubeXNativeParts(adView, parts, clickableSet = setOf(ACTION)))
    }

    /**
     * Advances the looper's virtual clock without real waiting, so delayed main-thread work runs
     * at once.
     */
    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    @Test
    fun loadAsksForItsPartsAndBindsThem() {
        native().load()
        idleUntil { heard.isNotEmpty() }

        assertEquals("loaded", heard.first())
        val request = server.hits("POST /native").single()
        // The sent JSON asks for exactly the parts' assets: title as asset 1, icon as 2 and action
        // as 6, with no mediaParam.
        assertTrue(request.contains("\"titleParam\":{\"asset\":1}") && request.contains("\"iconParam\":{\"asset\":2}"))
        assertTrue(request.contains("\"actionBtnParam\":{\"asset\":6}") && !request.contains("mediaParam"))
        assertEquals("Title for entry-1", title.text.toString())
        assertEquals("Open", action.text.toString())
        // The icon's drawable is set after onLoaded, so the test waits for it separately.
        idleUntil { icon.drawable != null }
    }

    @Test
    fun impressionIsReportedOnceWhenEveryPartIsBound() {
        native().load()
        idleUntil { "display" in heard && server.hits("GET /track/imp").isNotEmpty() }
        // Three more seconds of looper time give a repeated impression the chance to fire, so the
        // counts below show it is sent only once.
        idle(Duration.ofSeconds(3))
        assertEquals(1, server.hits("GET /track/imp?entry=entry-1").size)
        assertEquals(1, heard.count { it == "display" })
    }

    @Test
    fun partThatCannotBindMeansNoImpression() {
        native(TextPayload().apply { id = View.generateViewId() }).load()
        idleUntil { heard.isNotEmpty() }
        // Thirty steps of 100 ms give 3 s of looper time. The short real sleeps let work on other
        // threads, such as the server's handling of requests, run between the steps.
        repeat(30) { idle(Duration.ofMillis(100)); Thread.sleep(10) }

        assertEquals(listOf("loaded"), heard)
        assertTrue(server.hits("GET /track/imp").isEmpty())
    }

    @Test
    fun clickOnClickablePartTracksOpensLandingAndReports() {
        native().load()
        idleUntil { heard.isNotEmpty() }

        assertFalse(title.performClick())
        assertTrue(action.performClick())
        idleUntil { server.hits("GET /track/click?entry=entry-1").isNotEmpty() }

        assertEquals(1, heard.count { it == "click" })
        // nextStartedActivity returns the intent that the click started. Its data is the landing
        // URL from the server's native answer.
        assertEquals("${server.url}landing?entry=entry-1", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun loadFailsBeforeInitWhenReloadedTooSoonAndSendsNothingWithoutParts() {
        // This ad has no listener and no parts, so it reports nothing. The single POST counted at
        // the end shows that it sent no request.
        CubeXNative(activity, 3).load()
        CubeXSettings.entryId = null
        native().load()
        CubeXSettings.init("entry-1", server.url)
        val native = native()
        native.load()
        native.load()

        // Both failures are asserted before any looping, so load delivers them synchronously. The
        // third ad's first load still succeeds, while its immediate second load is blocked.
        assertEquals(listOf("failed: ${AdErrorCode.AD_NOT_INITIALIZED.message}",
            "failed: [CubeXNative] load failed : Reload blocked for 3 seconds"), heard)
        idleUntil { "loaded" in heard }
        assertEquals(1, server.hits("POST /native").size)
    }

    @Test
    fun answerThatDoesNotParseFailsTheLoad() {
        // The stand-in's tracking path answers "ok", which is no native ad.
        CubeXSettings.init("entry-1", "${server.url}track/")
        native().load()
        idleUntil { heard.isNotEmpty() }
        // The "ok" body cannot be read as a native ad, so the load fails with the parsing error
        // instead of loading.
        assertEquals(listOf("failed: ${AdErrorCode.INVALID_PARSING.message}"), heard)
    }

    /**
     * These fixed ids are shared by the views and the payloads, so each part finds its view by id.
     */
    private companion object {
        const val TITLE = 0x7f0a0001
        const val ICON = 0x7f0a0002
        const val ACTION = 0x7f0a0003
    }
}
