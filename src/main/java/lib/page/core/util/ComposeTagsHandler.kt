package lib.page.core.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em

object ComposeTagsHandler {

    // ─── 태그 정의 ───────────────────────────────────────────────────────────

    data class TagDef(
        val open: String,
        val close: String,
        val hasParam: Boolean = false,
        val paramLen: Int = 0          // 파라미터와 닫는 '>'의 글자 수 e.g. <fg:#RRGGBB> -> 8
    )

    private val TAG_H  = TagDef("<h>",   "</h>")
    private val TAG_B  = TagDef("<b>",   "</b>")
    private val TAG_I  = TagDef("<i>",   "</i>")
    private val TAG_U  = TagDef("<u>",   "</u>")
    private val TAG_D  = TagDef("<d>",   "</d>")
    /**
     * paramLen counts the param plus the closing '>', e.g. "#RRGGBB>" is 7 + 1 = 8 and "1.5>" is
     * 4. The param itself runs to the first '>', so shorter or longer values are read whole.
     */
    private val TAG_FG = TagDef("<fg:",  "</fg>", hasParam = true, paramLen = 8)
    private val TAG_BG = TagDef("<bg:",  "</bg>", hasParam = true, paramLen = 8)
    private val TAG_FS = TagDef("<fs:",  "</fs>", hasParam = true, paramLen = 4)

    /**
     * Each tag kind is extracted in full, in this order, before the next kind starts. Spans found
     * earlier are shifted as later markup is removed.
     */
    private val ALL_TAGS = listOf(TAG_H, TAG_B, TAG_I, TAG_U, TAG_D, TAG_FG, TAG_BG, TAG_FS)

    // ─── 내부 파싱 단위 ───────────────────────────────────────────────────────

    data class ParsedSpan(val style: SpanStyle, val start: Int, val end: Int)

    // ─── 스트리밍 전용 ────────────────────────────────────────────────────────

    /** 닫히지 않았을 때 자동으로 닫아야 하는 open/close 태그 쌍. */
    private val PAIRED_TAG_PAIRS: List<Pair<String, String>> = listOf(
        "<b>"   to "</b>",
        "<i>"   to "</i>",
        "<u>"   to "</u>",
        "<d>"   to "</d>",
        "<h>"   to "</h>",
        "<fg:"  to "</fg>",
        "<bg:"  to "</bg>",
        "<fs:"  to "</fs>"
    )

    /** source 안의 sub 출현 횟수를 센다. */
    private fun countOf(source: String, sub: String): Int {
        /**
         * sub must not be empty, or idx never advances. Only non-overlapping matches are counted.
         */
        var count = 0
        var idx = 0
        while (true) {
            val found = source.indexOf(sub, idx)
            if (found == -1) break
            count++
            idx = found + sub.length
        }
        return count
    }

    /**
     * 미완성 태그를 닫아서 [applyTags]가 오류 없이 파싱할 수 있도록 보정한다.
     *
     * 1. `<` 가 `>` 없이 끝나면 마지막 `<` 이전까지 자른다.
     * 2. `open` > `close` 인 태그는 부족한 만큼 `close`를 뒤쪽에 붙인다.
     */
    private fun completeIncompleteTags(input: String): String {
        var text = input

        // 마지막 `<`가 `>`로 닫히지 않으면 그 이전까지만 사용
        val lastOpen = text.lastIndexOf('<')
        val lastClose = text.lastIndexOf('>')
        // For example, "<b>hi <fg:#FF" has lastOpen 6 > lastClose 2, so it is cut to "<b>hi " and
        // one "</b>" is appended below. A trailing literal '<' is cut the same way.
        if (lastOpen != -1 && lastOpen > lastClose) {
            text = text.substring(0, lastOpen)
        }

        // open_count > close_count 인 태그 자동 닫기
        val appendix = StringBuilder()
        // Closes are appended in list order, not nesting order. extractTag pairs each kind on its
        // own, so the order across kinds does not matter.
        for ((open, close) in PAIRED_TAG_PAIRS) {
            val deficit = (countOf(text, open) - countOf(text, close)).coerceAtLeast(0)
            repeat(deficit) {
                appendix.append(close)
            }
        }
        return text + appendix
    }

    /**
     * 스트리밍 중 미완성 태그를 닫은 뒤 일반 [applyTags]로 처리한다.
     */
    fun applyStreamingTags(
        text: String,
        highlightColor: Color        = Color.Unspecified,
        highlightBgAlpha: Float      = 0.25f,
        fixedHighlightBgColor: Color? = null
    ): AnnotatedString {
        return applyTags(
            completeIncompleteTags(text),
            highlightColor,
            highlightBgAlpha,
            fixedHighlightBgColor
        )
    }

    // ─── 오프셋 보정 ─────────────────────────────────────────────────────────

    private fun adjustSpans(spans: MutableList<ParsedSpan>, fromIdx: Int, delta: Int) {
        // Only positions after fromIdx move. Positions before the removed markup stay put.
        for (i in spans.indices) {
            val s = spans[i]
            spans[i] = s.copy(
                start = if (s.start > fromIdx) s.start + delta else s.start,
                end   = if (s.end   > fromIdx) s.end   + delta else s.end
            )
        }
    }

    // ─── 파라미터 스타일 빌더 ─────────────────────────────────────────────────

    private fun buildParamStyle(tag: TagDef, param: String): SpanStyle = when (tag) {
        TAG_FG -> SpanStyle(
            color = try {
                // parseColor throws on a malformed value, and Unspecified then leaves the color
                // unchanged.
                Color(android.graphics.Color.parseColor(param))
            } catch (e: Exception) {
                Color.Unspecified
            }
        )
        TAG_BG -> SpanStyle(
            background = try {
                Color(android.graphics.Color.parseColor(param))
            } catch (e: Exception) {
                Color.Unspecified
            }
        )
        // A value that is not a number falls back to 1em, the surrounding size.
        TAG_FS -> SpanStyle(fontSize = (param.toFloatOrNull() ?: 1f).em)
        else   -> SpanStyle()
    }

    // ─── 단순 태그 스타일 빌더 ────────────────────────────────────────────────

    private fun buildSimpleStyle(
        tag: TagDef,
        highlightColor: Color,
        highlightBgAlpha: Float,
        fixedHighlightBgColor: Color?
    ): SpanStyle = when (tag) {
        TAG_B -> SpanStyle(fontWeight = FontWeight.Bold)
        TAG_I -> SpanStyle(fontStyle   = FontStyle.Italic)
        TAG_U -> SpanStyle(textDecoration = TextDecoration.Underline)
        TAG_D -> SpanStyle(textDecoration = TextDecoration.LineThrough)
        TAG_H -> SpanStyle(
            color      = highlightColor,
            fontWeight = FontWeight.Bold,
            background = fixedHighlightBgColor ?: highlightColor.copy(alpha = highlightBgAlpha)
        )
        else  -> SpanStyle()
    }

    // ─── 단일 태그 추출 루프 ──────────────────────────────────────────────────

    private fun extractTag(
        input: String,
        tag: TagDef,
        spans: MutableList<ParsedSpan>,
        highlightColor: Color,
        highlightBgAlpha: Float,
        fixedHighlightBgColor: Color?
    ): String {
        var s = input
        while (true) {
            // The search restarts at 0 because each pass removes the matched open tag, so the loop
            // ends.
            val ob = s.indexOf(tag.open, 0)
            if (ob == -1) break
            val cb = s.indexOf(tag.close, ob)
            // With no close after the first open, no later open of this kind can be closed either,
            // so this kind stops here.
            if (cb == -1) {
                // 닫는 태그 없음 → open 제거 후 종료
                s = s.removeRange(ob, ob + tag.open.length)
                adjustSpans(spans, ob, -tag.open.length)
                return s
            }

            val style: SpanStyle
            val contentEnd: Int

            if (tag.hasParam) {
                // <open + param + '>'>content</tag>, param은 첫 '>' 앞까지
                val paramStart = ob + tag.open.length
                // For example, in "<fg:#FF0000>red</fg>" paramStart is 4, contentEnd is 12 and
                // param is "#FF0000".
                contentEnd = s.indexOf('>', paramStart) + 1
                val param = s.substring(paramStart, contentEnd - 1)
                style = buildParamStyle(tag, param)
            } else {
                // <b>content</b>
                val contentStart = ob + tag.open.length
                style = buildSimpleStyle(tag, highlightColor, highlightBgAlpha, fixedHighlightBgColor)
                contentEnd = contentStart
            }

            // close 태그 제거
            val closeEnd = cb + tag.close.length
            // The close is removed first so that ob..contentEnd still points at the open markup.
            s = s.removeRange(cb, closeEnd)
            adjustSpans(spans, cb, -(closeEnd - cb))

            // open (+ param) 태그 제거
            s = s.removeRange(ob, contentEnd)
            adjustSpans(spans, ob, -(contentEnd - ob))

            // The end is cb shifted left by the removed open markup. In the example, 15 - 12 = 3,
            // so "red" spans 0..3.
            spans.add(ParsedSpan(style, ob, cb - (contentEnd - ob)))
        }
        return s
    }

    // ─── 메인 빌더 ────────────────────────────────────────────────────────────

    fun applyTags(
        text: String,
        /** `<h>` 태그 글자 색상 */
        highlightColor: Color        = Color.Unspecified,
        /** 하이라이트 배경 색상 투명도. 0~1 */
        highlightBgAlpha: Float      = 0.25f,
        /** 고정 하이라이트 배경 색상. null이면 highlightColor에 highlightBgAlpha를 적용 */
        fixedHighlightBgColor: Color? = null
    ): AnnotatedString {
        // 모든 태그를 ALL_TAGS 순서대로 처리
        val spans = mutableListOf<ParsedSpan>()
        var s = text

        for (tag in ALL_TAGS) {
            s = extractTag(s, tag, spans, highlightColor, highlightBgAlpha, fixedHighlightBgColor)
        }

        // 남은 ns 태그 제거 (시각 변화 없음)
        s = s.replace("<ns>", "").replace("</ns>", "")

        return buildAnnotatedString {
            append(s)
            for ((style, start, end) in spans) {
                // Empty spans and spans outside the final text are dropped.
                if (start >= 0 && start < s.length && end <= s.length && start < end) {
                    addStyle(style, start, end)
                }
            }
        }
    }
}
