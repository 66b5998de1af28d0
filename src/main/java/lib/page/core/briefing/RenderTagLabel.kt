/*
 * Shows a tag as 11sp text prefixed with '#', with padding and colour chosen by the running app.
 * Readbit gets uneven vertical padding and fixed greys that follow the system dark theme, while
 * other apps get even padding and the palette's tagColor().
 */
package lib.page.core.briefing

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lib.page.core.BaseApplication
import lib.page.core.util.CNRSApplication

@Composable
fun renderTagLabel(tag: String, colors: BriefingColors) {
    // A tag of "news" shows as "#news", and an empty tag still shows "#".
    val tagText = "#$tag"

    val contentModifier = when (BaseApplication.currentApp()) {
        // Vertical padding is 4dp top and 6dp bottom here, versus 4dp on both sides for other
        // apps.
        CNRSApplication.Readbit -> Modifier
            .padding(horizontal = 8.dp)
            .padding(top = 4.dp, bottom = 6.dp)
        else ->
            Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
    }

    val fontSize = 11.sp

    // Readbit uses fixed grey tag colours instead of the palette's tag colour
    val textColor = when (BaseApplication.currentApp()) {
        CNRSApplication.Readbit ->
            if (isSystemInDarkTheme()) {
                Color(0xFFB0B3BA)
            } else {
                Color(0xFF6A717B)
            }
        else ->
            colors.tagColor()
    }
    Text(
        text = tagText,
        modifier = contentModifier,
        color = textColor,
        fontSize = fontSize
    )

}
