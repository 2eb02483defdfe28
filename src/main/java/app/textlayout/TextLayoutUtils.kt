package app.textlayout

import app.layout.BaseView
import app.layout.CellBorderLayer
import app.layout.ElementFactory
import app.layout.TextRun
import app.style.ContainerNode
import app.style.Document2
import app.style.StyleDecoder
import app.timeline.FrameMetrics
import app.timeline.MeasureSpec
import app.timeline.ViewBounds
import com.google.android.spw.system.ControlContext
import kotlin.math.max
import kotlin.math.roundToInt

/** Number helpers of text layout and the camera's focus and zoom arithmetic. */
object TextLayoutUtils {

    /** The nearest whole number, halves rounded up (as Math.round). */
    @JvmStatic
    fun roundFloatToInt(value: Float): Int = value.roundToInt()

    /** After a layout step: the page list shows the pages laid out so far. */
    @JvmStatic
    fun layoutLines(host: Any, zoom: Float) {
        app.layout.LayoutEngine.linesLaidOut(host)
    }

    /**
     * The line breaker: lays the paragraph of [box] out from [start] into lines (TextRun) of its runs'
     * pieces (BaseView, each measured by layoutChunk from where the line stands), at most [width] pixels
     * wide less the paragraph's indents, a line that would end inside a word ending after the word
     * before it, one under another while they fit in [height] ([flags] bit 0: the first line is taken
     * even if it does not). Each line is aligned by the paragraph's settings ([para], from
     * StyleDecoder.computeLayout). Returns 0 when the paragraph ended, 1 when the height ran out first,
     * 3 or 4 after a page or section break; box.nextPos is where the layout goes on.
     */
    @JvmStatic
    fun breakAndLayoutLine(control: ControlContext?, doc: Document2, spec: MeasureSpec, page: FrameMetrics,
                           para: ViewBounds, box: CellBorderLayer, start: Long, width: Int, height: Int, flags: Int): Int {
        val element = box.context
        val end = element.end
        // computeLayout reads the alignment and the line spacing under their element names
        para.alignment = para.rotation
        para.widthMode = para.scaleType
        para.widthValue = para.ratio
        var y = if (start == element.start) para.offsetX.toInt() else 0
        var pos = start
        var result = 0
        while (pos < end) {
            val indent = para.left + if (pos == element.start) para.paddingStart else 0
            val lineWidth = max(1, width - indent - para.top)
            val line = TextRun(element)
            line.parent = box
            line.startOffset = pos
            var x = 0
            var lineHeight = 0
            var breakType = 0
            while (pos < end && breakType == 0) {
                val run = (element as? ContainerNode)?.findChild(pos)
                if (run == null) {
                    pos = end
                    break
                }
                // a run anchoring a shape (attribute 13) is shown by the shape's view (ElementFactory kind 7:
                // BlockView, whose text box a BlockLayoutElement lays out), measured where it stands in the line
                val leaf = if (StyleDecoder.hasAttribute(run.elementData, 13.toShort()))
                    ElementFactory.create(control, run, element, 7) as BaseView else BaseView(control, element, run)
                leaf.parent = line
                leaf.startOffset = pos
                leaf.offsetX = x
                breakType = leaf.layoutChunk(spec, page, lineWidth - x, if (x == 0) 1 else 0)
                if (breakType == 1) {
                    breakAtWord(leaf, run.text ?: "", run.start, x > 0)
                }
                if (leaf.endOffset <= pos) {
                    if (line.firstChild == null) pos = end
                    break
                }
                leaf.extent = leaf.width
                line.addChild(leaf)
                x += leaf.width
                lineHeight = max(lineHeight, leaf.height)
                pos = leaf.endOffset
            }
            if (line.firstChild == null) {
                break
            }
            line.endOffset = pos
            line.width = lineHeight
            line.extent = x
            (line as app.timeline.LayoutBox).width = lineWidth
            line.offsetX = indent
            line.align(page, para, null, lineWidth, 0, true, pos >= end || breakType > 1)
            line.offsetY += y
            val lineBox = lineHeight + line.leftPad + line.rightPad
            line.height = lineBox
            if (y + lineBox > height && !(flags and 1 == 1 && box.firstChild == null)) {
                line.dispose()
                pos = line.startOffset.coerceAtLeast(start)
                result = 1
                break
            }
            box.addChild(line)
            y += lineBox
            if (breakType == 3 || breakType == 4) {
                // a break that ends its paragraph keeps the paragraph's mark on its page
                if (doc.getText(pos, end).all { it == '\n' || it == '\r' }) {
                    pos = end
                    line.endOffset = end
                }
                result = breakType
                break
            }
        }
        if (pos >= end && result != 1) {
            y += para.offsetY.toInt()
        }
        box.width = width
        box.height = y
        box.endOffset = pos
        box.nextPos = pos
        return result
    }

    /** A piece of a run that would end inside a word ends after the last space before it (or holds nothing, [movable], for the next line). */
    private fun breakAtWord(leaf: BaseView, text: String, runStart: Long, movable: Boolean) {
        val cut = (leaf.endOffset - runStart).toInt()
        if (cut <= 0 || cut >= text.length || text[cut] == ' ' || text[cut - 1] == ' ') return
        val from = (leaf.startOffset - runStart).toInt()
        val space = text.lastIndexOf(' ', cut - 1)
        if (space >= from) {
            leaf.endOffset = runStart + space + 1
            leaf.updateTextSize()
        } else if (movable) {
            leaf.endOffset = leaf.startOffset
        }
    }
}
