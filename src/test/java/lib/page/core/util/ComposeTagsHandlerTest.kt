/*
 * Tests that ComposeTagsHandler turns inline tags into an AnnotatedString: the markup is removed
 * from the text and a SpanStyle is set over each tagged range. styles() reduces the result to a
 * set of covered text, start offset and style, so the order of spans does not matter. The cases
 * cover every tag type, colour and size parameters, nesting and offset shifts as markup is
 * removed, and streaming input that ends mid-tag.
 */
package lib.page.core.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComposeTagsHandlerTest {

    /**
     * Each span becomes its covered text, start and style. Because the result is a set, two
     * identical spans over the same range would collapse into one entry.
     */
    private fun AnnotatedString.styles() = spanStyles.map { Triple(text.substring(it.start, it.end), it.start, it.item) }.toSet()

    @Test
    fun applyTagsStylesEachTagOnItsRangeAndDropsNs() {
        val result = ComposeTagsHandler.applyTags(
            "<b>B</b> <i>I</i> <u>U</u> <d>D</d> <h>H</h> <fg:#FF0000>F</fg> <bg:#00FF00>G</bg> <fs:1.5>S</fs> <ns>N</ns>",
            highlightColor = Color.Blue
        )
        // Letters keep their spaces, so with every tag removed each one lands on an even offset
        // from 0 to 16.
        assertEquals("B I U D H F G S N", result.text)
        assertEquals(setOf(
            Triple("B", 0, SpanStyle(fontWeight = FontWeight.Bold)),
            Triple("I", 2, SpanStyle(fontStyle = FontStyle.Italic)),
            Triple("U", 4, SpanStyle(textDecoration = TextDecoration.Underline)),
            Triple("D", 6, SpanStyle(textDecoration = TextDecoration.LineThrough)),
            Triple("H", 8, SpanStyle(color = Color.Blue, fontWeight = FontWeight.Bold, background = Color.Blue.copy(alpha = 0.25f))),
            Triple("F", 10, SpanStyle(color = Color.Red)),
            Triple("G", 12, SpanStyle(background = Color.Green)),
            Triple("S", 14, SpanStyle(fontSize = 1.5.em)),
        ), result.styles())
    }

    @Test
    fun malformedColourLeavesColourUnspecified() {
        val result = ComposeTagsHandler.applyTags("<fg:#GG0000>x</fg>")
        // A colour that does not parse still produces a span, with Color.Unspecified as its
        // colour.
        assertEquals(setOf(Triple("x", 0, SpanStyle(color = Color.Unspecified))), result.styles())
    }

    @Test
    fun spansKeepTheirTextWhenLaterMarkupIsRemoved() {
        // <b> is taken out first, so its span must follow the <i> and <fg:...> markup removed after it.
        val result = ComposeTagsHandler.applyTags("<i>ab</i><fg:#0000FF>c</fg><b>de</b><i><b>f</b></i>")
        assertEquals("abcdef", result.text)
        assertEquals(setOf(
            Triple("ab", 0, SpanStyle(fontStyle = FontStyle.Italic)),
            Triple("c", 2, SpanStyle(color = Color.Blue)),
            Triple("de", 3, SpanStyle(fontWeight = FontWeight.Bold)),
            Triple("f", 5, SpanStyle(fontWeight = FontWeight.Bold)),
            Triple("f", 5, SpanStyle(fontStyle = FontStyle.Italic)),
        ), result.styles())
    }

    @Test
    fun paramRunsToItsClosingBracket() {
        // Shorter and longer params than "#RRGGBB" and "N.N" keep their text; "#F00" is no colour parseColor reads.
        val result = ComposeTagsHandler.applyTags("<fs:2>a</fs><fg:#F00>b</fg><fs:1.25>c</fs>")
        assertEquals("abc", result.text)
        // "#F00" gives Color.Unspecified, while "2" and "1.25" set sizes of 2 em and 1.25 em.
        assertEquals(setOf(Triple("a", 0, SpanStyle(fontSize = 2.em)), Triple("b", 1, SpanStyle(color = Color.Unspecified)),
            Triple("c", 2, SpanStyle(fontSize = 1.25.em))), result.styles())
    }

    @Test
    fun applyStreamingTagsClosesOpenTagsAndCutsTrailingPartialTag() {
        val result = ComposeTagsHandler.applyStreamingTags("<b>hi <i>there</i> <fg:#FF")
        // The unclosed "<fg:#FF" is dropped completely, and the unclosed <b> runs to the end of
        // the remaining nine characters.
        assertEquals("hi there ", result.text)
        assertEquals(setOf(
            Triple("hi there ", 0, SpanStyle(fontWeight = FontWeight.Bold)),
            Triple("there", 3, SpanStyle(fontStyle = FontStyle.Italic)),
        ), result.styles())
    }
}
