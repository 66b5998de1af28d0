/*
 * Renders Compose briefing widgets off-device and checks them by pixel colour and measured size.
 * xsOf draws one composable into a 400 by 80 image and returns the x positions of pixels close to
 * a colour. The tests compare those positions, check that a colour is present or absent, and
 * compare the padding of labels. ReadbitApplication is swapped in through @Config to run the same
 * tag check under the Readbit application.
 */
package lib.page.core.briefing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import lib.page.core.BaseApplication
import lib.page.core.util.CNRSApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Application whose app is Readbit; the last test runs under it to get that application's tag
 * style.
 */
class ReadbitApplication : BaseApplication() {
    override val app = CNRSApplication.Readbit
}

@RunWith(RobolectricTestRunner::class)
class BriefingTest {
    private val palette = BriefingColors(title = Color(0xFFC62828), tag = Color(0xFF2E7D32))

    /** The x of every opaque pixel of about [color] in what [content] draws. */
    private fun xsOf(color: Color, content: @Composable () -> Unit): List<Int> {
        val scene = ImageComposeScene(400, 80) {
            // The application Context is provided because painterResource reads LocalContext, and
            // reading it with nothing provided throws an error.
            CompositionLocalProvider(LocalContext provides RuntimeEnvironment.getApplication()) { content() }
        }
        // The scene is rendered once and closed before the scan, because only the pixel copy is
        // used.
        val pixels = scene.render().toComposeImageBitmap().toPixelMap()
        scene.close()
        return (0 until pixels.width).flatMap { x ->
            (0 until pixels.height).filter { y ->
                val p = pixels[x, y]
                // A pixel matches when it is nearly opaque and its red, green and blue differ from
                // the target by less than 0.06 in total. An x value repeats once for each matching
                // pixel in its column.
                p.alpha > 0.95f && abs(p.red - color.red) + abs(p.green - color.green) + abs(p.blue - color.blue) < 0.06f
            }.map { x }
        }
    }

    @Test
    fun newsRowDrawsTitleInPaletteColourThenIcon() {
        // Default colours draw the title in 0xFF3C0044, so both lists come from the same row and
        // the title's rightmost pixel must lie left of the icon's leftmost pixel.
        val icon = xsOf(Color.Blue) { renderNewsRow(BriefingColors.defaultColors(), "Morning briefing", Color.Blue) }
        val fixedTitle = xsOf(Color(0xFF3C0044)) { renderNewsRow(BriefingColors.defaultColors(), "Morning briefing", Color.Blue) }
        assertTrue(fixedTitle.isNotEmpty() && icon.isNotEmpty() && fixedTitle.max() < icon.min())

        assertTrue(xsOf(palette.titleColor()) { renderNewsRow(palette, "Morning briefing", Color.Blue) }.isNotEmpty())
        // With a custom palette, the default title colour must not appear anywhere.
        assertTrue(xsOf(Color(0xFF3C0044)) { renderNewsRow(palette, "Morning briefing", Color.Blue) }.isEmpty())
    }

    /** The label's size less the size of its bare text. */
    private fun tagLabelPadding(): IntSize {
        var label = IntSize.Zero
        var text = IntSize.Zero
        // The colour passed here does not matter. Rendering fills label and text through
        // onSizeChanged before xsOf returns, so both are set by the line below.
        xsOf(Color.Black) {
            Column {
                Box(Modifier.onSizeChanged { label = it }) { renderTagLabel("news", palette) }
                Text("#news", Modifier.onSizeChanged { text = it }, fontSize = 11.sp)
            }
        }
        // For example, IntSize(16, 8) means the label is 16 px wider and 8 px taller than "#news"
        // drawn bare at 11 sp.
        return IntSize(label.width - text.width, label.height - text.height)
    }

    @Test
    fun tagLabelTakesPaletteColourAndEvenPadding() {
        assertEquals(IntSize(16, 8), tagLabelPadding())
        assertTrue(xsOf(palette.tagColor()) { renderTagLabel("news", palette) }.isNotEmpty())
    }

    @Test
    @Config(application = ReadbitApplication::class)
    fun readbitTagLabelTakesItsGreyAndTallerBottomPadding() {
        assertEquals(IntSize(16, 10), tagLabelPadding())
        assertTrue(xsOf(Color(0xFF6A717B)) { renderTagLabel("news", palette) }.isNotEmpty())
        // Under Readbit the label uses grey instead of the palette's tag colour, so the palette
        // colour must be absent.
        assertTrue(xsOf(palette.tagColor()) { renderTagLabel("news", palette) }.isEmpty())
    }
}
