/*
 * Lays out a table row by row and cell by cell into layout boxes, stopping when the height budget
 * or a time budget runs out, and keeping enough state to resume on the next call. layoutLine
 * drives the work: it creates a row box per section element and a cell box per cell, then fills
 * each cell with content boxes laid out by TextLayoutUtils or by a nested NativeAdSlot for inner
 * tables. Resume state is shared across calls through nextIndex, pending, cache and previousLine,
 * and reset clears it. Cells marked wrapped are collected in floats, and flushFloats stretches
 * them to the row bottom before the next row starts, with one forced flush at the end.
 * adjustVerticalAlign shifts a cell's content inside its final height.
 */
package app.layout;

import com.google.android.spw.system.ControlContext;
import app.config.BuildFlags;
import app.config.DebugConfig;
import app.index.SectionElement;
import app.index.DocumentNode;
import app.style.AttributeMap;
import app.style.ContainerNode;
import app.style.Document2;
import app.index.ElementList;
import app.style.TileBucket;
import app.style.StyleDecoder;
import app.style.ViewContext;
import app.textlayout.TextLayoutUtils;
import app.timeline.FrameMetrics;
import app.timeline.LayoutBox;
import app.timeline.LayoutContainer;
import app.timeline.LayoutNode;
import app.timeline.MeasureSpec;
import app.timeline.TextStyle;
import app.timeline.ViewBounds;
import static ads.request.StringDecoder.EventContextCodec.roundScale;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;

/**
 * Layout algorithm for table rows containing cells.
 * The height of each cell is inherited from its row, but the
 * vertical alignment from StyleDecoder is honored.
 */
public final class NativeAdSlot {
    /**
     * Set when a cell of the current row was cut off and its continuation was stored in cache;
     * layoutLine then marks the row as pending.
     */
    public boolean hasPendingCells;
    /**
     * Running sum of the explicit cell widths in the current row, before density scaling; it stays
     * unscaled so rounding happens once per sum and never piles up.
     */
    public int rawColumnOffset;
    /**
     * Rounded, density-scaled value of rawColumnOffset after the previous cell, used to derive
     * columnWidth.
     */
    public int scaledColumnOffset;
    /**
     * Width of the current column, taken as the difference of two rounded offsets; for example, at
     * density 1.5 with widths 10 and 11, the offsets round to 15 and 32, giving 15 and 17.
     */
    public int columnWidth;
    /**
     * Cleared for the rest of a row once any cell lacks a usable explicit width, so later cells
     * fall back to their style spacing.
     */
    public boolean columnWidthsValid;
    public final boolean debugEnabled;
    /**
     * Cells marked wrapped in the current row; they wait for flushFloats to set their final
     * height.
     */
    public final Vector<ChainedCell> floats;
    /**
     * One style object that is reused for the table and then for each cell; fillTextStyle
     * overwrites it before every use.
     */
    public final TextStyle params;
    /**
     * Maps a cell index to an AdPaidReporter holding the cell element and the position where its
     * content stopped; it is consumed when a row is resumed.
     */
    public final LinkedHashMap cache;
    /**
     * Index of the next table child to lay out; it survives between calls so a layout can resume.
     */
    public int nextIndex;
    /**
     * Row element to resume on the next call; it is only taken when that call runs in retry mode.
     */
    public SectionElement pending;
    /**
     * Last row laid out by the previous call; a retry compares against its cells to tell which
     * ones already finished.
     */
    public RowGroupLayer previousLine;

    public NativeAdSlot(TextStyle parentStyle) {
        // The debug flag is read once, so a change to DebugConfig after construction has no effect
        // on this instance.
        boolean debug = debugEnabled = DebugConfig.isEnabled();
        floats = new Vector<>();
        // With no parent style the table is top level; a cloned parent style marks the table as
        // nested, and layoutLine then indents it instead of aligning it.
        if (parentStyle == null) {
            params = new TextStyle();
        } else {
            (params = parentStyle.clone()).nested = true;
        }
        cache = new LinkedHashMap<>();
        nextIndex = 0;
        pending = null;
        if (debug) {
            boolean nested = params.nested;
            cache.size();
        }
        previousLine = null;
    }

    /**
     * Returns true when some child of the line stopped before the end of its element and still
     * takes width, which means the row was cut off and has to be laid out again.
     */
    public static boolean hasOverflow(RowGroupLayer line) {
        LayoutNode cursor = line.firstChild;
        while (cursor != null) {
            ViewContext element = cursor.getContext();
            if (cursor.getEnd() != element.getEnd() && cursor.getWidth() > 0)
                return true;
            cursor = cursor.getNext();
        }
        return false;
    }

    /**
     * Shifts the cell's children down inside the cell: alignment 1 moves them by half the free
     * height (centring them), 2 by all of it, and 0 or any other value leaves them in place. For
     * example, a cell 100 high holding 60 of content moves its children by 20 for 1 and by 40 for
     * 2.
     */
    public static void adjustVerticalAlign(ChainedCell node) {
        int effective = StyleDecoder.getVerticalAlign(node.context.getElementData());
        if (effective == 0)
            return;

        // Natural content height sum
        int contentHeight = 0;
        LayoutNode c = node.firstChild;
        while (c != null) {
            contentHeight += c.getSize((byte) 1);
            c = c.getNext();
        }
        // Nothing to align when the children have no height; this also keeps a shift from being
        // computed against an empty cell.
        if (contentHeight <= 0)
            return;

        // Wrapped or fixed cells grow to their content height
        int cellHeight = node.getSize((byte) 1);
        // Wrapped or fixed cells are never left shorter than their content, so the shift below
        // cannot turn negative for them.
        if ((node.wrapped || node.fixed) && cellHeight < contentHeight) {
            node.height = contentHeight;
            cellHeight = contentHeight;
        }

        int shift = cellHeight - contentHeight;
        if (shift <= 0)
            return;
        if (effective == 1 || effective == 2) {
            if (effective == 1)
                shift /= 2;
            c = node.firstChild;
            while (c != null) {
                c.setY(c.getY() + shift);
                c = c.getNext();
            }
        }
    }

    /**
     * Copies tbox spacing fields from the reusable params TextStyle into a
     * ChainedCell. Used by both the filled and the empty cell paths inside layoutLine.
     */
    public static void copyStyle(ChainedCell out, TextStyle src) {
        // A null style leaves every field of the cell unchanged.
        if (src == null)
            return;
        out.marginEnd = src.marginEnd;
        out.marginStart = src.marginStart;
        out.paddingStart = src.paddingStart;
        out.paddingEnd = src.paddingEnd;
        out.borderStart = src.borderStart;
        out.borderEnd = src.borderEnd;
        out.gapStart = src.gapStart;
        out.gapEnd = src.gapEnd;
    }

    /**
     * Clears all resume state, so the next layoutLine call starts at the first row with no cached
     * cell continuations.
     */
    public final void reset() {
        nextIndex = 0;
        pending = null;
        cache.clear();
        previousLine = null;
    }

    /**
     * Evicts cached cell continuations whose element lies within the given row.
     */
    public final void evictRange(ViewContext target) {
        // Keys are gathered first and removed afterwards, because removing from the map while
        // iterating its key set would break the iterator.
        Vector doomed = new Vector();
        Set keys = cache.keySet();
        for (Iterator it = keys.iterator(); it.hasNext();) {
            Integer key = (Integer) it.next();
            AdPaidReporter entry = (AdPaidReporter) cache.get(key);
            if (entry == null)
                continue;
            // An entry is evicted only when its element lies fully inside the target's start and
            // end range.
            if (entry.getElement().start >= target.getStart()) {
                if (entry.getElement().end <= target.getEnd())
                    doomed.add(key);
            }
        }
        for (int i = 0; i < doomed.size(); i++)
            cache.remove((Integer) doomed.elementAt(i));
    }

    /**
     * Align all cells as if they were neatly stacked in a column.
     */
    public final void flushFloats(RowGroupLayer line, SectionElement content, boolean force) {
        // Called with a null line when no row was laid out, in which case the pending floats stay
        // as they are.
        if (line == null)
            return;
        int bottom = line.offsetY + line.getSize((byte) 1);
        // The forced flush at the end of a table stretches every float to the row's bottom edge,
        // then empties the list, whatever the cell attributes say.
        if (force) {
            Iterator<ChainedCell> it = floats.iterator();
            while (it.hasNext()) {
                ChainedCell cell = it.next();
                LayoutBox box = cell.parent;
                if (box != null) {
                    cell.height = bottom - box.offsetY;
                    adjustVerticalAlign(cell);
                }
            }
            floats.clear();
            return;
        }

        // Find the lowest float bottom
        Iterator<ChainedCell> scan = floats.iterator();
        while (scan.hasNext()) {
            ChainedCell chain = scan.next();
            int fbottom = chain.getSize((byte) 1) + chain.parent.offsetY;
            bottom = Math.max(bottom, fbottom);
        }

        // Pass 2 — align floats whose cell still exists in the given row
        Vector toRemove = new Vector();
        Iterator<ChainedCell> iter = floats.iterator();
        while (iter.hasNext()) {
            ChainedCell node = iter.next();
            ViewContext vc = content.getChild(node.index);
            // A float whose index has no matching child in the next row is left in the list and
            // not aligned in this pass.
            if (vc == null) {
                continue;
            }

            int fixedAttr = ((AttributeMap) vc.getElementData()).getAttributeValue((short) 12303, true);
            // When fixedAttr is 1, the float is aligned only if wrapAttr is 1 as well; otherwise
            // it is skipped and stays in the list.
            if (fixedAttr != Integer.MIN_VALUE && fixedAttr == 1) {
                int wrapAttr = ((AttributeMap) vc.getElementData()).getAttributeValue((short) 12302, true);
                if (wrapAttr == Integer.MIN_VALUE || wrapAttr != 1) {
                    continue;
                }
            }

            int chainSize = node.getSize((byte) 1);
            int boxStart = node.parent.offsetY;

            // A float ending above the common bottom is stretched down to it and its content
            // realigned.
            if (chainSize + boxStart < bottom) {
                // Float is shorter than line — extend it
                node.height = bottom - boxStart;
                adjustVerticalAlign(node);
            } else {
                // Float reaches the line bottom — stretch the line and its cells
                line.height = bottom - line.offsetY;
                ChainedCell sibling = (ChainedCell) line.firstChild;
                while (sibling != null) {
                    if (!sibling.fixed) {
                        int revised = bottom - sibling.parent.offsetY;
                        if (sibling.height != revised) {
                            sibling.height = revised;
                            adjustVerticalAlign(sibling);
                        }
                    }
                    sibling = (ChainedCell) sibling.nextBox;
                }
            }
            toRemove.add(node);
        }
        // Clamp and remove processed floats
        for (int i = 0; i < toRemove.size(); i++) {
            ChainedCell node = (ChainedCell) toRemove.elementAt(i);
            int nodeBottom = node.getSize((byte) 1) + node.parent.offsetY;
            if (nodeBottom > line.getSize((byte) 1) + line.offsetY) {
                node.height = line.getSize((byte) 1) + line.offsetY - node.parent.offsetY;
            }
            floats.remove(node);
        }
    }

    /**
     * Lays out the rows of the table held by {@code line}, starting at {@code start},
     * until {@code maxHeight} is used up.
     *
     * @return 1 if the layout stopped before the end and has to be resumed, otherwise 0
     */
    public final int layoutLine(ControlContext ctrl, Document2 doc, LayoutContainer feedback,
            MeasureSpec spec, FrameMetrics fm, ViewBounds frMetrics, TableBorderElement line, long start, int maxWidth, int maxHeight,
            int layoutFlags, boolean isRetry) {
        // The float list holds only the cells of this call; stale entries from an earlier call are
        // dropped here.
        Vector<ChainedCell> floats = this.floats;
        floats.clear();
        DocumentNode table = (DocumentNode) line.context;
        boolean debug = debugEnabled;
        if (debug) {
            long tableStart = table.start;
        }
        TextStyle params = this.params;
        // Loads the table attributes into the shared style; each cell later overwrites it with its
        // own attributes.
        StyleDecoder.fillTextStyle(params, table.attributes);
        // Bit 2 is always set in flags, while bits 0 and 1 come from layoutFlags; for layoutFlags
        // 1 the result is 5, and bit 0 then forces the first row in.
        int flags = (layoutFlags >>> 2 | 1) << 2 | layoutFlags;
        boolean forceFirst = (flags & 1) == 1;
        long tableEnd = table.end;

        // Skip the rows that end before the start position
        if (!isRetry && start > table.start && this.nextIndex == 0) {
            int rowCount = table.getSize();
            int skipped = 0;
            for (int r = 0; r < rowCount; r++) {
                ViewContext rowElement = table.getChild(r);
                if (rowElement == null || rowElement.getEnd() > start) {
                    break;
                }
                skipped++;
            }
            if (skipped > 0) {
                // The skip is clamped to the last row, so at least one row is always laid out.
                if (skipped >= rowCount) {
                    skipped = rowCount - 1;
                }
                this.nextIndex = skipped;
                ViewContext rowElement = table.getChild(skipped);
                // When the row reached begins after start, the skip is undone and layout restarts
                // from row 0.
                if (rowElement != null && rowElement.getStart() > start) {
                    this.nextIndex = 0;
                }
                // The first row is then laid out in retry mode: its explicit height is ignored and
                // its cells are treated as wrapped.
                isRetry = true;
            }
        }

        // A 2500 ms wall-clock budget for the whole table; the first row always runs, so some
        // progress is made even on a slow pass.
        long loopStart = System.currentTimeMillis();
        int remainingHeight = maxHeight;
        int iterations = 0;
        int rowY = 0;
        int totalHeight = 0;
        int result = 0;
        RowGroupLayer lastRow = null;
        int maxRowWidth = 0;
        // Keeps going while table content and height remain, or while a pending row is waiting to
        // be resumed in retry mode.
        while (start < tableEnd && remainingHeight > 0 || this.pending != null && isRetry) {
            iterations++;
            if (iterations > 1 && System.currentTimeMillis() - loopStart > 2500L) {
                break;
            }
            hasPendingCells = false;
            ViewContext rowElement = this.pending;
            // A pending row is consumed only in retry mode; otherwise the next child is taken and
            // nextIndex advances past it.
            if (rowElement != null && isRetry) {
                this.pending = null;
            } else {
                rowElement = table.getChild(this.nextIndex++);
            }
            if (rowElement == null) {
                break;
            }
            // Before each row after the first, the previous row's floats are settled against this
            // row, and the space left is recomputed from the previous row's bottom edge.
            if (lastRow != null) {
                // Flush floats of the previous row before starting this one
                SectionElement nextSection = (SectionElement) rowElement;
                flushFloats(lastRow, nextSection, false);
                totalHeight = lastRow.getSize((byte) 1) + lastRow.offsetY;
                remainingHeight = maxHeight - totalHeight;
                if (remainingHeight <= 0) {
                    // When no height is left, the resume point is the previous row if it was cut
                    // off (nextIndex steps back so this row is fetched again later), and otherwise
                    // this row.
                    if (hasOverflow(lastRow)) {
                        this.nextIndex--;
                        this.pending = (SectionElement) lastRow.context;
                    } else {
                        this.pending = nextSection;
                    }
                    result = 1;
                    break;
                }
                rowY = totalHeight;
            }
            RowGroupLayer row = (RowGroupLayer) ElementFactory.create(ctrl, rowElement, null, 10);
            line.addChild(row);
            row.startOffset = start;
            row.offsetX = 0;
            row.offsetY = rowY;
            SectionElement section = (SectionElement) row.context;
            if (debug) {
                long sectionStart = section.start;
                section.getCount();
            }
            long sectionEnd = section.end;
            // explicit row height
            int rowHeightAttr = section.attributes.getAttributeValue((short) 12296, true);
            // Integer.MIN_VALUE means the attribute is absent, which is treated as no explicit
            // height.
            if (rowHeightAttr == Integer.MIN_VALUE) {
                rowHeightAttr = 0;
            }
            int rowHeight = (int) (rowHeightAttr * BuildFlags.density);
            // A row height counts as fixed only when it is positive and the second attribute
            // equals exactly 1.
            boolean fixedRowHeight = rowHeight > 0 && section.attributes.getAttributeValue((short) 12314, true) == 1;
            // A retried row grows from zero to fit its content, because its explicit height
            // already applied to the part laid out before.
            if (isRetry) {
                rowHeight = 0;
            }
            // A separate 2500 ms budget per row; the first cell always runs.
            long cellStartTime = System.currentTimeMillis();
            rawColumnOffset = 0;
            this.scaledColumnOffset = 0;
            columnWidth = 0;
            columnWidthsValid = true;
            long position = start;
            result = 0;
            int cellIndex = 0;
            int cellX = 0;
            int rowWidth = 0;
            int maxCellHeight = 0;
            boolean allEmpty = true;
            while (cellIndex < section.getCount()) {
                if (cellIndex > 0 && System.currentTimeMillis() - cellStartTime > 2500L) {
                    section.getCount();
                    break;
                }
                ViewContext cellElement;
                boolean empty;
                // On a retry with stored continuations, a cached cell resumes at its stored
                // position, and any uncached cell is treated as empty because it already finished
                // in the earlier layout.
                if (isRetry && !cache.isEmpty()) {
                    if (cache.containsKey(cellIndex)) {
                        // Resume a cell that was cut off by the previous layout
                        AdPaidReporter entry = (AdPaidReporter) cache.remove(Integer.valueOf(cellIndex));
                        if (entry != null) {
                            cellElement = entry.getElement();
                            position = entry.getPosition();
                        } else {
                            cellElement = null;
                        }
                        empty = false;
                    } else {
                        cellElement = section.getChild(cellIndex);
                        empty = true;
                    }
                } else {
                    cellElement = section.getChild(cellIndex);
                    if (cellElement == null) {
                        break;
                    }
                    position = cellElement.getStart();
                    // A cell whose element has zero length is empty; on a retry, a cell whose
                    // counterpart in previousLine already reached the element end is treated as
                    // empty too.
                    empty = position == cellElement.getEnd();
                    if (!empty) {
                        RowGroupLayer previous = previousLine;
                        if (previous != null && isRetry) {
                            LayoutBox previousCell = previous.getNthCell((short) cellIndex);
                            if (previousCell != null) {
                                empty = previousCell.endOffset == cellElement.getEnd();
                            }
                        }
                    }
                }
                if (cellElement == null) {
                    break;
                }
                // explicit cell width
                int cellWidthAttr = ((AttributeMap) cellElement.getElementData()).getAttributeValue((short) 12297, true);
                if (cellWidthAttr == Integer.MIN_VALUE) {
                    cellWidthAttr = 0;
                }
                int offset;
                // The explicit width is used only while every earlier cell had one and the running
                // sum stays at or below 126720; the subtraction form of the check cannot overflow.
                if (columnWidthsValid && cellWidthAttr > 0 && cellWidthAttr <= 126720
                        && (offset = rawColumnOffset) <= 126720 - cellWidthAttr) {
                    int round = Math.round((rawColumnOffset = offset + cellWidthAttr) * BuildFlags.density);
                    columnWidth = round - this.scaledColumnOffset;
                    this.scaledColumnOffset = round;
                } else {
                    columnWidthsValid = false;
                    columnWidth = 0;
                }
                ChainedCell cell = (ChainedCell) ElementFactory.create(ctrl, cellElement, null, 11);
                row.addChild(cell);
                cell.startOffset = position;
                cell.offsetX = cellX;
                cell.offsetY = 0;
                cell.index = (short) cellIndex;
                if (!empty) {
                    // A fresh cell takes the wrapped flag from its attribute, while a resumed cell
                    // is always wrapped, so flushFloats sizes it against the rest of the row.
                    if (!isRetry) {
                        int wrapAttr = ((AttributeMap) cellElement.getElementData()).getAttributeValue((short) 12302, true);
                        cell.wrapped = wrapAttr != Integer.MIN_VALUE && wrapAttr == 1;
                    } else {
                        cell.wrapped = true;
                    }
                    int fixedAttr = ((AttributeMap) cellElement.getElementData()).getAttributeValue((short) 12303, true);
                    cell.fixed = fixedAttr != Integer.MIN_VALUE && fixedAttr == 1;
                    ElementList cellData = (ElementList) cell.context;
                    if (debug) {
                        long cellStart = cellData.start;
                    }
                    StyleDecoder.fillTextStyle(params, cellData.attributes);
                    int width = columnWidth;
                    // A derived column width replaces the style spacing, and so sets the cell's
                    // outer width.
                    if (width > 0) {
                        params.spacing = width;
                    }
                    cell.backgroundColor = params.fontId;
                    copyStyle(cell, params);
                    int insetLeft = params.marginLeft;
                    int contentY = params.marginTop;
                    int insetRight = params.marginRight;
                    int insetBottom = params.marginBottom;
                    cell.leftPad = insetLeft;
                    cell.topInset = contentY;
                    cell.rightPad = insetRight;
                    cell.bottomInset = insetBottom;
                    long cellEnd = cellData.end;
                    // Content space is the cell width and the remaining row height, each minus the
                    // cell insets read from the style.
                    int availableWidth = params.spacing - insetLeft - insetRight;
                    int availableHeight = remainingHeight - contentY - insetBottom;
                    int contentFlags = flags;
                    result = 0;
                    int contentHeight = 0;
                    boolean contentMissing = false;
                    // Fills the cell block by block until its element ends, the height runs out,
                    // or a block reports that it stopped early with 1.
                    while (position < cellEnd && availableHeight > 0 && result != 1) {
                        ViewContext found = doc.elementAt(position);
                        Object content = found;
                        boolean checkComposite = true;
                        try {
                            // At the end of an element, prefer the one starting here
                            if (found != null && position >= found.getEnd()) {
                                long next = position + 1L;
                                long length = doc.getLength();
                                if (next >= length) {
                                    next = Math.max(position, length - 1L);
                                }
                                ViewContext following = doc.elementAt(next);
                                if (following != null && following.getStart() == position) {
                                    content = following;
                                }
                            }
                        } catch (Throwable e) {
                            checkComposite = false;
                        }
                        if (checkComposite) {
                            try {
                                if (content instanceof ContainerNode) {
                                    ContainerNode composite = (ContainerNode) content;
                                    // If position is inside a container but not on one of its
                                    // children, layout jumps to the element at or after the
                                    // container's end, provided that element does not start before
                                    // position.
                                    if (composite.children.indexOf(position) < 0 && position > composite.start) {
                                        long next = Math.max(position + 1L, composite.end);
                                        long length = doc.getLength();
                                        if (next >= length) {
                                            next = Math.max(position, length - 1L);
                                        }
                                        ViewContext following = doc.elementAt(next);
                                        if (following != null && following.getStart() >= position) {
                                            content = following;
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                // keep the element found so far
                            }
                        }
                        // A direct child of the cell that starts at position takes precedence over
                        // both lookups above.
                        int childCount = cellData.getCount();
                        for (int c = 0; c < childCount; c++) {
                            ViewContext child = cellData.getItem(c);
                            if (child != null && child.getStart() == position) {
                                content = child;
                                break;
                            }
                        }
                        // No content means the cell ends here; its size and end offset are left
                        // unset and its result is forced to 0.
                        if (content == null) {
                            contentMissing = true;
                            break;
                        }
                        CellBorderLayer box;
                        if (content instanceof DocumentNode) {
                            box = (CellBorderLayer) ElementFactory.create(ctrl, (ViewContext) content, null, 9);
                        } else {
                            box = (CellBorderLayer) ElementFactory.create(ctrl, (ViewContext) content, null, 5);
                        }
                        cell.addChild(box);
                        box.setPosition(position);
                        box.offsetX = insetLeft;
                        box.offsetY = contentY;
                        // Type 9 is the factory kind used for DocumentNode content. Nested tables
                        // recurse through a fresh NativeAdSlot that inherits the current params,
                        // marked as nested.
                        if (box.getType() == 9) {
                            // The nested layout gets the cell's remaining width and height and
                            // starts in fresh mode, whatever mode this call is in.
                            NativeAdSlot nested = new NativeAdSlot(params);
                            result = nested.layoutLine(cell.getControl(), doc, feedback, spec, fm, frMetrics,
                                    (TableBorderElement) box, position, availableWidth, availableHeight, contentFlags, false);
                        } else {
                            // Before text layout, the position is moved onto the first child of a
                            // container when it starts before that child, or onto the next child
                            // at or after it, so layout never begins between children.
                            StyleDecoder.INSTANCE.computeLayout(cell.getControl(), frMetrics,
                                    ((ViewContext) content).getElementData());
                            try {
                                // Move the position onto the first child of a composite element
                                if (content instanceof ContainerNode) {
                                    TileBucket children = ((ContainerNode) content).children;
                                    if (children != null && children.size > 0) {
                                        long first = children.get(0).getStart();
                                        if (position < first) {
                                            position = first;
                                            box.setPosition(first);
                                        } else if (children.indexOf(position) < 0) {
                                            for (int c = 0; c < children.size; c++) {
                                                ViewContext child = children.get(c);
                                                if (child != null && child.getStart() >= position) {
                                                    position = child.getStart();
                                                    box.setPosition(position);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                // keep the current position
                            }
                            result = TextLayoutUtils.breakAndLayoutLine(ctrl, doc, spec, fm, frMetrics, box, position,
                                    availableWidth, availableHeight, contentFlags);
                        }
                        int boxHeight = box.getSize((byte) 1);
                        // Only a box that produced children consumes height and advances the
                        // position. An empty box is removed and ends the loop, so a block that
                        // makes no progress cannot repeat forever.
                        if (box.firstChild != null) {
                            if (feedback.getCache() != null) {
                                feedback.getCache().add(box);
                            }
                            contentY += boxHeight;
                            contentHeight += boxHeight;
                            availableHeight -= boxHeight;
                            position = box.nextPos;
                            box.nextPos = position;
                            // clear the first-block flag
                            contentFlags = contentFlags & ~1;
                            continue;
                        }
                        cell.removeChild(box, true);
                        break;
                    }
                    if (contentMissing) {
                        result = 0;
                    } else {
                        // Remember where an unfinished cell has to continue
                        if (position < cellEnd) {
                            // An unfinished cell is stored once, keyed by its index, with the
                            // position to continue from; a cell with no usable width is never
                            // stored.
                            if (!cache.containsKey(cellIndex) && availableWidth > 0) {
                                cache.put(cellIndex, new AdPaidReporter(cellData, position));
                                hasPendingCells = true;
                            }
                        }
                        cell.endOffset = position;
                        // The cell's width is its content width without insets, and its height is
                        // the sum of its block heights.
                        cell.width = availableWidth;
                        cell.height = contentHeight;
                    }
                } else {
                    // An empty cell still takes its style and column width so the columns stay
                    // aligned, but it has no content and no height.
                    cell.wrapped = isRetry;
                    StyleDecoder.fillTextStyle(params, ((ElementList) cell.context).attributes);
                    int width = columnWidth;
                    if (width > 0) {
                        params.spacing = width;
                    }
                    cell.backgroundColor = params.fontId;
                    copyStyle(cell, params);
                    int insetLeft = params.marginLeft;
                    int insetTop = params.marginTop;
                    int insetRight = params.marginRight;
                    int insetBottom = params.marginBottom;
                    cell.leftPad = insetLeft;
                    cell.topInset = insetTop;
                    cell.rightPad = insetRight;
                    cell.bottomInset = insetBottom;
                    cell.width = params.spacing - insetLeft - insetRight;
                    cell.height = 0;
                    result = 0;
                }
                int cellWidth = cell.getSize((byte) 0);
                int cellHeight = cell.getSize((byte) 1);
                // allEmpty stays true only while every cell so far has zero height.
                allEmpty = allEmpty && cellHeight == 0;
                cellX += cellWidth;
                rowWidth += cellWidth;
                // The row height follows its tallest non-fixed cell, except that a fixed explicit
                // height on a fresh layout is not raised by content.
                if (!cell.fixed && (!fixedRowHeight || isRetry)) {
                    rowHeight = Math.max(rowHeight, cellHeight);
                }
                if (cell.wrapped) {
                    floats.add(cell);
                }
                maxCellHeight = Math.max(maxCellHeight, cellHeight);
                // The next cell starts from this cell's end offset.
                position = cell.endOffset;
                cellIndex++;
            }
            // Mirror the cells of right-to-left tables
            DocumentNode parentTable = section.getHeader();
            // Right-to-left tables mirror each cell across the row; with a row width of 300, a
            // cell at x 0 that is 100 wide moves to 200.
            if (parentTable != null && parentTable.isRightToLeft()) {
                for (ChainedCell c = (ChainedCell) row.firstChild; c != null; c = (ChainedCell) c.nextBox) {
                    int w = c.getSize((byte) 0);
                    c.offsetX = rowWidth - c.offsetX - w;
                }
            }
            // Fit every cell to the row height
            for (ChainedCell c = (ChainedCell) row.firstChild; c != null; c = (ChainedCell) c.nextBox) {
                // Under a fixed row height on a fresh layout, taller non-fixed cells are cut to
                // the row height minus their insets, and shorter ones are then stretched to it;
                // both are realigned.
                if (fixedRowHeight && !isRetry && !c.fixed && c.getSize((byte) 1) > rowHeight) {
                    c.height = Math.max(0, rowHeight - c.topInset - c.bottomInset);
                    ElementList data = (ElementList) c.context;
                    if (data != null) {
                        StyleDecoder.getVerticalAlign(data.attributes);
                    }
                    adjustVerticalAlign(c);
                }
                if (!c.fixed && c.getSize((byte) 1) < rowHeight) {
                    c.height = rowHeight - c.topInset - c.bottomInset;
                    ElementList data = (ElementList) c.context;
                    if (data != null) {
                        StyleDecoder.getVerticalAlign(data.attributes);
                    }
                    adjustVerticalAlign(c);
                }
            }
            if (result == 1) {
                // With a fixed row height on a fresh layout and at most 50 positions left in the
                // section, the row is treated as finished and all stored continuations are
                // dropped.
                if (fixedRowHeight && !isRetry && (int) (sectionEnd - position) <= 50) {
                    row.endOffset = sectionEnd;
                    cache.clear();
                    result = 0;
                } else {
                    row.endOffset = position;
                }
            } else {
                row.endOffset = sectionEnd;
            }
            row.width = rowWidth;
            row.height = rowHeight;
            // Cleared after the first row, so only the first row of a retry is compared against
            // the earlier layout.
            previousLine = null;
            int height = row.getSize((byte) 1);
            if (debug && rowElement instanceof SectionElement) {
                ((SectionElement) rowElement).getCount();
            }
            // A row is kept if it has height and fits in what is left, or if it is the forced
            // first row; a kept row with unfinished cells becomes pending, and later rows run in
            // fresh mode.
            if (height != 0 && remainingHeight - height >= 0 || forceFirst) {
                if (result == 1 && cache.size() > 0 || hasPendingCells) {
                    this.pending = (SectionElement) row.context;
                }
                maxRowWidth = Math.max(maxRowWidth, row.getSize((byte) 0));
                totalHeight += height;
                start = row.endOffset;
                forceFirst = false;
                lastRow = row;
                rowY += height;
                isRetry = false;
                continue;
            }
            // The row does not fit: drop it and resume from it next time
            lastRow = (RowGroupLayer) row.prevBox;
            if (lastRow != null && hasOverflow(lastRow)) {
                this.nextIndex--;
                this.pending = (SectionElement) lastRow.context;
                evictRange(rowElement);
            } else {
                this.pending = (SectionElement) row.context;
                evictRange(rowElement);
            }
            line.removeChild(row, true);
            result = 1;
            break;
        }
        // A forced flush stretches all remaining floats to the bottom of the last kept row.
        flushFloats(lastRow, null, true);
        ContainerNode tableNode = table;
        // When the position has not moved, it jumps to the last row's end or to the table end, so
        // the caller never sees zero progress.
        if (start == line.startOffset) {
            if (lastRow != null) {
                start = lastRow.endOffset;
            } else {
                start = tableNode.end;
            }
        }
        line.nextPos = start;
        line.width = maxRowWidth;
        line.height = totalHeight;
        // Nested tables are only indented. A top-level table in mode 0 moves by half the free
        // width for alignment 1 or by all of it for 2; for example, a maxWidth of 500 with rows
        // 300 wide shifts it by 100 or by 200.
        if (params.nested) {
            int indent = StyleDecoder.getIndent(tableNode.attributes);
            line.offsetX += (int) (indent * BuildFlags.density);
        } else if (spec.mode == 0) {
            byte align = (byte) StyleDecoder.INSTANCE.getRotation(tableNode.attributes);
            int free = maxWidth - maxRowWidth;
            if (align != 1 && align != 2) {
                int spacingAttr = tableNode.attributes.getAttributeValue((short) 12307, true);
                // When the spacing attribute is absent, a spacing of 7 is used.
                int spacing = spacingAttr == Integer.MIN_VALUE ? 7 : spacingAttr;
                line.offsetX = roundScale(line.offsetX - spacing, StyleDecoder.getIndent(tableNode.attributes),
                        BuildFlags.density);
            } else {
                int shift = align == 1 ? free / 2 : free;
                line.offsetX += shift;
            }
        }
        // The last kept row is saved so the next retry can tell which of its cells already reached
        // their end.
        previousLine = lastRow;
        return result;
    }
}
