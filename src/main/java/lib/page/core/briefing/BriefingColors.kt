/*
 * Holds the title and tag colours behind getters; defaultColors() builds the fixed palette that
 * the examples use.
 */
package lib.page.core.briefing

import androidx.compose.ui.graphics.Color

/** The briefing palette. */
data class BriefingColors(
    private val title: Color,
    private val tag: Color
) {
    fun titleColor() = title

    fun tagColor() = tag

    companion object {
        fun defaultColors() = BriefingColors(title = Color(0xFF222222), tag = Color(0xFF3D7BF7))
    }
}
