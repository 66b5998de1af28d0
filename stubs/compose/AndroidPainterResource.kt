/*
 * Stand-in for Android Compose's painterResource(id) and LocalContext, which Compose Desktop lacks.
 * The host provides the Context (as Android's ComposeView does); the drawable's file is read from
 * that Context's resources and handed to Compose as a bitmap Painter.
 */
package androidx.compose.ui.res

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toComposeImageBitmap
import org.jetbrains.skia.Image

val LocalContext = staticCompositionLocalOf<Context> { error("No Context provided by the host") }

@Composable
fun painterResource(id: Int): Painter {
    val context = LocalContext.current
    return remember(context, id) {
        // Only raster files such as PNG decode here. Android's painterResource also loads vector
        // drawables, which this stub cannot.
        val bytes = context.resources.openRawResource(id).use { it.readBytes() }
        BitmapPainter(Image.makeFromEncoded(bytes).toComposeImageBitmap())
    }
}
