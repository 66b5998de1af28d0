/*
 * Runs under Robolectric only to exercise lib.page.core and print the results. It renders two
 * Compose briefing pieces to PNG files under target, and prints the plain text and span ranges
 * that ComposeTagsHandler makes from tag markup. It then feeds three call states through the
 * platform's telephony callback to a PhoneStateUtil listener. Nothing is asserted; each step shows
 * its outcome with println.
 */
package example

import android.Manifest
import android.content.Context
import android.telephony.TelephonyManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.LocalContext
import java.io.File
import lib.page.core.briefing.BriefingColors
import lib.page.core.briefing.renderNewsRow
import lib.page.core.briefing.renderTagLabel
import lib.page.core.util.ComposeTagsHandler
import lib.page.core.util.PhoneStateUtil
import org.jetbrains.skia.EncodedImageFormat
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Plays the host app for lib.page.core: `mvn -q test -Dtest=CoreExample`. Not a test. */
@RunWith(RobolectricTestRunner::class)
class CoreExample {
    /**
     * Robolectric's Application, handed to composables as LocalContext so that code reading a
     * Context gets one without an Activity.
     */
    private val app = RuntimeEnvironment.getApplication()

    private fun writePng(name: String, width: Int, height: Int, content: @Composable () -> Unit) {
        // ImageComposeScene composes off screen at the given pixel size; the white Box gives the
        // PNG an opaque background behind the content.
        val scene = ImageComposeScene(width, height) {
            CompositionLocalProvider(LocalContext provides app) { Box(Modifier.background(Color.White)) { content() } }
        }
        // encodeToData can return null, and the !! makes a failed encode throw here rather than
        // write an empty file.
        File("target/$name").writeBytes(scene.render().encodeToData(EncodedImageFormat.PNG)!!.bytes)
        // The scene is closed only after its bytes are on disk, since render needs it open.
        scene.close()
        println("wrote target/$name")
    }

    @Test
    fun run() {
        writePng("news-row.png", 360, 60) {
            renderNewsRow(BriefingColors.defaultColors(), "Markets open higher as rates hold", Color(0xFF1565C0))
        }
        writePng("tag-label.png", 120, 30) { renderTagLabel("economy", BriefingColors.defaultColors()) }

        val markup = "<b>Breaking</b>: <fg:#D32F2F>rates</fg> hold <ns>today</ns>"
        val styled = ComposeTagsHandler.applyTags(markup)
        println("applyTags(\"$markup\") = \"${styled.text}\"")
        // A span's end index is exclusive, so substring prints exactly the characters that the
        // span styles.
        styled.spanStyles.forEach { println("  ${it.start}..${it.end} \"${styled.text.substring(it.start, it.end)}\" ${it.item}") }

        val heard = mutableListOf<String>()
        val util = PhoneStateUtil.getInstance(object : PhoneStateUtil.StateListener {
            override fun onIdle() { heard += "idle" }
            override fun onOffHook() { heard += "off-hook" }
            override fun onRinging() { heard += "ringing" }
            override fun onHangUp() { heard += "hang-up" }
        })
        // The permission is granted before registering, because a call-state callback needs
        // READ_PHONE_STATE to be registered.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val telephony = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Runnable::run as the executor delivers each callback at once on the thread that raised
        // it, so heard is filled before the println below.
        telephony.registerTelephonyCallback(Runnable::run, util.callback)
        // Registration may report the current state straight away; clearing leaves only the events
        // caused by the three states fed below.
        heard.clear()
        val states = listOf(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE)
        states.forEach { shadowOf(telephony).setCallState(it) }
        println("call states fed: ringing, off-hook, idle; the listener heard: $heard")
    }
}
