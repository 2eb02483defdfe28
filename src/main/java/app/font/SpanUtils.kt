/*
 * Turns the styled text of a laid-out EditText into per-line lists of style runs. splitLines finds
 * every match of pattern in the whole text once. It then walks each layout line from one span
 * transition or match boundary to the next, asks spanStyleAt for the style there, and starts a new
 * run only when that style differs. spanStyleAt and charStyleAt get bold and italic from hasStyle,
 * underline and strikethrough from hasSpan, size from textSizeAt and colour from
 * foregroundColorAt, each reading spans that cover the single character at pos.
 */
package app.font

import ads.request.StringDecoder.AdHelpers
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Layout
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.widget.EditText
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import app.textlayout.TextLayoutUtils
import app.typeface.TypefaceSpan2
import java.util.regex.Matcher
import java.util.regex.Pattern

object SpanUtils {
    /**
     * Compiled once and shared; each match in the text becomes a range whose matched text
     * spanStyleAt reports as the annotation.
     */
    val pattern: Pattern = Pattern.compile(AdHelpers.decodeString("EXQccBo_Vy9WWzB3Fy1rXwg6ST9BXCFcNUBXJGwnTClTK0Q7VCUwKw==", "PJrehvJd")
    )

    /**
     * Style of the character at pos, with text and range left empty and zero for splitLines to
     * fill through copy. The annotation is the matched text of the first entry in
     * gseHeadingIndexes whose half-open range [first, second) holds pos, else null. A missing
     * colour falls back to white in night mode and black otherwise.
     */
    fun spanStyleAt(editable: Editable, context: Context?, rawFontSize: Boolean, gseHeadingIndexes: ArrayList<Triple<Int, Int, String>>, pos: Int): SpanStyle {
        val bold: Boolean = hasStyle(editable, pos, 1)
        val italic: Boolean = hasStyle(editable, pos, 2)
        val underline: Boolean = hasSpan(editable, pos, UnderlineSpan::class.java)
        val strikethrough: Boolean = hasSpan(editable, pos, StrikethroughSpan::class.java)

        val textSize: Int? = textSizeAt(editable, pos, context, rawFontSize)

        val color = foregroundColorAt(editable, pos)

        var heading: String? = null
        for (h in gseHeadingIndexes) {
            val hs: Int = h.first
            val he: Int = h.second
            val hItalic: String = h.third
            if (pos >= hs && pos < he) {
                heading = hItalic
                break
            }
        }

        return SpanStyle( "", 0, 0, bold = bold, italic = italic, underline = underline, strikethrough = strikethrough, textSize = textSize, color = color ?: if (ReaderApplication.isNightMode) Color.WHITE else Color.BLACK, annotation = heading
        )
    }

    /**
     * Reads the style the same way as spanStyleAt but with no annotation and converted font size,
     * and returns the character itself with its one-character range; pos at or past the end gives
     * empty text.
     */
    fun charStyleAt(editable: Editable, context: Context, pos: Int): SpanStyle {
        val bold: Boolean = hasStyle(editable, pos, 1)
        val italic: Boolean = hasStyle(editable, pos, 2)
        val underline: Boolean = hasSpan(editable, pos, UnderlineSpan::class.java)
        val strikethrough: Boolean = hasSpan(editable, pos, StrikethroughSpan::class.java)
        val textSize: Int? = textSizeAt(editable, pos, context, false)
        val color = foregroundColorAt(editable, pos)
        val ch = if (pos < editable.length) editable[pos].toString() else ""

        return SpanStyle(
            text = ch, start = pos, end = pos + 1, bold = bold, italic = italic, underline = underline, strikethrough = strikethrough, textSize = textSize, color = color ?: if (ReaderApplication.isNightMode) Color.WHITE else Color.BLACK, annotation = null
        )
    }

    fun splitLines(text: EditText?, rawFontSize: Boolean): List<StyledLine?> {
        // A null view throws here, and a view with no layout yet yields an empty list.
        val editable: Editable = text!!.getText() ?: return emptyList()
        val layout: Layout? = text.getLayout()
        if (layout == null) return emptyList()
        val context: Context? = text.getContext()

        val plainText: String = editable.toString()
        val gseMatcher: Matcher = pattern.matcher(plainText)
        val gseHeadingIndexes = ArrayList<Triple<Int, Int, String>>()
        // Matches are collected over the whole text once, so the per-line loop only needs their
        // offsets.
        while (gseMatcher.find()) {
            gseHeadingIndexes.add(
                Triple(
                    gseMatcher.start(),
                    gseMatcher.end(),
                    gseMatcher.group()
                )
            )
        }
        val result = ArrayList<StyledLine?>()
        val lineCount: Int = text.getLineCount()

        for (i in 0 until lineCount) {
            val lineStart = layout.getLineStart(i)
            val rawLineEnd = layout.getLineEnd(i)

            // lineText drops every trailing newline while lineEnd drops at most one, so runs never
            // include the line break; endOffset below still reports rawLineEnd.
            val lineText = editable.subSequence(lineStart, rawLineEnd).toString().trimEnd('\n')
            val lineEnd = if (rawLineEnd > lineStart && editable[rawLineEnd - 1] == '\n') rawLineEnd - 1 else rawLineEnd

            var spans: List<SpanStyle> = emptyList()
            // An empty line, such as a blank line holding only its newline, gets no runs.
            if (lineStart < lineEnd) {
                val change: ArrayList<Int> = ArrayList()
                for (h in gseHeadingIndexes) {
                    val hs: Int = h.first
                    val he: Int = h.second
                    // Only match boundaries strictly inside the line are kept as extra cut points;
                    // a match covering the whole line adds none, since its annotation is already
                    // in the starting style.
                    if (he <= lineStart || hs >= lineEnd) continue
                    if (hs > lineStart) change.add(hs)
                    if (he < lineEnd) change.add(he)
                }

                val lineSpans = ArrayList<SpanStyle>()
                spans = lineSpans

                // Walk through the line using span transitions
                var segStart = lineStart
                var segStyle = spanStyleAt(editable, context, rawFontSize, gseHeadingIndexes, lineStart)

                var pos = lineStart
                while (pos < lineEnd) {
                    // Find next transition point: next span boundary or heading boundary
                    val nextSpanEnd = editable.nextSpanTransition(pos, lineEnd, Any::class.java)

                    // Snap to next heading boundary if it falls before nextSpanEnd
                    var nextBoundary = nextSpanEnd
                    for (b in change) {
                        if (b > pos && b < nextBoundary) nextBoundary = b
                    }

                    if (nextBoundary >= lineEnd) {
                        // Reached end of line — close current segment
                        lineSpans.add(
                            segStyle.copy(
                                text = editable.subSequence(
                                    segStart,
                                    lineEnd
                                ).toString(), start = segStart, end = lineEnd
                            )
                        )
                        break
                    }

                    // Peek at style at nextBoundary to decide if style changed
                    val peek = spanStyleAt(editable, context, rawFontSize, gseHeadingIndexes, nextBoundary)
                    // Fields are compared one by one instead of with equals because text, start
                    // and end differ between the two. A transition that changes none of these
                    // fields, such as an unrelated span ending, extends the current run.
                    val styleChanged =
                        segStyle.bold != peek.bold || segStyle.italic != peek.italic ||
                                segStyle.underline != peek.underline || segStyle.strikethrough != peek.strikethrough ||
                                segStyle.textSize != peek.textSize || segStyle.color != peek.color ||
                                segStyle.annotation != peek.annotation

                    if (styleChanged) {
                        lineSpans.add(
                            segStyle.copy(
                                text = editable.subSequence(
                                    segStart,
                                    nextBoundary
                                ).toString(), start = segStart, end = nextBoundary
                            )
                        )
                        segStart = nextBoundary
                        segStyle = peek
                    }

                    // nextBoundary is always past pos, so the walk moves forward and ends at
                    // lineEnd.
                    pos = nextBoundary
                }
            }

            // lineLeft is the layout's left edge of line i.
            val left = layout.getLineLeft(i)

            result.add(
                StyledLine(
                    lineIndex = i, fullText = lineText, startOffset = lineStart, endOffset = rawLineEnd, spans = spans, lineLeft = left
                )
            )
        }
        return result
    }

    /**
     * When several colour spans cover pos, the last one getSpans returns wins; none gives null so
     * callers apply the night-mode default.
     */
    fun foregroundColorAt(editable: Editable, pos: Int): Int? {
        val spans: Array<ForegroundColorSpan> = editable.getSpans(pos, pos + 1, ForegroundColorSpan::class.java)
        return (if (spans.isEmpty()) null else {
            val span = if (spans.isEmpty()) null else spans[spans.size - 1]
            if (span == null) null else span.foregroundColor
        })
    }

    fun textSizeAt(editable: Editable, pos: Int, context: Context?, rawFontSize: Boolean): Int? {
        val spans = editable.getSpans(pos, pos + 1, AbsoluteSizeSpan::class.java)
        // As with colour, the last size span returned for pos wins, and none gives null.
        val span = if (spans.isEmpty()) null else spans[spans.size - 1]

        if (span == null) return null

        // Raw mode returns the stored size untouched, whatever its unit, and needs no context.
        if (rawFontSize) {
            return span.size
        }

        // Pixel sizes are divided by scaledDensity, so a 42 pixel size at density 3.0 gives 14;
        // dip sizes are first scaled by density. Context must be non-null outside raw mode.
        if (span.dip) {
            val metrics = context!!.resources.displayMetrics
            val scaledDensity = metrics.scaledDensity
            // For example, 16 dip at density 3.0 and scaledDensity 3.3 gives about 14.5 before
            // rounding.
            return TextLayoutUtils.roundFloatToInt(span.size * metrics.density / scaledDensity)
        } else {
            val scaledDensity2 = context!!.resources.displayMetrics.scaledDensity
            return TextLayoutUtils.roundFloatToInt(span.size / scaledDensity2)
        }
    }

    /**
     * True if any span of spanClass covering the character at start lacks the 0x100 flag bit;
     * spans with that bit set are ignored.
     */
    fun hasSpan(editable: Editable, start: Int, spanClass: Class<*>): Boolean {
        val spans = editable.getSpans(start, start + 1, spanClass)

        for (span in spans) {
            val flags = editable.getSpanFlags(span)
            if ((flags and 0x100) == 0) return true
        }

        return false
    }


    /**
     * style uses the Typeface values, 1 for bold and 2 for italic. TypefaceSpan2 flags are checked
     * first, then any StyleSpan whose style equals style exactly, so a combined bold-italic
     * StyleSpan (3) counts for neither.
     */
    fun hasStyle(editable: Editable, start: Int, style: Int): Boolean {
        val typefaceSpans = editable.getSpans(start, start + 1, TypefaceSpan2::class.java)

        if (style == 1) for (span in typefaceSpans) {
            if (span.isBold) return true
        }
        if (style == 2) {
            for (span in typefaceSpans) {
                if (span.isItalic) return true
            }
        }

        val spans = editable.getSpans(start, start + 1, StyleSpan::class.java)
        for (span in spans) {
            if (span.style == style) return true
        }

        return false
    }

    /**
     * One run's style. start and end are half-open offsets into the whole editable, textSize is
     * null when no size span applies, and annotation holds the matched pattern text.
     */
    data class SpanStyle(val text: String, val start: Int, val end: Int, val bold: Boolean, val italic: Boolean, val underline: Boolean,
                         val strikethrough: Boolean, val textSize: Int?, val color: Int, val annotation: String?
    )

    /**
     * One layout line. fullText has no trailing newlines, the offsets span the raw line including
     * its newline, and spans is empty for empty lines.
     */
    data class StyledLine(val lineIndex: Int, val fullText: String, val startOffset: Int, val endOffset: Int, val spans: List<SpanStyle>, val lineLeft: Float
    )
}
