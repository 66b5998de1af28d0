/*
 * Draws a single headline row. The title fills whatever width remains after an 8dp gap and a
 * trailing arrow icon tinted with lineColor, and its colour depends on whether the palette is the
 * default one.
 */
package lib.page.core.briefing

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lib.page.core.R

@Composable
fun renderNewsRow(
    colors: BriefingColors,
    title: String,
    lineColor: Color
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Equality with a fresh defaultColors() value decides this. Only a palette equal to the
        // default gets the fixed colour, and any other palette supplies titleColor().
        val textColor = if (colors == BriefingColors.defaultColors()) Color(0xFF3C0044)
        else colors.titleColor()
        Text(
            title,
            modifier = Modifier.weight(1f),
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(Modifier.width(8.dp))
        Icon(
            painterResource(R.drawable.icon_small_2_next),
            contentDescription = ">",
            tint = lineColor
        )
    }
}
