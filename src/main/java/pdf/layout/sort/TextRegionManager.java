/*
 * Groups positioned chars of a page into lines, blocks, per-line segments and paragraphs, and
 * answers rectangle and word selection queries over that structure. A caller fills pendingLine
 * through TextLine.addChars and calls mergePendingLine, which either folds it into the last entry
 * of lines or appends it; the first line has to be placed in lines directly, because
 * mergePendingLine does nothing while lines is empty. buildBlocks then turns lines into blocks,
 * merges contained blocks and isolated single-line blocks, builds segments with buildLines,
 * removes duplicated chars and ends with buildParagraphs. selectText and selectWordAt only read
 * blocks and their segments, and write the first and last chosen char into the shared startChar
 * and endChar objects.
 */
package pdf.layout.sort;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import lib.editor.pdfeditor.SelectedText;
import lib.editor.pdfeditor.TextChar;
import logging.Logger;

/**
 * All collections are public and changed in place; buildBlocks, buildLines and buildParagraphs
 * append to whatever is already there, so repeating them adds duplicates. Block, line and segment
 * indices returned by findNearestChar and consumed by collectText are positions in blocks, so the
 * lists must not be reordered between those calls.
 */
public final class TextRegionManager {

    /**
     * The value -1 in all four coordinates means no char is marked. Both selection methods reset
     * only the coordinates to -1 and then copy bounds and char of the first and last selected char
     * into these same objects, so references held by callers stay valid; the char field keeps its
     * old value until the next copy.
     */
    public TextChar startChar = new TextChar(-1.0F, -1.0F, -1.0F, -1.0F, '\0');
    public TextChar endChar = new TextChar(-1.0F, -1.0F, -1.0F, -1.0F, '\0');
    /**
     * Lines in input order, built by mergePendingLine; buildBlocks puts these same TextLine
     * objects into blocks, so later merges inside blocks change the entries seen here too.
     */
    public final ArrayList<TextLine> lines = new ArrayList<>();
    /**
     * Filled by buildBlocks; after it returns, the order is the one left by its final comparator
     * sort, and every block index used by the selection methods refers to that order.
     */
    public final ArrayList<TextBlock> blocks = new ArrayList<>();
    /**
     * The line currently being assembled by the caller; mergePendingLine consumes it and sets it
     * back to null whenever it reaches a decision.
     */
    public TextLine pendingLine = null;
    /**
     * Appended to by buildParagraphs, at least one entry for every line that has segments; nothing
     * here clears it.
     */
    public final ArrayList<TextParagraph> paragraphs = new ArrayList<>();

    /**
     * Strict comparisons on all four sides: a point lying exactly on an edge is outside, unlike
     * RectF.contains, which counts the left and top edges as inside. Example: with left 10, the
     * point (10, 5) gives false here.
     */
    public static boolean containsPoint(final PointF aPt, final RectF aRegion) {
        return aPt.x < aRegion.right && aPt.x > aRegion.left && aPt.y > aRegion.top && aPt.y < aRegion.bottom;
    }

    /**
     * One line of text assembled from runs of chars. addChars decides whether a run belongs here
     * and keeps the size statistics that mergePendingLine, buildBlocks and buildParagraphs later
     * compare; segments stay empty until buildLines fills them.
     */
    public static final class TextLine {
        // bounds of this line of text.
        public final RectF bounds = new RectF();
        // bounds of the text itself.
        public RectF textBounds = new RectF();
        /**
         * Box of width avg anchored at the first non-space char of the most recent accepted run;
         * it serves as the char size estimate in the fit test and in the line and block merging
         * rules.
         */
        public RectF glyphBounds = new RectF();
        /**
         * Coordinates of the widest non-space char seen; it starts with zero width, so the first
         * char with positive width replaces it.
         */
        public RectF maxGlyphBox = new RectF(0, 0, 0, 0);
        /**
         * Coordinates of the narrowest non-space char seen; the 9999 wide start makes the first
         * ordinary char replace it.
         */
        public RectF minGlyphBox = new RectF(0, 0, 9999, 9999);
        /**
         * Left below zero marks no sample yet; afterwards left and top stay 0, so right holds the
         * width and bottom the height. Each new sample is averaged with the current value, so
         * older chars lose half their weight per step: widths 4, 8, 6 give 4, then 6, then 6.
         */
        public RectF avgCharSize = new RectF(-1, -1, -1, -1);
        /**
         * Set when mergeOverlappingLines or mergeLinesInBlock has folded this line into another;
         * their loops skip flagged lines and then remove them from the list.
         */
        public boolean merged = false;
        /**
         * Set by addChars after a rejected run or by mergePendingLine; chooses column rather than
         * row handling in buildLines, findNearestChar and several merge rules.
         */
        public boolean vertical = false;
        /**
         * When mergePendingLine keeps the line as a new entry it assigns the bounds object itself
         * here, so both fields then refer to the same rectangle.
         */
        public RectF savedBounds = new RectF();
        /**
         * Accepted runs in arrival order, each stored as its own array; merges append whole runs
         * from other lines without sorting them.
         */
        public final ArrayList<TextChar[]> charRuns = new ArrayList<>();
        /**
         * Rows of chars, or columns on vertical lines, built by buildLines from charRuns.
         */
        public final ArrayList<CharGroup> segments = new ArrayList<>();

        /**
         * bounds gets huge left and top so the first Math.min takes the char coordinates, while
         * right and bottom stay 0 for Math.max. textBounds set to -1 on all sides is the no-text
         * marker tested in addChars.
         */
        public TextLine() {
            bounds.left = 9999999;
            bounds.top = 9999999;
            savedBounds.left = 9999999;
            savedBounds.top = 9999999;
            textBounds.left = -1;
            textBounds.top = -1;
            textBounds.right = -1;
            textBounds.bottom = -1;
        }

        /**
         * Returns true and stores the run when it fits; returns false for an empty array or a run
         * that fails the fit tests. The first run on an empty line is always accepted. On a
         * rejection the line may be flagged vertical, which mergePendingLine and buildLines later
         * read.
         */
        public final boolean addChars(final TextChar[] chars) {
            if (chars.length > 0) {
                boolean fits = true;
                // Only a line that already holds runs is tested, so textBounds and glyphBounds
                // hold values from earlier runs here.
                if (!charRuns.isEmpty()) {
                    // The first non-space char represents the run's size and position; a run of
                    // only spaces falls back to chars[0].
                    TextChar firstChar = null;
                    for (TextChar item : chars) {
                        if (item.c != ' ') {
                            firstChar = item;
                            break;
                        }
                    }
                    if (firstChar == null) {
                        firstChar = chars[0];
                    }
                    // Taking the larger of the char width and the glyphBounds width keeps the
                    // reach usable when the run starts with a narrow glyph.
                    float charSize = Math.max(firstChar.right - firstChar.left, glyphBounds.width());
                    float reach = 3.0F * charSize;
                    // Rejects a run lying more than three char sizes to either side. Example:
                    // charSize 10 gives reach 30; a run ending at 60 cannot join a line whose
                    // bounds start at 95, since 95 > 90.
                    if (bounds.left > chars[chars.length - 1].right + reach || bounds.right < chars[0].left - reach) {
                        fits = false;
                    } else {
                        float textHeight = textBounds.bottom - textBounds.top;
                        float charHeight = firstChar.bottom - firstChar.top;
                        float minHeight = Math.min(textHeight, charHeight);
                        // Heights and vertical overlap are normalised by the smaller height, so
                        // heightRatio is at least 1 and overlap is the shared fraction of the
                        // shorter box. A zero height makes these quotients infinite or NaN, and
                        // NaN fails every comparison that follows.
                        float heightRatio = Math.max(textHeight, charHeight) / minHeight;
                        float maxTop = Math.max(textBounds.top, firstChar.top);
                        float overlap = (Math.min(textBounds.bottom, firstChar.bottom) - maxTop) / minHeight;
                        double overlapRatio = overlap;
                        // The run counts as the same row when any one of three tests holds:
                        // overlap above 0.9 with heights within 2.5 times; overlap above 0.1 with
                        // heights within 1 percent; or any overlap with the run starting within
                        // half a char size of the text's right edge. Example: text 0..10 and char
                        // 2..12 give overlap 0.8 and ratio 1, so the second test accepts it.
                        if ((!(overlapRatio > 0.9) || !(heightRatio <= 2.5))
                                && (!(overlapRatio > 0.1) || !(heightRatio > 0.99) || !(heightRatio < 1.01))
                                && (!(overlap > 0.0F) || !(Math.abs(chars[0].left - textBounds.right) < charSize * 0.5))) {
                            // not on the same baseline: accept only a run that spans the line like a stacked row
                            float runWidth = chars[chars.length - 1].right - chars[0].left;
                            // Ratio of the run's horizontal extent to the line's current width; a
                            // value near 1 means the run spans the line.
                            float widthRatio = runWidth / (bounds.right - bounds.left);
                            float leftDiff = Math.abs(firstChar.left - bounds.left);
                            if (!(leftDiff <= firstChar.right - firstChar.left)
                                    && !(Math.abs(firstChar.right - bounds.right) <= firstChar.right - firstChar.left)) {
                                fits = false;
                            } else if (!(widthRatio >= 0.9) || !(widthRatio <= 1.1) || !(firstChar.top <= textBounds.bottom)) {
                                fits = false;
                            }
                        }
                    }
                }
                // From here on the run is accepted: statistics are updated and the run is
                // appended.
                if (fits) {
                    // Extents start inverted, at 1e9 for minimums and -1 for maximums, so the
                    // first char sets them.
                    int totalNonSpaceChars = 0;
                    float maxRight = -1f;
                    float maxBottom = -1f;
                    float minLeft = 1.0E9f;
                    float minTop = 1.0E9f;
                    // Glyph statistics skip spaces, but the extent updates below include every
                    // char, so spaces still widen textBounds.
                    for (final TextChar item : chars) {
                        if (item.c != ' ') {
                            ++totalNonSpaceChars;
                            // The glyph boxes copy coordinates instead of keeping the char, so
                            // they stay put if the char object is later changed.
                            if (item.width() > this.maxGlyphBox.width()) {
                                this.maxGlyphBox.left = item.left;
                                this.maxGlyphBox.top = item.top;
                                this.maxGlyphBox.right = item.right;
                                this.maxGlyphBox.bottom = item.bottom;
                            }
                            if (item.width() < this.minGlyphBox.width()) {
                                this.minGlyphBox.left = item.left;
                                this.minGlyphBox.top = item.top;
                                this.minGlyphBox.right = item.right;
                                this.minGlyphBox.bottom = item.bottom;
                            }
                            // The first non-space char seeds the average directly; left and top
                            // are set to 0 so width() and height() read back right and bottom.
                            if (this.avgCharSize.left < 0.0f) {
                                this.avgCharSize.left = 0.0f;
                                this.avgCharSize.top = 0.0f;
                                this.avgCharSize.right = item.width();
                                this.avgCharSize.bottom = item.height();
                            } else {
                                this.avgCharSize.right = (item.width() + this.avgCharSize.width()) / 2.0f;
                                this.avgCharSize.bottom = (item.height() + this.avgCharSize.height()) / 2.0f;
                            }
                        }
                        minLeft = Math.min(minLeft, item.left);
                        maxRight = Math.max(maxRight, item.right);
                        minTop = Math.min(minTop, item.top);
                        maxBottom = Math.max(maxBottom, item.bottom);
                    }
                    // Without any non-space char glyphBounds keeps its previous value.
                    if (totalNonSpaceChars > 0) {
                        float count = totalNonSpaceChars;
                        // avg is the larger of width per char and height per char over the run's
                        // extent. Example: 5 non-space chars spanning 50 wide and 12 tall give
                        // max(10, 2.4) = 10.
                        final float avg = Math.max((maxRight - minLeft) / count, (maxBottom - minTop) / count);
                        if (chars.length > 1) {
                            float maxTop = Math.max(chars[0].top, chars[1].top);
                            if (Math.min(chars[0].bottom, chars[1].bottom) - maxTop > 0.0f) {
                                Math.min(chars[0].height(), chars[1].height());
                            }
                        }
                        // The first non-space char anchors glyphBounds; the count above guarantees
                        // one exists here.
                        TextChar charRectF = null;
                        for (final TextChar item : chars) {
                            if (item.c != ' ') {
                                charRectF = item;
                                break;
                            }
                        }
                        if (charRectF != null) {
                            glyphBounds.left = charRectF.left;
                            glyphBounds.right = charRectF.left + avg;
                            // A glyph box under one unit tall is padded by avg/2 above and below,
                            // so later height ratios are not near zero. Example: top 100, bottom
                            // 100.5 and avg 10 give 95..105.5.
                            if (Math.abs(charRectF.bottom - charRectF.top) < 1.0f) {
                                glyphBounds.top = charRectF.top - avg / 2.0f;
                                glyphBounds.bottom = charRectF.bottom + avg / 2.0f;
                            } else {
                                glyphBounds.top = charRectF.top;
                                glyphBounds.bottom = charRectF.bottom;
                            }
                        }
                    }
                    // All four fields negative means this is the first accepted run; otherwise the
                    // run's extent is unioned in.
                    if (textBounds.left < 0.0f && textBounds.top < 0.0f && textBounds.right < 0.0f && textBounds.bottom < 0.0f) {
                        textBounds.left = minLeft;
                        textBounds.top = minTop;
                        textBounds.right = maxRight;
                        textBounds.bottom = maxBottom;
                    } else {
                        textBounds.left = Math.min(textBounds.left, minLeft);
                        textBounds.top = Math.min(textBounds.top, minTop);
                        textBounds.right = Math.max(textBounds.right, maxRight);
                        textBounds.bottom = Math.max(textBounds.bottom, maxBottom);
                    }
                    // After every accepted run bounds contains textBounds.
                    bounds.left = Math.min(bounds.left, textBounds.left);
                    bounds.top = Math.min(bounds.top, textBounds.top);
                    bounds.right = Math.max(bounds.right, textBounds.right);
                    bounds.bottom = Math.max(bounds.bottom, textBounds.bottom);
                    // The run is stored as a new array, so the caller may reuse its own array; the
                    // TextChar objects themselves are shared.
                    final ArrayList<TextChar> charList = new ArrayList<>();
                    charList.addAll(Arrays.asList(chars));
                    charRuns.add(charList.toArray(new TextChar[charList.size()]));
                    return true;
                }
                // Only the chars already on the line are measured, not the rejected run; charRuns
                // is non-empty here because a first run is never rejected. Equal width and height
                // per char also sets the flag, since only a strictly larger width keeps the line
                // horizontal. Example: 4 chars spanning 10 wide and 60 tall give 2.5 against 15,
                // so the line is flagged.
                if (!vertical) {
                    // a line whose chars are on average taller than wide is treated as vertical text
                    RectF extent = new RectF();
                    extent.left = 1.0E9f;
                    extent.top = 1.0E9f;
                    extent.right = -1.0f;
                    extent.bottom = -1.0f;
                    int length = 0;
                    for (int j = 0; j < charRuns.size(); ++j) {
                        for (int i = 0; i < charRuns.get(j).length; ++i) {
                            extent.left = Math.min(extent.left, charRuns.get(j)[i].left);
                            extent.top = Math.min(extent.top, charRuns.get(j)[i].top);
                            extent.right = Math.max(extent.right, charRuns.get(j)[i].right);
                            extent.bottom = Math.max(extent.bottom, charRuns.get(j)[i].bottom);
                        }
                        length += charRuns.get(j).length;
                    }
                    float count = length;
                    if (!(extent.width() / count > extent.height() / count)) {
                        vertical = true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * A segment: the chars of one row, or one column on vertical lines, inside a TextLine, with
     * their union box; buildLines creates them and the selection and paragraph code index into
     * chars.
     */
    public static final class CharGroup {
        public final RectF bounds = new RectF();
        public final ArrayList<TextChar> chars = new ArrayList<>();
    }

    public static final class TextBlock {
        public final ArrayList<TextLine> lines = new ArrayList<>();
        /**
         * Snapshot of lines.size() taken in buildBlocks after containment merging; the single-line
         * pass reads it and does not update it when a block absorbs another.
         */
        public int lineCount = 0;
        public final RectF bounds = new RectF();
        /**
         * Set when the block is folded into another in buildBlocks; flagged blocks are skipped and
         * removed afterwards.
         */
        public boolean merged = false;

        /**
         * Inverted start box so the first updateBounds takes the first line's edges; a block
         * without lines keeps this inverted box.
         */
        public TextBlock() {
            bounds.left = 9999999;
            bounds.top = 9999999;
            bounds.right = 0;
            bounds.bottom = 0;
        }

        /**
         * Only grows the box: removing or shrinking lines never reduces it, and lines lying inside
         * the current box change nothing.
         */
        public final void updateBounds() {
            for (int i = 0; i < lines.size(); i++) {
                bounds.left = Math.min(lines.get(i).bounds.left, bounds.left);
                bounds.top = Math.min(lines.get(i).bounds.top, bounds.top);
                bounds.right = Math.max(lines.get(i).bounds.right, bounds.right);
                bounds.bottom = Math.max(lines.get(i).bounds.bottom, bounds.bottom);
            }
        }
    }

    /**
     * A run of consecutive segments from one line, built by buildParagraphs.
     */
    public static final class TextParagraph {
        public final RectF bounds = new RectF();
        /**
         * Zero means no distance measured yet; afterwards it holds a running average of distances
         * between segment centers.
         */
        public float spacing = 0.0F;
        public final ArrayList<TextChar> chars = new ArrayList<>();
    }

    /**
     * Decides whether pendingLine continues the last entry of lines or becomes a new entry, using
     * glyph sizes, edge alignment and vertical gap. With lines empty or pendingLine null it
     * returns at once and leaves pendingLine untouched.
     */
    public final void mergePendingLine() {
        if (lines.isEmpty() || pendingLine == null) return;
        final TextLine last = lines.get(lines.size() - 1);
        final RectF lastBounds = last.bounds;
        final RectF pendingBounds = pendingLine.bounds;
        // --- Cache line-to-line geometry metrics for pending merge decision ---
        final float glyphWidth = Math.min(last.glyphBounds.width(), pendingLine.glyphBounds.width());
        final float pendingWidth = pendingBounds.right - pendingBounds.left;
        final float lastWidth = lastBounds.right - lastBounds.left;
        Math.min(pendingWidth, lastWidth);
        Math.max(pendingWidth, lastWidth);
        Math.abs(lastBounds.bottom - pendingBounds.top);
        final float glyphHeight = Math.min(last.glyphBounds.height(), pendingLine.glyphBounds.height());
        final float maxGlyphHeight = Math.max(last.glyphBounds.height(), pendingLine.glyphBounds.height());
        // heightMinMax is max over min glyph height, so it is at least 1.
        final float heightMinMax = maxGlyphHeight / glyphHeight;
        final float verticalSpace;
        // The gap is measured from whichever side pendingLine lies on; lines that overlap
        // vertically give a negative value, which passes every upper-limit test below. Example:
        // last 0..10 and pending 14..24 give 4; pending 5..15 gives 0 - 15 = -15.
        if (lastBounds.bottom < pendingBounds.top) {
            verticalSpace = pendingBounds.top - lastBounds.bottom;
        } else {
            verticalSpace = lastBounds.top - pendingBounds.bottom;
        }
        // Left edges may differ by up to four glyph widths, right edges by up to three.
        final boolean leftAligned = Math.abs(lastBounds.left - pendingBounds.left) < glyphWidth * 4.0F;
        final boolean rightAligned = Math.abs(lastBounds.right - pendingBounds.right) < 3.0F * glyphWidth;
        final boolean horizontallyAligned = leftAligned || rightAligned;
        // diag is the pending width measured in glyph widths; between 0.98 and 1.1 the whole line
        // is about one glyph wide and is flagged vertical outright. Example: width 10 with glyph
        // width 10 gives 1.0. Otherwise the same per-char width against height test as in addChars
        // runs over pendingLine's runs.
        final double diag = Math.abs(pendingBounds.right - pendingBounds.left) / pendingLine.glyphBounds.width();
        if (!(diag < 1.1) || !(diag > 0.98)) {
            boolean vertical = pendingLine.vertical;
            if (!vertical) {
                RectF extent = new RectF();
                extent.left = 1.0E9f;
                extent.top = 1.0E9f;
                extent.right = -1.0f;
                extent.bottom = -1.0f;
                int length = 0;
                for (int j = 0; j < pendingLine.charRuns.size(); j++) {
                    TextChar[] run = pendingLine.charRuns.get(j);
                    for (int i = 0; i < run.length; i++) {
                        extent.left = Math.min(extent.left, run[i].left);
                        extent.top = Math.min(extent.top, run[i].top);
                        extent.right = Math.max(extent.right, run[i].right);
                        extent.bottom = Math.max(extent.bottom, run[i].bottom);
                    }
                    length += run.length;
                }
                float count = length;
                if (!(extent.width() / count > extent.height() / count)) {
                    pendingLine.vertical = true;
                }
                vertical = pendingLine.vertical;
            }
            if (vertical) {
                pendingLine.vertical = true;
            }
        } else {
            pendingLine.vertical = true;
        }
        boolean didMerge = false;
        // Two vertical lines merge when their left edges lie within twice the taller glyph height.
        // Example: maxGlyphHeight 12 with lefts 100 and 120: 100 + 24 = 124 > 120, so they merge.
        if (last.vertical && pendingLine.vertical) {
            float minLeft = Math.min(pendingBounds.left, lastBounds.left);
            float maxLeft = Math.max(pendingBounds.left, lastBounds.left);
            Math.abs(pendingBounds.top - lastBounds.top);
            if (maxGlyphHeight * 2.0F + minLeft > maxLeft) {
                didMerge = true;
            }
        }
        // heightSimilarity is min over max, so it lies between 0 and 1, and the two cases below in
        // effect require above 0.98 and above 0.5.
        final double heightSimilarity = glyphHeight / maxGlyphHeight;
        // Case 1: near-equal glyph heights, small vertical gap and overlapping horizontal ranges.
        if (heightSimilarity < 1.05 && heightSimilarity > 0.98 && verticalSpace < maxGlyphHeight * 1.1) {
            float currentWidth = lastBounds.right - lastBounds.left;
            // The two widths add up to more than the span of their union only when the x ranges
            // overlap. Example: last 0..50 and pending 40..100 give 50 + 60 = 110 > 100.
            if (pendingBounds.right - pendingBounds.left + currentWidth
                    > Math.max(lastBounds.right, pendingBounds.right) - Math.min(lastBounds.left, pendingBounds.left)) {
                final float minWidth = Math.min(lastBounds.width(), pendingBounds.width());
                final float maxWidth = Math.max(lastBounds.width(), pendingBounds.width());
                // Merges when pendingLine lies below and either the widths are within a factor of
                // about 3.3 or it nests inside last padded by one glyph height, or when last nests
                // inside pendingLine padded the same way, whichever is above.
                if (lastBounds.bottom < pendingBounds.top
                        && (minWidth / maxWidth > 0.3 || lastBounds.left - glyphHeight < pendingBounds.left
                        && lastBounds.right + glyphHeight > pendingBounds.right)
                        || pendingBounds.left - glyphHeight < lastBounds.left
                        && pendingBounds.right + glyphHeight > lastBounds.right) {
                    didMerge = true;
                }
            }
        }

        // Case 2: looser glyph height similarity, but the horizontal ranges overlap by more than 60%.
        if (heightSimilarity < 1.05 && heightSimilarity > 0.5 && verticalSpace < maxGlyphHeight * 1.1) {
            float currentWidth = lastBounds.right - lastBounds.left;
            if (pendingBounds.right - pendingBounds.left + currentWidth
                    > Math.max(lastBounds.right, pendingBounds.right) - Math.min(lastBounds.left, pendingBounds.left)) {
                float width = lastBounds.width();
                float width1 = pendingBounds.width();
                float overlapX = Math.min(lastBounds.right, pendingBounds.right)
                        - Math.max(lastBounds.left, pendingBounds.left);
                float minOfWidths = Math.min(width, width1);
                Math.max(width, width1);
                // The shared x range must cover more than 60 percent of the narrower line.
                // Example: last 0..100 and pending 20..80 give 60 / 60 = 1.
                if (overlapX / minOfWidths > 0.6) {
                    final float minWidth = Math.min(lastBounds.width(), pendingBounds.width());
                    final float maxWidth = Math.max(lastBounds.width(), pendingBounds.width());
                    if (lastBounds.bottom < pendingBounds.top
                            && (minWidth / maxWidth > 0.3 || lastBounds.left - glyphHeight < pendingBounds.left
                            && lastBounds.right + glyphHeight > pendingBounds.right)
                            || pendingBounds.left - glyphHeight < lastBounds.left
                            && pendingBounds.right + glyphHeight > lastBounds.right) {
                        didMerge = true;
                    }
                }
            }
        }
        final float lastCenterX = (lastBounds.left + lastBounds.right) / 2.0F;
        // The centers must lie within one glyph width of each other.
        final boolean centered = Math.abs(lastCenterX - (pendingBounds.left + pendingBounds.right) / 2.0F) < glyphWidth;
        // Edge alignment together with max glyph boxes that differ by under 2 units in width and
        // height merges with no limit on the vertical gap.
        if (horizontallyAligned && Math.abs(pendingLine.maxGlyphBox.width() - last.maxGlyphBox.width()) < 2.0F
                && Math.abs(pendingLine.maxGlyphBox.height() - last.maxGlyphBox.height()) < 2.0F) {
            didMerge = true;
        }
        // The pending line becomes a new entry unless one of these holds: both edges aligned,
        // centered and gap under 20 glyph heights; both edges aligned, heightMinMax under 1.1 and
        // gap under four max glyph heights; centered and gap under four max glyph heights; or an
        // earlier rule set didMerge.
        if ((!leftAligned || !rightAligned || !(verticalSpace < glyphHeight * 20.0F) || !centered)
                && (!rightAligned || !leftAligned || !(heightMinMax < 1.1) || !(heightMinMax > 0.9)
                || !(verticalSpace < maxGlyphHeight * 4.0F))
                && (!centered || !(verticalSpace < maxGlyphHeight * 4.0F))
                && !didMerge) {
            // As a new entry the line keeps all its own statistics; savedBounds now refers to its
            // bounds object.
            pendingLine.savedBounds = pendingLine.bounds;
            lines.add(pendingLine);
        } else {
            // append the pending line to the last line
            for (int i = 0; i < pendingLine.charRuns.size(); i++) {
                last.charRuns.add(pendingLine.charRuns.get(i));
            }
            // textBounds, glyphBounds and avgCharSize are taken over from pendingLine rather than
            // combined, so last now shares those objects; lastBounds is last.bounds and grows in
            // place, and the glyph boxes keep the more extreme of the two lines.
            last.textBounds = pendingLine.textBounds;
            lastBounds.left = Math.min(lastBounds.left, pendingBounds.left);
            lastBounds.top = Math.min(lastBounds.top, pendingBounds.top);
            lastBounds.right = Math.max(lastBounds.right, pendingBounds.right);
            lastBounds.bottom = Math.max(lastBounds.bottom, pendingBounds.bottom);
            last.glyphBounds = pendingLine.glyphBounds;
            last.avgCharSize = pendingLine.avgCharSize;
            if (last.minGlyphBox.width() > pendingLine.minGlyphBox.width()) {
                last.minGlyphBox = pendingLine.minGlyphBox;
            }
            if (last.maxGlyphBox.width() < pendingLine.maxGlyphBox.width()) {
                last.maxGlyphBox = pendingLine.maxGlyphBox;
            }
        }
        // Cleared in both outcomes, so the next call works on the caller's next line.
        pendingLine = null;
    }

    /**
     * Returns indices of blocks whose bounds overlap rect with positive area, as RectF.intersects
     * requires, so touching edges do not count; index 0 of each of the two lists is left out, and
     * only index 0 of each is consulted.
     */
    public final ArrayList<Integer> findIntersectingBlocks(final RectF rect, final ArrayList<Integer> insideStartBlock, final ArrayList<Integer> insideEndBlock) {
        final ArrayList<Integer> blockIds = new ArrayList<>();
        for (int i = 0, l = blocks.size(); i < l; i++) {
            if (RectF.intersects(rect, blocks.get(i).bounds)) {
                boolean exclude = !insideStartBlock.isEmpty() && i == insideStartBlock.get(0);
                if (!insideEndBlock.isEmpty() && i == insideEndBlock.get(0)) exclude = true;
                if (!exclude) blockIds.add(i);
            }
        }
        return blockIds;
    }

    /**
     * Union of the listed blocks' bounds as a new RectF, so block bounds are not changed; returns
     * null for an empty list, which selectText checks before using it.
     */
    public final RectF unionBounds(final ArrayList<Integer> intersecting) {
        RectF rectRef = null;
        for (int i = 0; i < intersecting.size(); i++) {
            if (i == 0) rectRef = new RectF(blocks.get(intersecting.get(i)).bounds);
            else {
                rectRef.left = Math.min(rectRef.left, blocks.get(intersecting.get(i)).bounds.left);
                rectRef.top = Math.min(rectRef.top, blocks.get(intersecting.get(i)).bounds.top);
                rectRef.right = Math.max(rectRef.right, blocks.get(intersecting.get(i)).bounds.right);
                rectRef.bottom = Math.max(rectRef.bottom, blocks.get(intersecting.get(i)).bounds.bottom);
            }
        }
        return rectRef;
    }

    /**
     * Returns the char hit at the point (block, line, segment, char) followed by
     * the nearest position (block, line, segment, char); -1 where nothing was found.
     */
    public final int[] findNearestChar(final ArrayList<Integer> blocksList, float x, float y) {
        // The first four values record a char whose probe box overlaps the point; the last four
        // record the nearest position, whose char index may equal the segment size to mean after
        // its last char.
        int bestIntersectBlock = -1, bestIntersectLine = -1, bestIntersectSeg = -1, bestIntersectChar = -1;
        int bestBlock = -1, bestLine = -1, bestSeg = -1, bestChar = -1;
        // Entries of blocksList are indices into blocks, and those indices are what the result
        // reports.
        for (int bIdx = 0, bCount = blocksList.size(); bIdx < bCount; ++bIdx) {
            final TextBlock block = blocks.get(blocksList.get(bIdx));
            final int lCount = block.lines.size();
            // These trackers restart for every listed block, and the first segment of a block
            // always sets the nearest position, so with several blocks the nearest position comes
            // from the last one that has a line with segments. selectText passes a single block.
            boolean inRange = false;
            float minDistHorizontal = -1.0F;
            float minDistOutside = -1.0F;
            RectF lastInRange = null;
            float minDistVertical = -1.0F;
            for (int lIdx = 0; lIdx < lCount; ++lIdx) {
                final TextLine line = block.lines.get(lIdx);
                final int sCount = line.segments.size();
                for (int sIdx = 0; sIdx < sCount; ++sIdx) {
                    final RectF segBounds = line.segments.get(sIdx).bounds;
                    // Once a segment after the first starts below y, the remaining segments of
                    // this line are skipped.
                    if (segBounds.top > y && sIdx != 0) break;
                    final ArrayList<TextChar> segChars = line.segments.get(sIdx).chars;

                    // Vertical lines swap the axes: a segment is in range when y falls inside its
                    // top..bottom span, and candidates compete on horizontal distance from the
                    // segment center.
                    if (line.vertical) {
                        final float distanceToCenterX = Math.abs(segBounds.centerX() - x);
                        boolean intersecting = false;
                        final float top = segBounds.top;
                        if (y >= top && y <= segBounds.bottom) {
                            lastInRange = new RectF(segBounds);
                            inRange = true;
                            if (minDistVertical < 0.0F || distanceToCenterX < minDistVertical) {
                                bestBlock = blocksList.get(bIdx);
                                bestLine = lIdx;
                                bestSeg = sIdx;
                                minDistVertical = distanceToCenterX;
                                intersecting = true;
                            }
                        } else if (lastInRange != null
                                && segBounds.intersects(lastInRange.left, top, lastInRange.right, segBounds.bottom)
                                && (minDistVertical < 0.0F || distanceToCenterX < minDistVertical)) {
                            intersecting = true;
                            bestBlock = blocksList.get(bIdx);
                            lastInRange = new RectF(segBounds);
                            bestLine = lIdx;
                            bestSeg = sIdx;
                            minDistVertical = distanceToCenterX;
                        }
                        // Until some segment of this block is in range, the nearest segment by
                        // far-edge distance plus center distance is tracked; a point before the
                        // segment maps to char 0, one after it to the segment size. Example:
                        // segment 100..120 with center x 50 and point (60, 90) gives max(10, 30) +
                        // 10 = 40.
                        if (!inRange) {
                            final float distance = Math.max(Math.abs(y - segBounds.top), Math.abs(y - segBounds.bottom)) + distanceToCenterX;
                            if (minDistOutside < 0.0F || distance < minDistOutside) {
                                bestBlock = blocksList.get(bIdx);
                                if (y < segBounds.top) bestChar = 0;
                                if (y > segBounds.bottom) bestChar = segChars.size();
                                bestLine = lIdx;
                                minDistOutside = distance;
                                bestSeg = sIdx;
                            }
                        }
                        // The probe is a square with the point as top-left corner and the segment
                        // width as side: width 12 at (100, 200) probes 100..112 by 200..212. A
                        // winning segment is scanned even when the probe misses it.
                        if (segBounds.intersects(x, y, segBounds.width() + x, segBounds.width() + y) || intersecting) {
                            // Drill down to the char
                            for (int cIdx = 0, cCount = segChars.size(); cIdx < cCount; ++cIdx) {
                                final TextChar charRect = segChars.get(cIdx);
                                if (charRect.intersects(x, y, segBounds.width() + x, segBounds.width() + y)) {
                                    bestIntersectBlock = blocksList.get(bIdx);
                                    bestIntersectLine = lIdx;
                                    bestIntersectChar = cIdx;
                                    bestIntersectSeg = sIdx;
                                    break;
                                }
                                if (intersecting) {
                                    final float centerY = charRect.centerY();
                                    if (charRect.intersects(x, centerY, segBounds.width() + x, segBounds.width() + centerY)) {
                                        bestChar = cIdx;
                                    }
                                }
                            }
                        }
                    } else {
                        // Horizontal lines: in range means x inside the segment's left..right
                        // span, and candidates compete on vertical distance from the segment
                        // center.
                        final float verticalDistanceToCenterY = Math.abs(segBounds.centerY() - y);
                        boolean intersecting = false;
                        if (x >= segBounds.left && x <= segBounds.right) {
                            lastInRange = new RectF(segBounds);
                            inRange = true;
                            if (minDistHorizontal < 0.0F || verticalDistanceToCenterY < minDistHorizontal) {
                                bestBlock = blocksList.get(bIdx);
                                bestLine = lIdx;
                                bestSeg = sIdx;
                                minDistHorizontal = verticalDistanceToCenterY;
                                intersecting = true;
                            }
                        } else if (lastInRange != null
                                && segBounds.intersects(lastInRange.left, segBounds.top, lastInRange.right, segBounds.bottom)
                                && (minDistHorizontal < 0.0F || verticalDistanceToCenterY < minDistHorizontal)) {
                            intersecting = true;
                            bestBlock = blocksList.get(bIdx);
                            lastInRange = new RectF(segBounds);
                            bestLine = lIdx;
                            bestSeg = sIdx;
                            minDistHorizontal = verticalDistanceToCenterY;
                        }
                        if (!inRange) {
                            // Same far-edge plus center distance as for vertical lines with the
                            // axes swapped; a point left of the segment maps to char 0, right of
                            // it to the segment size.
                            final float distance = Math.max(Math.abs(x - segBounds.left), Math.abs(x - segBounds.right)) + verticalDistanceToCenterY;
                            if (minDistOutside < 0.0F || distance < minDistOutside) {
                                bestBlock = blocksList.get(bIdx);
                                if (x < segBounds.left) bestChar = 0;
                                if (x > segBounds.right) bestChar = segChars.size();
                                bestLine = lIdx;
                                minDistOutside = distance;
                                bestSeg = sIdx;
                            }
                        }
                        // Here the probe side is the segment height.
                        if (segBounds.intersects(x, y, segBounds.height() + x, segBounds.height() + y) || intersecting) {
                            // Drill down to the char
                            for (int cIdx = 0, cCount = segChars.size(); cIdx < cCount; ++cIdx) {
                                final TextChar charRect = segChars.get(cIdx);
                                if (charRect.intersects(x, y, segBounds.height() + x, segBounds.height() + y)) {
                                    bestIntersectBlock = blocksList.get(bIdx);
                                    bestIntersectLine = lIdx;
                                    bestIntersectChar = cIdx;
                                    bestIntersectSeg = sIdx;
                                    break;
                                }
                                if (intersecting) {
                                    final float centerY = charRect.centerY();
                                    if (charRect.intersects(x, centerY, segBounds.height() + x, segBounds.height() + centerY)) {
                                        bestChar = cIdx;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any value stays -1 when nothing set it; selectText uses a group only when all four of
        // its values are non-negative, so a segment found without a char index is not used.
        return new int[]{
                bestIntersectBlock,
                bestIntersectLine,
                bestIntersectSeg,
                bestIntersectChar,
                bestBlock,
                bestLine,
                bestSeg,
                bestChar
        };
    }

    /**
     * Appends one SelectedText per segment from the start position through the end position inside
     * one block, and every collected char to startEndChars in the same order; endCharIndex is
     * inclusive. A start line after the end line, or on one line a start segment after the end
     * segment, collects nothing; a negative char index or a line or segment index past its list
     * throws IndexOutOfBoundsException.
     */
    public final void collectText(int block, int startLine, int startSg, int startCharIndex, int endLine, int endSg, int endCharIndex, final ArrayList<SelectedText> selectedTexts, final ArrayList<TextChar> startEndChars) {
        if (startLine == endLine) {
            if (startSg == endSg) {
                // single segment
                final int size = blocks.get(block).lines.get(startLine).segments.get(startSg).chars.size();
                // Either index order is accepted and both ends are clamped to the segment size.
                // Example: size 5, start 3, end 1 give topLeft 1 and bottomRight min(4, 5) = 4, so
                // chars 1..3 are taken; an end index equal to the size, as a nearest position past
                // the end produces, also clamps to 5.
                final int topLeft = Math.min(Math.min(startCharIndex, endCharIndex), size);
                final int bottomRight = Math.min(Math.max(startCharIndex, endCharIndex) + 1, size);
                final int s = Math.min(topLeft, bottomRight);
                final int e = Math.max(topLeft, bottomRight);
                final ArrayList<TextChar> charList = new ArrayList<>(blocks.get(block).lines.get(startLine).segments.get(startSg).chars.subList(s, e));
                final SelectedText text = new SelectedText();
                for (int p = 0; p < charList.size(); ++p) {
                    text.addChar(charList.get(p));
                    startEndChars.add(charList.get(p));
                }
                selectedTexts.add(text);
            } else {
                // single line
                for (int sg = startSg; sg <= endSg; ++sg) {
                    final SelectedText text = new SelectedText();
                    int size = blocks.get(block).lines.get(startLine).segments.get(sg).chars.size();
                    // The start segment runs from the start char to its end; a start index at or
                    // past the size is clamped and yields an empty entry, which is still added.
                    if (sg == startSg) {
                        if (startCharIndex >= size) {
                            startCharIndex = size;
                        }
                        final ArrayList<TextChar> charList = new ArrayList<>(blocks.get(block).lines.get(startLine).segments.get(sg).chars.subList(startCharIndex, size));
                        for (int p = 0; p < charList.size(); ++p) {
                            text.addChar(charList.get(p));
                            startEndChars.add(charList.get(p));
                        }
                    } else if (sg == endSg) {
                        // Incrementing turns the inclusive end index into an exclusive bound; when
                        // that reaches the size the whole segment is taken. Example: size 6 and
                        // end index 2 give chars 0..2.
                        if (++endCharIndex < size) {
                            size = endCharIndex;
                        }
                        final ArrayList<TextChar> charList = new ArrayList<>(blocks.get(block).lines.get(endLine).segments.get(sg).chars.subList(0, size));
                        for (int p = 0; p < charList.size(); ++p) {
                            text.addChar(charList.get(p));
                            startEndChars.add(charList.get(p));
                        }
                        endCharIndex = size;
                    } else {
                        for (int p = 0; p < blocks.get(block).lines.get(startLine).segments.get(sg).chars.size(); ++p) {
                            text.addChar(blocks.get(block).lines.get(startLine).segments.get(sg).chars.get(p));
                            startEndChars.add(blocks.get(block).lines.get(startLine).segments.get(sg).chars.get(p));
                        }
                    }
                    selectedTexts.add(text);
                }
            }
        } else {
            // multiple lines
            for (int l = startLine; l <= endLine; ++l) {
                final int segMax = blocks.get(block).lines.get(l).segments.size();
                if (l == startLine) {
                    for (int sg = startSg; sg < segMax; ++sg) {
                        final SelectedText text = new SelectedText();
                        final int size = blocks.get(block).lines.get(l).segments.get(sg).chars.size();
                        if (sg == startSg) {
                            if (startCharIndex >= size) {
                                startCharIndex = size;
                            }
                            final ArrayList<TextChar> charList = new ArrayList<>(blocks.get(block).lines.get(l).segments.get(sg).chars.subList(startCharIndex, size));
                            for (int p = 0; p < charList.size(); ++p) {
                                text.addChar(charList.get(p));
                                startEndChars.add(charList.get(p));
                            }
                        } else {
                            for (int p = 0; p < blocks.get(block).lines.get(l).segments.get(sg).chars.size(); ++p) {
                                text.addChar(blocks.get(block).lines.get(l).segments.get(sg).chars.get(p));
                                startEndChars.add(blocks.get(block).lines.get(l).segments.get(sg).chars.get(p));
                            }
                        }
                        selectedTexts.add(text);
                    }
                } else if (l == endLine) {
                    for (int sg = 0; sg <= endSg; ++sg) {
                        final SelectedText text = new SelectedText();
                        int size = blocks.get(block).lines.get(l).segments.get(sg).chars.size();
                        if (sg == endSg) {
                            // Same inclusive-to-exclusive step as on a single line; an index past
                            // the size keeps the whole segment.
                            if (++endCharIndex <= size) {
                                size = endCharIndex;
                            }
                            final ArrayList<TextChar> charList = new ArrayList<>(blocks.get(block).lines.get(l).segments.get(sg).chars.subList(0, size));
                            for (int p = 0; p < charList.size(); ++p) {
                                text.addChar(charList.get(p));
                                startEndChars.add(charList.get(p));
                            }
                            endCharIndex = size;
                        } else {
                            for (int p = 0; p < blocks.get(block).lines.get(l).segments.get(sg).chars.size(); ++p) {
                                text.addChar(blocks.get(block).lines.get(l).segments.get(sg).chars.get(p));
                                startEndChars.add(blocks.get(block).lines.get(l).segments.get(sg).chars.get(p));
                            }
                        }
                        selectedTexts.add(text);
                    }
                } else {
                    for (int sg = 0; sg < segMax; ++sg) {
                        final SelectedText text = new SelectedText();
                        for (int p = 0; p < blocks.get(block).lines.get(l).segments.get(sg).chars.size(); ++p) {
                            text.addChar(blocks.get(block).lines.get(l).segments.get(sg).chars.get(p));
                            startEndChars.add(blocks.get(block).lines.get(l).segments.get(sg).chars.get(p));
                        }
                        selectedTexts.add(text);
                    }
                }
            }
        }
    }

    /**
     * Splits each line of each block into segments by walking its runs in order; one group is
     * carried across run boundaries, so a row may continue from one run into the next. Segments
     * are appended to each line's list, so every line's list should start empty.
     */
    public final void buildLines() {
        for (int i = 0; i < blocks.size(); i++) {
            for (int l = 0; l < blocks.get(i).lines.size(); l++) {
                CharGroup group = new CharGroup();
                if (!blocks.get(i).lines.get(l).vertical) {
                    for (int r = 0; r < blocks.get(i).lines.get(l).charRuns.size(); ++r) {
                        RectF charRect = new RectF();
                        charRect.left = 100000000;
                        charRect.top = 100000000;
                        charRect.right = -1;
                        charRect.bottom = -1;
                        for (final TextChar rectF : blocks.get(i).lines.get(l).charRuns.get(r)) {
                            if (group.chars.isEmpty()) {
                                group.chars.add(rectF);
                                group.bounds.left = rectF.left;
                                group.bounds.top = rectF.top;
                                group.bounds.right = rectF.right;
                                group.bounds.bottom = rectF.bottom;
                            } else {
                                final RectF groupBounds = group.bounds;
                                final float verticalOverlap = Math.min(groupBounds.bottom, rectF.bottom) - Math.max(groupBounds.top, rectF.top);
                                // A char joins the current row when the vertical overlap exceeds
                                // 60 percent of either height. Example: group 0..10 and char 5..15
                                // overlap by 5, half of each height, so a new group starts.
                                if (verticalOverlap / groupBounds.height() > 0.6
                                        || verticalOverlap / rectF.height() > 0.6) {
                                    group.chars.add(rectF);
                                    group.bounds.left = Math.min(groupBounds.left, rectF.left);
                                    group.bounds.top = Math.min(rectF.top, groupBounds.top);
                                    group.bounds.bottom = Math.max(rectF.bottom, groupBounds.bottom);
                                    group.bounds.right = Math.max(groupBounds.right, rectF.right);
                                } else {
                                    // The closed group is sorted and stored before the char opens
                                    // the next group.
                                    Collections.sort(group.chars, new CharLeftSortComparator());
                                    blocks.get(i).lines.get(l).segments.add(group);
                                    group = new CharGroup();
                                    group.chars.add(rectF);
                                    group.bounds.left = rectF.left;
                                    group.bounds.top = rectF.top;
                                    group.bounds.right = rectF.right;
                                    group.bounds.bottom = rectF.bottom;
                                }
                            }
                        }
                    }
                } else {
                    for (int r = 0; r < blocks.get(i).lines.get(l).charRuns.size(); ++r) {
                        for (final TextChar rectF : blocks.get(i).lines.get(l).charRuns.get(r)) {
                            if (group.chars.isEmpty()) {
                                group.chars.add(rectF);
                                group.bounds.left = rectF.left;
                                group.bounds.top = rectF.top;
                                group.bounds.right = rectF.right;
                                group.bounds.bottom = rectF.bottom;
                            } else
                                // vertical text: a char continues the segment if it is aligned on either side
                                if (
                                        Math.abs(group.bounds.left - rectF.left) < group.bounds.width() * 0.5 ||
                                                Math.abs(group.bounds.right - rectF.right) < group.bounds.width() * 0.5
                                ) {
                                    // Example: a group 100..110 wide accepts a char whose left
                                    // edge is 103, since 3 < 5.
                                    group.chars.add(rectF);
                                    group.bounds.left = Math.min(group.bounds.left, rectF.left);
                                    group.bounds.top = Math.min(rectF.top, group.bounds.top);
                                    group.bounds.bottom = Math.max(rectF.bottom, group.bounds.bottom);
                                    group.bounds.right = Math.max(group.bounds.right, rectF.right);
                                } else {
                                    Collections.sort(group.chars, new CharTopSortComparator());
                                    blocks.get(i).lines.get(l).segments.add(group);
                                    group = new CharGroup();
                                    group.chars.add(rectF);
                                    group.bounds.left = rectF.left;
                                    group.bounds.top = rectF.top;
                                    group.bounds.right = rectF.right;
                                    group.bounds.bottom = rectF.bottom;
                                }
                        }
                    }
                }
                // The last open group is stored after all runs; then the segments are sorted with
                // the comparator chosen by the line orientation.
                if (!group.chars.isEmpty()) {
                    if (blocks.get(i).lines.get(l).vertical)
                        Collections.sort(group.chars, new CharTopOrderComparator());
                    else
                        Collections.sort(group.chars, new CharLeftIndexComparator());
                    blocks.get(i).lines.get(l).segments.add(group);
                }
                if (blocks.get(i).lines.get(l).vertical)
                    Collections.sort(blocks.get(i).lines.get(l).segments, new LineLeftComparator());
                else
                    Collections.sort(blocks.get(i).lines.get(l).segments, new LineTopComparator());
            }
        }
    }

    /**
     * Phase 1 walks lines in order and either appends each to the last block or opens a new one;
     * several rules can each set shouldAppend, and a look-ahead can withdraw it. Phase 2 folds
     * contained blocks into lines of others, phase 3 joins isolated single-line blocks, then lines
     * are merged, segmented, deduplicated and grouped into paragraphs. blocks is expected to be
     * empty on entry.
     */
    public final void buildBlocks() {
        // -----------------------------
        // Phase 1: Line Grouping
        // -----------------------------
        for (int lineIndex = 0; lineIndex < lines.size(); lineIndex++) {
            if (blocks.isEmpty()) {
                // Start a new block if none exist yet
                TextBlock newBlock = new TextBlock();
                newBlock.lines.add(lines.get(lineIndex));
                newBlock.updateBounds();
                blocks.add(newBlock);
            } else {
                // Cache bounds of previous and current line for comparison
                final TextBlock lastBlock = blocks.get(blocks.size() - 1);
                // Only the last line of the last block is compared, so a line can join only the
                // block built most recently.
                final TextLine prevLine = lastBlock.lines.get(lastBlock.lines.size() - 1);
                final TextLine currentLine = lines.get(lineIndex);
                final RectF prevLineBounds = prevLine.bounds;
                final float prevLineGlyphHeight = prevLine.glyphBounds.height();
                final RectF currentLineBounds = currentLine.bounds;
                final float currentLineGlyphHeight = currentLine.glyphBounds.height();
                final float minLineWidth = Math.min(prevLineBounds.width(), currentLineBounds.width());
                final float maxLineWidth = Math.max(prevLineBounds.width(), currentLineBounds.width());
                final float minLineHeight = Math.min(prevLineBounds.height(), currentLineBounds.height());
                final float maxLineHeight = Math.max(prevLineBounds.height(), currentLineBounds.height());
                final float horizontalAxisDist = Math.abs(prevLineBounds.centerX() - currentLineBounds.centerX());

                // Inclusive vertical overlap: lines whose edges just touch count as overlapping.
                final boolean yRangeOverlap = !(prevLineBounds.top > currentLineBounds.bottom) && !(currentLineBounds.top > prevLineBounds.bottom);
                final double widthSimilarity = minLineWidth / maxLineWidth;
                boolean shouldAppend = false;
                // Case 1: similar widths, overlapping y-ranges, x-ranges apart or partly overlapping
                if (widthSimilarity > 0.9 && yRangeOverlap) {
                    boolean rangesDoNotIntersect =
                            (prevLineBounds.right < currentLineBounds.left) ||
                                    (currentLineBounds.right < prevLineBounds.left);

                    // Partly intersecting means the current line starts inside the previous one or
                    // ends inside it. Example: previous 0..100 and current 50..150 meet the first
                    // clause.
                    boolean rangesPartlyIntersect =
                            (prevLineBounds.right > currentLineBounds.left && prevLineBounds.left < currentLineBounds.left) ||
                                    (prevLineBounds.right > currentLineBounds.right && currentLineBounds.right > prevLineBounds.left);

                    if ((rangesDoNotIntersect || rangesPartlyIntersect) &&
                            horizontalAxisDist < minLineWidth * 1.5) {
                        shouldAppend = true;
                    }
                }

                // Case 2: width and height similarity with separated x-ranges
                if (widthSimilarity > 0.9 && minLineHeight / maxLineHeight > 0.9 && yRangeOverlap
                        && (prevLineBounds.right < currentLineBounds.left || prevLineBounds.left > currentLineBounds.right)
                        && horizontalAxisDist < minLineWidth * 1.5) {
                    shouldAppend = true;
                }

                // Case 3: closely aligned top or bottom edges of non-intersecting lines
                final boolean intersects = RectF.intersects(prevLineBounds, currentLineBounds);
                // Tops or bottoms within 10 units, a fixed distance that does not scale with the
                // font size.
                if ((Math.abs(prevLineBounds.top - currentLineBounds.top) < 10.0F ||
                        Math.abs(prevLineBounds.bottom - currentLineBounds.bottom) < 10.0F) && !intersects) {

                    boolean rangesDoNotIntersect =
                            (prevLineBounds.right < currentLineBounds.left) ||
                                    (prevLineBounds.left > currentLineBounds.right);

                    boolean rangesPartlyIntersect =
                            (prevLineBounds.right > currentLineBounds.left && prevLineBounds.left < currentLineBounds.left) ||
                                    (prevLineBounds.right > currentLineBounds.right && currentLineBounds.right > prevLineBounds.left);

                    // Both lines must also share orientation, have centers within 1.5 times the
                    // wider width and glyph heights within 1 unit.
                    if ((rangesDoNotIntersect || rangesPartlyIntersect) &&
                            prevLine.vertical == currentLine.vertical &&
                            horizontalAxisDist < maxLineWidth * 1.5 &&
                            Math.abs(currentLineGlyphHeight - prevLineGlyphHeight) < 1.0F) {
                        shouldAppend = true;
                    }
                }

                // Special case: left edge of the previous text close to the current line
                if (prevLineBounds.top < currentLineBounds.bottom || prevLineBounds.bottom > currentLineBounds.top) {
                    float xl = Math.max(prevLineBounds.left, currentLineBounds.left);
                    float overlapX = Math.min(prevLineBounds.right, currentLineBounds.right) - xl;
                    final RectF prevSegment = prevLine.textBounds;
                    final float prevGlyphWidth = prevLine.glyphBounds.width();
                    final float currentGlyphWidth = currentLine.glyphBounds.width();
                    final float minGlyphWidth = Math.min(prevGlyphWidth, currentGlyphWidth);
                    Math.max(prevGlyphWidth, currentGlyphWidth);
                    final float prevMaxGlyphWidth = prevLine.maxGlyphBox.width();
                    final float currentMaxGlyphWidth = currentLine.maxGlyphBox.width();
                    final float minMaxGlyphWidth = Math.min(prevMaxGlyphWidth, currentMaxGlyphWidth);
                    final float maxMaxGlyphWidth = Math.max(prevMaxGlyphWidth, currentMaxGlyphWidth);
                    // The previous line's textBounds left edge must lie within two glyph widths
                    // plus 5 of the current left edge, the max glyph widths within a factor of
                    // about 2.9, the centers within a third of the wider width, and the shared x
                    // range above 80 percent of the narrower line. Example: previous 0..200 and
                    // current 10..180 share 170 of 170.
                    if (Math.abs(prevSegment.left - currentLineBounds.left) < minGlyphWidth * 2.0F + 5.0F
                            && minMaxGlyphWidth / maxMaxGlyphWidth > 0.35
                            && horizontalAxisDist < maxLineWidth / 3.0F
                            && overlapX / minLineWidth > 0.8) {
                        shouldAppend = true;
                    }
                }

                // Case 4: strong left alignment with enough height similarity and stacked proximity
                boolean sameColumn;
                // Left edges within 10, the current line's bounds and glyph heights within a ratio
                // of 0.6, and the gap between the previous bottom and the current top under ten
                // glyph heights in either direction.
                if (Math.abs(prevLineBounds.left - currentLineBounds.left) < 10.0F && Math
                        .min(currentLine.bounds.height(), currentLine.glyphBounds.height()) / Math
                        .max(currentLine.bounds.height(), currentLine.glyphBounds.height()) > 0.6 && Math
                        .abs(prevLineBounds.bottom - currentLineBounds.top) < currentLine.glyphBounds.height() * 10.0F) {
                    sameColumn = true;
                    shouldAppend = true;
                } else {
                    sameColumn = false;
                }
                if (Math.abs(prevLineBounds.left - currentLineBounds.left) < 10.0F) {
                    // This is the previous input line, which differs from prevLine when
                    // mergeLinesInBlock folded it into the line before it. lineIndex is at least 1
                    // here because, with blocks empty on entry, the first line always opens a
                    // block.
                    final TextLine previousInput = lines.get(lineIndex - 1);
                    if (Math.min(previousInput.bounds.height(), previousInput.glyphBounds.height())
                            / Math.max(previousInput.bounds.height(), previousInput.glyphBounds.height()) > 0.6
                            && Math.abs(prevLineBounds.bottom - currentLineBounds.top) < currentLine.glyphBounds.height() * 10.0F) {
                        sameColumn = true;
                        shouldAppend = true;
                    }
                }
                // Width and left edge each within 10 units, with the same gap limit.
                if (Math.abs(prevLineBounds.width() - currentLineBounds.width()) < 10.0F
                        && Math.abs(prevLineBounds.left - currentLineBounds.left) < 10.0F
                        && Math.abs(prevLineBounds.bottom - currentLineBounds.top) < currentLine.glyphBounds.height() * 10.0F) {
                    sameColumn = true;
                    shouldAppend = true;
                }

                int blockCount = blocks.size();
                if (sameColumn) {
                    // a later line reaching into the combined area only allows appending when the block encloses this line
                    final RectF blockBounds = blocks.get(blockCount - 1).bounds;
                    final RectF combined = new RectF();
                    combined.left = Math.min(blockBounds.left, currentLineBounds.left) + 10.0F;
                    combined.top = Math.min(blockBounds.top, currentLineBounds.top) + 10.0F;
                    combined.right = Math.max(blockBounds.right, currentLineBounds.right) - 10.0F;
                    combined.bottom = Math.max(blockBounds.bottom, currentLineBounds.bottom) - 10.0F;
                    for (int next = lineIndex + 1; next < lines.size(); next++) {
                        final RectF nextBounds = new RectF(lines.get(next).bounds);
                        nextBounds.left += 10.0F;
                        nextBounds.top += 10.0F;
                        nextBounds.right -= 10.0F;
                        nextBounds.bottom -= 10.0F;
                        if (RectF.intersects(combined, nextBounds)) {
                            shouldAppend = blockBounds.left < currentLineBounds.left && blockBounds.right > currentLineBounds.right;
                        }
                    }
                }
                // After appending, mergeLinesInBlock may fold the new line into the one before it,
                // so on the next iteration prevLine can be that combined line.
                if (shouldAppend) {
                    // Append line into current block
                    blockCount--;
                    blocks.get(blockCount).lines.add(currentLine);
                    blocks.get(blockCount).updateBounds();
                    mergeLinesInBlock(blockCount);
                } else {
                    // Otherwise, create a new block for this line
                    TextBlock newBlock = new TextBlock();
                    newBlock.lines.add(currentLine);
                    newBlock.updateBounds();
                    blocks.add(newBlock);
                }
            }
        }

        // -----------------------------
        // Phase 2: Block Merging (Containment)
        // -----------------------------
        Collections.sort(blocks, new RectAreaComparator());
        // For each unmerged block i, blocks are scanned from the end of the list down to i + 1,
        // because the loop condition stops at k == i; absorbed blocks are removed only after both
        // loops, so indices stay valid during the scan.
        final ArrayList<TextBlock> blocksToRemove = new ArrayList<>();
        for (int i = 0; i < blocks.size(); ++i) {
            if (blocks.get(i).merged) continue;
            for (int k = blocks.size() - 1; k >= 0 && i != k && !blocks.get(i).merged; --k) {
                if (blocks.get(k).merged) continue;

                final RectF iBounds = new RectF(blocks.get(i).bounds);
                final RectF kBounds = new RectF(blocks.get(k).bounds);
                // Only overlapping pairs are considered.
                if (RectF.intersects(iBounds, kBounds)) {
                    // Complete containment
                    boolean fullyInside =
                            (iBounds.left < kBounds.left && iBounds.top < kBounds.top &&
                                    iBounds.right > kBounds.right && iBounds.bottom > kBounds.bottom) ||
                                    (kBounds.left < iBounds.left && kBounds.top < iBounds.top &&
                                            kBounds.right > iBounds.right && kBounds.bottom > iBounds.bottom);

                    final float areaI = iBounds.height() * iBounds.width();
                    final float areaK = kBounds.height() * kBounds.width();
                    // Size discrepancy test
                    if (Math.min(areaI, areaK) / Math.max(areaI, areaK) < 0.1) {
                        fullyInside = true;
                    }
                    for (int j = 0; j < blocks.get(k).lines.size(); j++) {
                        final RectF lineCurrent = new RectF(blocks.get(k).lines.get(j).bounds);
                        lineCurrent.width();
                        final float iWidth = iBounds.width();
                        final float maxLeft = Math.max(iBounds.left, lineCurrent.left);
                        final float overlap = Math.min(iBounds.right, lineCurrent.right) - maxLeft;
                        // Block i goes into line j of block k when their shared x range is within
                        // 30 units of i's full width, orientations match or the blocks are
                        // contained, and when contained i's center x lies inside that line.
                        // Example: i spanning 100..180 and a line spanning 90..400 share 80,
                        // exactly i's width.
                        if (overlap > 0.0F && Math.abs(overlap - iWidth) < 30.0F
                                && (blocks.get(i).lines.get(0).vertical == blocks.get(k).lines.get(j).vertical || fullyInside)
                                && (!fullyInside || iBounds.centerX() > blocks.get(k).lines.get(j).bounds.left
                                && iBounds.centerX() < blocks.get(k).lines.get(j).bounds.right)) {
                            // Every run of every line of i is appended to the single line j, whose
                            // bounds grow, and k's box is refreshed; line j's textBounds and glyph
                            // statistics stay as they were.
                            for (int p = 0; p < blocks.get(i).lines.size(); ++p) {
                                for (int m = 0; m < blocks.get(i).lines.get(p).charRuns.size(); ++m) {
                                    blocks.get(k).lines.get(j).charRuns.add(blocks.get(i).lines.get(p).charRuns.get(m));
                                }
                                blocks.get(k).lines.get(j).bounds.left = Math.min(blocks.get(k).lines.get(j).bounds.left, blocks.get(i).lines.get(p).bounds.left);
                                blocks.get(k).lines.get(j).bounds.top = Math.min(blocks.get(k).lines.get(j).bounds.top, blocks.get(i).lines.get(p).bounds.top);
                                blocks.get(k).lines.get(j).bounds.right = Math.max(blocks.get(k).lines.get(j).bounds.right, blocks.get(i).lines.get(p).bounds.right);
                                blocks.get(k).lines.get(j).bounds.bottom = Math.max(blocks.get(k).lines.get(j).bounds.bottom, blocks.get(i).lines.get(p).bounds.bottom);
                                blocks.get(k).updateBounds();
                            }
                            // The break ends the line scan and the flag then ends the k loop, so a
                            // block is folded at most once.
                            blocks.get(i).merged = true;
                            blocksToRemove.add(blocks.get(i));
                            break;
                        }
                    }
                }
            }
        }
        if (!blocksToRemove.isEmpty()) {
            blocks.removeAll(blocksToRemove);
        }

        // Collections.sort is stable, so the second comparator decides the order and its ties keep
        // the order from the first.
        Collections.sort(blocks, new RectTopComparator());
        Collections.sort(blocks, new RectOverlapComparator());

        // Calculate line counts for each block
        for (int i = 0; i < blocks.size(); i++) {
            final TextBlock b = blocks.get(i);
            b.lineCount = b.lines.size();
        }

        // -----------------------------
        // Phase 3: Merge single-line blocks with nothing in between
        // -----------------------------
        final ArrayList<TextBlock> mergedBlocks = new ArrayList<>();
        // Each pair with i < j is examined once, and j is folded into i.
        for (int i = 0; i < blocks.size(); ++i) {
            if (blocks.get(i).merged) continue;
            candidates:
            for (int j = 0; j < blocks.size(); ++j) {
                if (blocks.get(i).merged || blocks.get(j).merged || i >= j) continue;

                // Normalize bounds in place
                final RectF iBounds = blocks.get(i).bounds;
                // Normalises both boxes so top <= bottom and left <= right; this writes into the
                // blocks' own bounds.
                final float iTop = Math.min(iBounds.top, iBounds.bottom);
                final float iBottom = Math.max(iBounds.top, iBounds.bottom);
                iBounds.top = iTop;
                iBounds.bottom = iBottom;
                final float iLeft = Math.min(iBounds.left, iBounds.right);
                final float iRight = Math.max(iBounds.left, iBounds.right);
                iBounds.left = iLeft;
                iBounds.right = iRight;

                final RectF jBounds = blocks.get(j).bounds;
                final float jTop = Math.min(jBounds.top, jBounds.bottom);
                final float jBottom = Math.max(jBounds.top, jBounds.bottom);
                jBounds.top = jTop;
                jBounds.bottom = jBottom;
                final float jLeft = Math.min(jBounds.left, jBounds.right);
                final float jRight = Math.max(jBounds.left, jBounds.right);
                jBounds.left = jLeft;
                jBounds.right = jRight;

                // Both blocks must have the same recorded count of at most one line. Because
                // lineCount is not refreshed after a merge, block i still counts as single-line
                // and may absorb further such blocks later in this loop.
                if (blocks.get(i).lineCount == blocks.get(j).lineCount && blocks.get(j).lineCount <= 1) {
                    // Horizontal nesting, or left or right edges within 20 units of each other.
                    if ((iBounds.left < jBounds.left && iBounds.right > jBounds.right) || (jBounds.left < iBounds.left && jBounds.right > iBounds.right) || Math.abs(iBounds.left - jBounds.left) < 20.0F || Math.abs(iBounds.right - jBounds.right) < 20.0F) {
                        final RectF union = new RectF();
                        union.left = Math.min(iBounds.left, jBounds.left);
                        union.top = Math.min(iBounds.top, jBounds.top);
                        union.right = Math.max(iBounds.right, jBounds.right);
                        union.bottom = Math.max(iBounds.bottom, jBounds.bottom);

                        // The area between both blocks
                        final RectF inBetweenRect = new RectF();
                        inBetweenRect.left = union.left;
                        inBetweenRect.right = union.right;
                        // The strip between them spans the union's width, from one unit below the
                        // upper block to one unit above the lower one.
                        if (iBounds.top < jBounds.top) {
                            inBetweenRect.top = iBounds.bottom + 1.0F;
                            inBetweenRect.bottom = jBounds.top - 1.0F;
                        } else {
                            inBetweenRect.top = jBounds.bottom + 1.0F;
                            inBetweenRect.bottom = iBounds.top - 1.0F;
                        }

                        final RectF testRegion = new RectF();
                        testRegion.left = Math.min(blocks.get(i).bounds.left, blocks.get(j).bounds.left);
                        testRegion.top = Math.min(blocks.get(i).bounds.top, blocks.get(j).bounds.top);
                        testRegion.right = Math.max(blocks.get(i).bounds.right, blocks.get(j).bounds.right);
                        testRegion.bottom = Math.max(blocks.get(i).bounds.bottom, blocks.get(j).bounds.bottom);

                        // Skip the pair if another block lies in between or in the combined area
                        for (int k = 0; k < blocks.size(); ++k) {
                            if (!blocks.get(k).merged && k != i && k != j) {
                                final RectF other = new RectF(blocks.get(k).bounds);
                                if (RectF.intersects(inBetweenRect, other) || RectF.intersects(testRegion, other)) {
                                    continue candidates;
                                }
                            }
                        }
                        // Orientation is read from each block's first line only.
                        if (blocks.get(i).lines.get(0).vertical == blocks.get(j).lines.get(0).vertical) {
                            // Merge block j into i
                            for (int p = 0; p < blocks.get(j).lines.size(); ++p) {
                                blocks.get(i).lines.add(blocks.get(j).lines.get(p));
                            }
                            blocks.get(i).bounds.left = Math.min(blocks.get(i).bounds.left, blocks.get(j).bounds.left);
                            blocks.get(i).bounds.top = Math.min(blocks.get(i).bounds.top, blocks.get(j).bounds.top);
                            blocks.get(i).bounds.right = Math.max(blocks.get(i).bounds.right, blocks.get(j).bounds.right);
                            blocks.get(i).bounds.bottom = Math.max(blocks.get(i).bounds.bottom, blocks.get(j).bounds.bottom);
                            blocks.get(j).merged = true;
                            mergedBlocks.add(blocks.get(j));
                        }
                    }
                }
            }
        }
        // Absorbed blocks are removed only after the pair loops, so i and j kept pointing at the
        // same blocks during the scan.
        if (!mergedBlocks.isEmpty()) {
            blocks.removeAll(mergedBlocks);
        }
        mergedBlocks.clear();
        // Merge multiple lines in block when appropriate
        mergeLinesInBlock(-1);
        // Build segments for the lines
        buildLines();

        // Remove duplicated chars that overlap their successor
        final int blockCount = blocks.size();
        // In each segment a char is dropped when the next char has the same character and their
        // boxes overlap by more than 80 percent of the smaller area computed here; the later char
        // of the pair stays. Example: two 10 by 10 boxes offset by 1 share 90 of 100.
        for (int i = 0; i < blockCount; ++i) {
            final int lineCount = blocks.get(i).lines.size();
            for (int l = 0; l < lineCount; ++l) {
                final int segCount = blocks.get(i).lines.get(l).segments.size();
                for (int sg = 0; sg < segCount; ++sg) {
                    final ArrayList<TextChar> segChars = blocks.get(i).lines.get(l).segments.get(sg).chars;
                    final int maxCharInSegment = segChars.size();
                    final ArrayList<Integer> removeIndices = new ArrayList<>();
                    for (int ch = 0; ch < maxCharInSegment - 1; ch++) {
                        final RectF charRectA = new RectF(segChars.get(ch));
                        final RectF charRectB = new RectF(segChars.get(ch + 1));
                        final float areaA = charRectA.width() * charRectB.height();
                        final float areaB = charRectB.height() * charRectB.width();
                        // intersect replaces charRectA with the intersection, which is why copies
                        // of the chars are used.
                        if (charRectA.intersect(charRectB)) {
                            if (charRectA.height() * charRectA.width() / Math.min(areaA, areaB) > 0.8
                                    && segChars.get(ch).c == segChars.get(ch + 1).c) {
                                removeIndices.add(ch);
                            }
                        }
                    }
                    if (!removeIndices.isEmpty()) {
                        for (int ch = 0; ch < removeIndices.size(); ++ch) {
                            // Indices were collected in ascending order and each removal shifts
                            // later chars down by one, hence the subtraction. Example: indices 2
                            // and 5 remove position 2 and then position 4.
                            segChars.remove(removeIndices.get(ch) - ch);
                        }
                    }
                }
            }
        }
        // Runs last because it reads the segments after deduplication.
        buildParagraphs();
    }

    /**
     * A paragraph starts at a line's first segment and takes each following segment that lies
     * below its predecessor with a matching left edge, similar height or a touching gap, and a
     * consistent line distance; otherwise the current paragraph is stored and a new one starts.
     * The open paragraph is stored at the end of each line, so a paragraph never spans two lines.
     */
    public final void buildParagraphs() {
        // Loop over blocks to construct paragraphs inside each block
        for (int i = 0; i < blocks.size(); i++) {
            final TextBlock block = this.blocks.get(i);
            TextParagraph paragraph = null;

            for (int l = 0; l < block.lines.size(); l++) {
                if (paragraph == null) paragraph = new TextParagraph();
                final TextLine line = block.lines.get(l);
                for (int sg = 0; sg < line.segments.size(); ++sg) {
                    final CharGroup segment = line.segments.get(sg);
                    // The first segment sets all four edges; top is never updated later, which
                    // holds because a segment only joins when it starts below its predecessor.
                    if (paragraph.chars.isEmpty()) {
                        paragraph.chars.addAll(segment.chars);
                        new PointF(segment.bounds.left, segment.bounds.top);
                        paragraph.bounds.left = segment.bounds.left;
                        paragraph.bounds.bottom = segment.bounds.bottom;
                        paragraph.bounds.right = segment.bounds.right;
                        paragraph.bounds.top = segment.bounds.top;
                    } else {
                        // The comparison is always with the segment just before it in the line,
                        // whether or not that one belongs to the current paragraph.
                        final CharGroup previous = line.segments.get(sg - 1);
                        // buildLines never stores an empty group and deduplication keeps one char
                        // of each pair, so chars.get(0) exists.
                        final TextChar firstChar = segment.chars.get(0);
                        final float verticalAlignment =
                                Math.min(previous.bounds.height(), segment.bounds.height()) /
                                        Math.max(previous.bounds.height(), segment.bounds.height());

                        final boolean below = segment.bounds.top > previous.bounds.top;

                        // Check horizontal offset from previous segment
                        boolean xOffsetOk;
                        boolean touching;
                        // Left edges within 0.9 of the first char width, or the previous segment
                        // starting to the right by less than five char widths. Example: char width
                        // 8, previous left 130 and segment left 100: 30 < 40 is accepted.
                        if (Math.abs(previous.bounds.left - segment.bounds.left) < firstChar.width() * 0.9 ||
                                previous.bounds.left > segment.bounds.left &&
                                        Math.abs(previous.bounds.left - segment.bounds.left) < firstChar.width() * 5.0F) {
                            // Heights within a ratio of 0.8 are enough; otherwise the segment must
                            // start less than a tenth of a char height below the previous bottom,
                            // and such touching segments skip the spacing test.
                            if (verticalAlignment > 0.8) {
                                touching = false;
                                xOffsetOk = true;
                            } else if (!(segment.bounds.top - previous.bounds.bottom < firstChar.height() * 0.1)) {
                                touching = false;
                                xOffsetOk = false;
                            } else {
                                touching = true;
                                xOffsetOk = true;
                            }
                        } else {
                            touching = false;
                            xOffsetOk = false;
                        }
                        Math.abs(previous.bounds.top - segment.bounds.top);
                        previous.bounds.height();

                        // The line distance has to match the spacing seen so far in this paragraph
                        final float lineDistance = Math.abs(previous.bounds.centerY() - segment.bounds.centerY());
                        // Passes when no spacing is recorded yet, when the center distance is
                        // within a ratio of 0.8 of the recorded spacing, or when the segments
                        // touch. Example: spacing 14 accepts a distance of 12 (0.86) but not 10
                        // (0.71).
                        final boolean spacingOk = !(Math.abs(paragraph.spacing) > 0.0F
                                && !(Math.min(lineDistance, paragraph.spacing) / Math.max(lineDistance, paragraph.spacing) > 0.8)
                                && !touching);

                        if (xOffsetOk && spacingOk && below) {
                            // The first spacing is the difference of tops; later values average
                            // the center distance with the current spacing. Example: 14 and then a
                            // distance of 16 give 15.
                            if (Math.abs(paragraph.spacing) < 1e-06) {
                                paragraph.spacing = Math.abs(previous.bounds.top - segment.bounds.top);
                            } else {
                                final float spacing = paragraph.spacing;
                                paragraph.spacing = (Math.abs(previous.bounds.centerY() - segment.bounds.centerY()) + spacing) / 2.0F;
                            }
                            paragraph.chars.addAll(segment.chars);
                            new PointF(segment.bounds.right, segment.bounds.bottom);
                            paragraph.bounds.left = Math.min(paragraph.bounds.left, segment.bounds.left);
                            paragraph.bounds.right = Math.max(paragraph.bounds.right, segment.bounds.right);
                            paragraph.bounds.bottom = Math.max(paragraph.bounds.bottom, segment.bounds.bottom);
                        } else {
                            // Segment does not continue the paragraph — end the current one
                            this.paragraphs.add(paragraph);
                            paragraph = new TextParagraph();
                            paragraph.chars.addAll(segment.chars);
                            new PointF(segment.bounds.left, segment.bounds.top);
                            paragraph.bounds.left = segment.bounds.left;
                            paragraph.bounds.bottom = segment.bounds.bottom;
                            paragraph.bounds.right = segment.bounds.right;
                            paragraph.bounds.top = segment.bounds.top;
                        }
                    }
                }
                // A line without segments leaves the paragraph empty, and it is dropped by setting
                // it to null.
                if (!paragraph.chars.isEmpty()) {
                    paragraphs.add(paragraph);
                    paragraph = new TextParagraph();
                } else paragraph = null;
            }
        }
    }

    /**
     * Folds each line of lines into another line of the same orientation when their overlap covers
     * more than 90 percent of either area; only charRuns and bounds are combined, the absorbing
     * line keeps its other statistics, and absorbed lines are removed after the scan. Example:
     * 0..100 by 0..10 and 10..90 by 1..9 share 640, the whole smaller area.
     */
    public final void mergeOverlappingLines() {
        var linesToRemove = new ArrayList<TextLine>();
        for (var i = 0; i < this.lines.size(); ++i) {
            if (this.lines.get(i).merged) continue;
            for (var j = 0; j < this.lines.size(); ++j) {
                if (this.lines.get(j).merged || i == j) continue;
                // Copies are needed because intersect overwrites iRect; each new j sees the bounds
                // i has grown to so far.
                var iRect = new RectF(this.lines.get(i).bounds);
                var jRect = new RectF(this.lines.get(j).bounds);
                Math.min(this.lines.get(i).bounds.left, this.lines.get(j).bounds.left);
                Math.max(this.lines.get(i).bounds.right, this.lines.get(j).bounds.right);
                Math.max(this.lines.get(i).bounds.width(), this.lines.get(j).bounds.width());
                if (RectF.intersects(iRect, jRect) && (this.lines.get(i).vertical == this.lines.get(j).vertical)) {
                    final var i_area = iRect.width() * iRect.height();
                    final var j_area = jRect.width() * jRect.height();
                    iRect.intersect(jRect);
                    final var i_j_area = iRect.width() * iRect.height();
                    if (i_j_area / i_area > 0.9 || i_j_area / j_area > 0.9) {
                        for (var m = 0; m < this.lines.get(j).charRuns.size(); ++m) {
                            this.lines.get(i).charRuns.add(this.lines.get(j).charRuns.get(m));
                        }
                        this.lines.get(i).bounds.left = Math.min(this.lines.get(j).bounds.left, this.lines.get(i).bounds.left);
                        this.lines.get(i).bounds.top = Math.min(this.lines.get(j).bounds.top, this.lines.get(i).bounds.top);
                        this.lines.get(i).bounds.right = Math.max(this.lines.get(j).bounds.right, this.lines.get(i).bounds.right);
                        this.lines.get(i).bounds.bottom = Math.max(this.lines.get(j).bounds.bottom, this.lines.get(i).bounds.bottom);
                        this.lines.get(j).merged = true;
                        linesToRemove.add(this.lines.get(j));
                    }
                }
            }

        }
        if (!linesToRemove.isEmpty()) {
            this.lines.removeAll(linesToRemove);
        }
    }

    /**
     * Turns two points into selected text: finds the blocks containing them, snaps a point outside
     * every block onto a block edge toward the other point, resolves both to block, line, segment
     * and char, collects the text between them, then adds whole blocks overlapping loadedArea.
     * Returns an empty list when loadedArea is null or when anything throws, after logging the
     * message.
     */
    @SuppressLint("LongLogTag")
    public final ArrayList<SelectedText> selectText(
            RectF loadedArea,
            final PointF startPoint,
            final PointF endPoint
    ) {

        if (loadedArea == null) return new ArrayList<>();
        try {
            // The markers are reset first, so a selection that collects nothing leaves them at -1.
            startChar.left = -1;
            startChar.right = -1;
            startChar.top = -1;
            startChar.bottom = -1;
            endChar.left = -1;
            endChar.right = -1;
            endChar.top = -1;
            endChar.bottom = -1;
            final int count = blocks.size();
            float startX = startPoint.x;
            float startY = startPoint.y;
            float endX = endPoint.x;
            float endY = endPoint.y;
            final ArrayList<Integer> insideStartBlock = new ArrayList<>();
            final ArrayList<Integer> insideEndBlock = new ArrayList<>();
            // touchedBlocks gathers every block ever chosen as start or end container, including
            // ones later replaced; those are left out of the whole-block pass at the end.
            final ArrayList<Integer> touchedBlocks = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // Start point inside block: prefer the block with the larger share of the overlap
                if (blocks.get(i).bounds.contains(startX, startY)) {
                    if (insideStartBlock.isEmpty()) {
                        insideStartBlock.add(i);
                        touchedBlocks.add(i);
                    } else {
                        RectF previousRect = new RectF(blocks.get(insideStartBlock.get(0)).bounds);
                        RectF rectIRect = new RectF(blocks.get(i).bounds);
                        final float originalRectArea = previousRect.height() * previousRect.width();
                        final float intersectRectArea = rectIRect.height() * rectIRect.width();
                        if (previousRect.intersect(rectIRect)) {
                            final float overlap = previousRect.height() * previousRect.width();
                            // With the intersection as overlap, this is true exactly when block i
                            // has the smaller area, so the smaller of two containing blocks wins.
                            // Example: previous area 200, new area 100, overlap 50: 0.25 < 0.5, so
                            // block i replaces it. RectF.contains counts left and top edges as
                            // inside.
                            if (overlap / originalRectArea < overlap / intersectRectArea) {
                                insideStartBlock.clear();
                                insideStartBlock.add(i);
                                touchedBlocks.add(i);
                            }
                        }
                    }
                }

                // End point inside block
                if (blocks.get(i).bounds.contains(endX, endY)) {
                    if (insideEndBlock.isEmpty()) {
                        insideEndBlock.add(i);
                        touchedBlocks.add(i);
                    } else {
                        RectF previousRect = new RectF(blocks.get(insideEndBlock.get(0)).bounds);
                        RectF rectIRect = new RectF(blocks.get(i).bounds);
                        final float originalRectArea = previousRect.height() * previousRect.width();
                        final float intersectRectArea = rectIRect.height() * rectIRect.width();
                        if (previousRect.intersect(rectIRect)) {
                            final float overlap = previousRect.height() * previousRect.width();
                            if (overlap / originalRectArea < overlap / intersectRectArea) {
                                insideEndBlock.clear();
                                insideEndBlock.add(i);
                                touchedBlocks.add(i);
                            }
                        }
                    }
                }
            }

            // extendedArea is the union of blocks overlapping loadedArea other than the chosen
            // start and end blocks, or null; the snapping below accepts only block edges that do
            // not lie past its matching edge by more than about one unit.
            final RectF extendedArea = unionBounds(findIntersectingBlocks(loadedArea, insideStartBlock, insideEndBlock));
            // -----------------------------------------------------------------
            // A point outside of any block snaps to the nearest block edge
            // between the two points.
            // -----------------------------------------------------------------
            if (insideStartBlock.isEmpty()) {
                // Dragging right, the start moves one unit inside a block's left edge when that x
                // lies between the two points and inside the block at startY; among such blocks
                // the leftmost wins. Example: start (50, 300), end (400, 300) and a block with
                // left 120 containing y 300 move startX to 121.
                if (startX < endX) {
                    float snapped = startX;
                    for (int i = 0; i < count; i++) {
                        final float nested = blocks.get(i).bounds.left + 1.0F;
                        if (!(nested < startX) && !(nested > endX) && (extendedArea == null || !(extendedArea.left + 2.0F < nested))
                                && blocks.get(i).bounds.contains(nested, startY)) {
                            if (insideStartBlock.isEmpty()) {
                                insideStartBlock.add(i);
                            } else {
                                if (!(blocks.get(i).bounds.left < blocks.get(insideStartBlock.get(0)).bounds.left)) {
                                    continue;
                                }
                                insideStartBlock.clear();
                                insideStartBlock.add(i);
                            }
                            snapped = nested;
                        }
                    }
                    startX = snapped;
                } else {
                    float snapped = startX;
                    for (int i = 0; i < count; i++) {
                        final float nested = blocks.get(i).bounds.right - 1.0F;
                        if (!(nested > startX) && !(nested < endX) && (extendedArea == null || !(extendedArea.right - 2.0F > nested))
                                && blocks.get(i).bounds.contains(nested, startY)) {
                            if (insideStartBlock.isEmpty()) {
                                insideStartBlock.add(i);
                            } else {
                                if (!(blocks.get(i).bounds.right > blocks.get(insideStartBlock.get(0)).bounds.right)) {
                                    continue;
                                }
                                insideStartBlock.clear();
                                insideStartBlock.add(i);
                            }
                            snapped = nested;
                        }
                    }
                    startX = snapped;
                }
                // Only when no horizontal snap succeeded does the start move vertically: to the
                // topmost block's top plus one when dragging down, else to the bottommost block's
                // bottom minus one, tested at the possibly unchanged startX.
                if (insideStartBlock.isEmpty()) {
                    if (startY < endY) {
                        float snapped = startY;
                        for (int i = 0; i < count; i++) {
                            final float nested = blocks.get(i).bounds.top + 1.0F;
                            if (!(nested < startY) && !(nested > endY) && (extendedArea == null || !(extendedArea.top + 2.0F < nested))
                                    && blocks.get(i).bounds.contains(startX, nested)) {
                                if (insideStartBlock.isEmpty()) {
                                    insideStartBlock.add(i);
                                } else {
                                    if (!(blocks.get(i).bounds.top < blocks.get(insideStartBlock.get(0)).bounds.top)) {
                                        continue;
                                    }
                                    insideStartBlock.clear();
                                    insideStartBlock.add(i);
                                }
                                snapped = nested;
                            }
                        }
                        startY = snapped;
                    } else {
                        float snapped = startY;
                        for (int i = 0; i < count; i++) {
                            final float nested = blocks.get(i).bounds.bottom - 1.0F;
                            if (!(nested > startY) && !(nested < endY) && (extendedArea == null || !(extendedArea.bottom - 2.0F > nested))
                                    && blocks.get(i).bounds.contains(startX, nested)) {
                                if (insideStartBlock.isEmpty()) {
                                    insideStartBlock.add(i);
                                } else {
                                    if (!(blocks.get(i).bounds.bottom > blocks.get(insideStartBlock.get(0)).bounds.bottom)) {
                                        continue;
                                    }
                                    insideStartBlock.clear();
                                    insideStartBlock.add(i);
                                }
                                snapped = nested;
                            }
                        }
                        startY = snapped;
                    }
                }
            }

            // The end point snaps toward the start in the same way: dragging right it takes the
            // rightmost block's right edge minus one, dragging left the leftmost block's left edge
            // plus one, and then tries the vertical snap if that fails.
            if (insideEndBlock.isEmpty()) {
                if (startX < endX) {
                    float snapped = endX;
                    for (int i = 0; i < count; i++) {
                        final float nested = blocks.get(i).bounds.right - 1.0F;
                        if (!(nested > endX) && !(nested < startX) && (extendedArea == null || !(extendedArea.right - 2.0F > nested))
                                && blocks.get(i).bounds.contains(nested, endY)) {
                            if (insideEndBlock.isEmpty()) {
                                insideEndBlock.add(i);
                            } else {
                                if (!(blocks.get(i).bounds.right > blocks.get(insideEndBlock.get(0)).bounds.right)) {
                                    continue;
                                }
                                insideEndBlock.clear();
                                insideEndBlock.add(i);
                            }
                            snapped = nested;
                        }
                    }
                    endX = snapped;
                } else {
                    float snapped = endX;
                    for (int i = 0; i < count; i++) {
                        final float nested = blocks.get(i).bounds.left + 1.0F;
                        if (!(nested > startX) && !(nested < endX) && (extendedArea == null || !(extendedArea.left + 2.0F < nested))
                                && blocks.get(i).bounds.contains(nested, endY)) {
                            if (insideEndBlock.isEmpty()) {
                                insideEndBlock.add(i);
                            } else {
                                if (!(blocks.get(i).bounds.left < blocks.get(insideEndBlock.get(0)).bounds.left)) {
                                    continue;
                                }
                                insideEndBlock.clear();
                                insideEndBlock.add(i);
                            }
                            snapped = nested;
                        }
                    }
                    endX = snapped;
                }

                if (insideEndBlock.isEmpty()) {
                    if (startY < endY) {
                        float snapped = endY;
                        for (int i = 0; i < count; i++) {
                            final float nested = blocks.get(i).bounds.bottom - 1.0F;
                            if (!(nested > endY) && !(nested < startY) && (extendedArea == null || !(extendedArea.bottom - 2.0F > nested))
                                    && blocks.get(i).bounds.contains(endX, nested)) {
                                if (insideEndBlock.isEmpty()) {
                                    insideEndBlock.add(i);
                                } else {
                                    if (!(blocks.get(i).bounds.bottom > blocks.get(insideEndBlock.get(0)).bounds.bottom)) {
                                        continue;
                                    }
                                    insideEndBlock.clear();
                                    insideEndBlock.add(i);
                                }
                                snapped = nested;
                            }
                        }
                        endY = snapped;
                    } else {
                        float snapped = endY;
                        for (int i = 0; i < count; i++) {
                            final float nested = blocks.get(i).bounds.top + 1.0F;
                            if (!(nested > startY) && !(nested < endY) && (extendedArea == null || !(extendedArea.top + 2.0F < nested))
                                    && blocks.get(i).bounds.contains(endX, nested)) {
                                if (insideEndBlock.isEmpty()) {
                                    insideEndBlock.add(i);
                                } else {
                                    if (!(blocks.get(i).bounds.top < blocks.get(insideEndBlock.get(0)).bounds.top)) {
                                        continue;
                                    }
                                    insideEndBlock.clear();
                                    insideEndBlock.add(i);
                                }
                                snapped = nested;
                            }
                        }
                        endY = snapped;
                    }
                }
            }

            final ArrayList<SelectedText> selectedTexts = new ArrayList<>();
            final ArrayList<TextChar> startEndChars = new ArrayList<>();

            // Resolve start and end to block/line/segment/char, preferring a direct hit over the nearest position
            int bestBlock_start = -1;
            int bestLine_start = -1;
            int bestSG_start = -1;
            int bestCharX_start = -1;
            // Only a start inside some block is resolved; a complete direct hit is preferred, then
            // a complete nearest position, and anything incomplete leaves all four at -1.
            if (!insideStartBlock.isEmpty()) {
                final int[] c = findNearestChar(insideStartBlock, startX, startY);
                if (c[0] >= 0 && c[1] >= 0 && c[2] >= 0 && c[3] >= 0) {
                    bestBlock_start = c[0];
                    bestLine_start = c[1];
                    bestSG_start = c[2];
                    bestCharX_start = c[3];
                } else if (c[4] >= 0 && c[5] >= 0 && c[6] >= 0 && c[7] >= 0) {
                    bestBlock_start = c[4];
                    bestLine_start = c[5];
                    bestSG_start = c[6];
                    bestCharX_start = c[7];
                }
            }

            int bestBlock_end = -1;
            int bestLine_end = -1;
            int bestSG_end = -1;
            int bestCharX_end = -1;
            if (!insideEndBlock.isEmpty()) {
                final int[] c = findNearestChar(insideEndBlock, endX, endY);
                if (c[0] >= 0 && c[1] >= 0 && c[2] >= 0 && c[3] >= 0) {
                    bestBlock_end = c[0];
                    bestLine_end = c[1];
                    bestSG_end = c[2];
                    bestCharX_end = c[3];
                } else if (c[4] >= 0 && c[5] >= 0 && c[6] >= 0 && c[7] >= 0) {
                    bestBlock_end = c[4];
                    bestLine_end = c[5];
                    bestSG_end = c[6];
                    bestCharX_end = c[7];
                }
            }

            if (bestBlock_start == bestBlock_end && bestBlock_start >= 0) {
                if (bestLine_end == bestLine_start) {
                    // Same line: collect from the earlier segment to the later one
                    if (!(startY > endY) && bestSG_start <= bestSG_end) {
                        collectText(bestBlock_start, bestLine_start, bestSG_start, bestCharX_start,
                                bestLine_end, bestSG_end, bestCharX_end, selectedTexts, startEndChars);
                    } else {
                        collectText(bestBlock_end, bestLine_end, bestSG_end, bestCharX_end,
                                bestLine_start, bestSG_start, bestCharX_start, selectedTexts, startEndChars);
                    }
                } else {
                    // Multi-line selection within one block
                    if (startX > endX) {
                        collectText(bestBlock_end, bestLine_end, bestSG_end, bestCharX_end,
                                bestLine_start, bestSG_start, bestCharX_start, selectedTexts, startEndChars);
                    } else {
                        collectText(bestBlock_start, bestLine_start, bestSG_start, bestCharX_start,
                                bestLine_end, bestSG_end, bestCharX_end, selectedTexts, startEndChars);
                    }
                }
            } else {
                // If the points are in separate blocks, determine which block is collected first
                boolean pickEndFirst = false;
                // The end block is collected first when dragging left with block tops or bottoms
                // within two line heights, or when dragging up and left. Example: line height 12
                // gives a range of 24, so tops 100 and 110 qualify.
                if (bestBlock_start >= 0 && bestBlock_end >= 0) {
                    final RectF firstBlock = new RectF(blocks.get(bestBlock_start).bounds);
                    final RectF secondBlock = new RectF(blocks.get(bestBlock_end).bounds);
                    // The line height is the glyph box height of the start block's first line.
                    final float lineHeight = blocks.get(bestBlock_start).lines.get(0).glyphBounds.height();
                    if (startX > endX) {
                        final float range = lineHeight * 2.0F;
                        if (Math.abs(firstBlock.top - secondBlock.top) < range ||
                                Math.abs(firstBlock.bottom - secondBlock.bottom) < range) {
                            pickEndFirst = true;
                        }
                    }
                    if (startY > endY && startX > endX) {
                        pickEndFirst = true;
                    }
                }
                final int firstBlock, fromLine, fromSg, fromChar, secondBlock, toLine, toSg, toChar;
                if (pickEndFirst) {
                    firstBlock = bestBlock_end;
                    fromLine = bestLine_end;
                    fromSg = bestSG_end;
                    fromChar = bestCharX_end;
                    secondBlock = bestBlock_start;
                    toLine = bestLine_start;
                    toSg = bestSG_start;
                    toChar = bestCharX_start;
                } else {
                    firstBlock = bestBlock_start;
                    fromLine = bestLine_start;
                    fromSg = bestSG_start;
                    fromChar = bestCharX_start;
                    secondBlock = bestBlock_end;
                    toLine = bestLine_end;
                    toSg = bestSG_end;
                    toChar = bestCharX_end;
                }
                // The first block runs from its resolved position to its last char, the second
                // from its first char to its resolved position; a side resolved to -1 is skipped.
                if (firstBlock >= 0) {
                    // Math.max keeps the last indices at 0 for empty lists; the char range is then
                    // clamped inside collectText.
                    final int lastLine = Math.max(blocks.get(firstBlock).lines.size() - 1, 0);
                    final int lastSg = Math.max(blocks.get(firstBlock).lines.get(lastLine).segments.size() - 1, 0);
                    collectText(firstBlock, fromLine, fromSg, fromChar, lastLine, lastSg,
                            Math.max(blocks.get(firstBlock).lines.get(lastLine).segments.get(lastSg).chars.size() - 1, 0),
                            selectedTexts, startEndChars);
                }
                if (secondBlock >= 0) {
                    collectText(secondBlock, 0, 0, 0, toLine, toSg, toChar, selectedTexts, startEndChars);
                }
            }
            new ArrayList<>();

            // Recomputed because snapping may have filled insideStartBlock or insideEndBlock since
            // extendedArea was built.
            final ArrayList<Integer> blockIds = findIntersectingBlocks(loadedArea, insideStartBlock, insideEndBlock);
            int maxChar = startEndChars.size();
            // The markers come from the text collected between the points, before any whole block
            // is added.
            if (maxChar > 0) {
                startChar.left = startEndChars.get(0).left;
                startChar.right = startEndChars.get(0).right;
                startChar.top = startEndChars.get(0).top;
                startChar.bottom = startEndChars.get(0).bottom;
                startChar.c = startEndChars.get(0).c;
                maxChar--;
                endChar.left = startEndChars.get(maxChar).left;
                endChar.right = startEndChars.get(maxChar).right;
                endChar.top = startEndChars.get(maxChar).top;
                endChar.bottom = startEndChars.get(maxChar).bottom;
                endChar.c = startEndChars.get(maxChar).c;
            }
            if (!blockIds.isEmpty()) {
                // Blocks between the points are selected completely, unless they mostly cover the start or end block
                final ArrayList<Integer> filteredByOverlap = new ArrayList<>();
                for (int i = 0; i < blockIds.size(); i++) {
                    final int blockId = blockIds.get(i);
                    if (blockId >= 0) {
                        // Blocks that ever contained a point get their entry set to -1 and are
                        // skipped by the collection loop.
                        for (int j = 0; j < touchedBlocks.size(); j++) {
                            if (blockId == touchedBlocks.get(j)) {
                                blockIds.set(i, -1);
                            }
                        }
                        final RectF area = new RectF(blocks.get(blockId).bounds);
                        area.height();
                        area.width();
                        boolean overlapsStart;
                        // A block is also dropped when its overlap covers more than 80 percent of
                        // the start block's area, or failing that of the end block's area.
                        // Example: a start block of area 1000 overlapped by 850 gives 0.85.
                        // removeAll matches by value, so every entry with that id goes.
                        if (!insideStartBlock.isEmpty()) {
                            final RectF startBlockRect = new RectF(blocks.get(insideStartBlock.get(0)).bounds);
                            final float startBlockArea = startBlockRect.height() * startBlockRect.width();
                            if (startBlockRect.intersect(area) && startBlockRect.height() * startBlockRect.width() / startBlockArea > 0.8) {
                                filteredByOverlap.add(blockIds.get(i));
                                overlapsStart = true;
                            } else {
                                overlapsStart = false;
                            }
                        } else {
                            overlapsStart = false;
                        }
                        if (!insideEndBlock.isEmpty() && !overlapsStart) {
                            final RectF endBlockRect = new RectF(blocks.get(insideEndBlock.get(0)).bounds);
                            if (area.intersect(endBlockRect)
                                    && area.height() * area.width() / (endBlockRect.height() * endBlockRect.width()) > 0.8) {
                                filteredByOverlap.add(blockIds.get(i));
                            }
                        }
                    }
                }
                if (!filteredByOverlap.isEmpty()) {
                    blockIds.removeAll(filteredByOverlap);
                }
                // Each remaining block is collected whole, from its first char to its last.
                for (int i = 0; i < blockIds.size(); i++) {
                    final int blockId = blockIds.get(i);
                    if (blockId >= 0) {
                        final int lastLine = Math.max(blocks.get(blockId).lines.size() - 1, 0);
                        final int lastSg = Math.max(blocks.get(blockId).lines.get(lastLine).segments.size() - 1, 0);
                        final int lastChar = Math.max(blocks.get(blockId).lines.get(lastLine).segments.get(lastSg).chars.size() - 1, 0);
                        collectText(blockIds.get(i), 0, 0, 0, lastLine, lastSg, lastChar, selectedTexts, startEndChars);
                    }
                }
                // Markers still at -1 take the first and last chars of the whole result.
                int charCount = startEndChars.size();
                if (charCount > 0) {
                    if (startChar.left == -1.0F) {
                        startChar.left = startEndChars.get(0).left;
                        startChar.right = startEndChars.get(0).right;
                        startChar.top = startEndChars.get(0).top;
                        startChar.bottom = startEndChars.get(0).bottom;
                        startChar.c = startEndChars.get(0).c;
                    }
                    if (endChar.left == -1.0F) {
                        charCount--;
                        endChar.left = startEndChars.get(charCount).left;
                        endChar.right = startEndChars.get(charCount).right;
                        endChar.top = startEndChars.get(charCount).top;
                        endChar.bottom = startEndChars.get(charCount).bottom;
                        endChar.c = startEndChars.get(charCount).c;
                    }
                }
            }
            return selectedTexts;
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.log("ManagerTextRegion checkSelectText e = " + e.getMessage());
            e.getMessage();
            return new ArrayList<>();
        }
    }

    /**
     * With a block index, only the last two lines of that block are compared, and the last is
     * folded into the one before when their left edges or right edges are within 20 units or one
     * strictly nests inside the other horizontally; vertical distance is not checked. With a
     * negative index every pair of unmerged lines in every block is compared the same way. Only
     * charRuns and bounds are combined.
     */
    public final void mergeLinesInBlock(int blockIndex) {
        if (blockIndex >= 0) {
            var cnt = blocks.get(blockIndex).lines.size();
            var linesToRemove = new ArrayList<TextLine>();
            // merge the last line into the one before when both are aligned or nested horizontally
            if (cnt > 1) {
                var firstText = new RectF(blocks.get(blockIndex).lines.get(cnt - 2).bounds);
                var secondText = new RectF(blocks.get(blockIndex).lines.get(cnt - 1).bounds);
                var overlap_x_1 = firstText.left < secondText.left && firstText.right > secondText.right;
                var overlap_x_2 = firstText.left > secondText.left && firstText.right < secondText.right;
                if (!(Math.abs(firstText.left - secondText.left) < 20 || Math.abs(firstText.right - secondText.right) < 20 || overlap_x_1 || overlap_x_2))
                    return;
                for (var m = 0; m < blocks.get(blockIndex).lines.get(cnt - 1).charRuns.size(); ++m) {
                    blocks.get(blockIndex).lines.get(cnt - 2).charRuns.add(blocks.get(blockIndex).lines.get(cnt - 1).charRuns.get(m));
                }
                blocks.get(blockIndex).lines.get(cnt - 2).bounds.left = Math.min(blocks.get(blockIndex).lines.get(cnt - 2).bounds.left, blocks.get(blockIndex).lines.get(cnt - 1).bounds.left);
                blocks.get(blockIndex).lines.get(cnt - 2).bounds.top = Math.min(blocks.get(blockIndex).lines.get(cnt - 2).bounds.top, blocks.get(blockIndex).lines.get(cnt - 1).bounds.top);
                blocks.get(blockIndex).lines.get(cnt - 2).bounds.right = Math.max(blocks.get(blockIndex).lines.get(cnt - 2).bounds.right, blocks.get(blockIndex).lines.get(cnt - 1).bounds.right);
                blocks.get(blockIndex).lines.get(cnt - 2).bounds.bottom = Math.max(blocks.get(blockIndex).lines.get(cnt - 2).bounds.bottom, blocks.get(blockIndex).lines.get(cnt - 1).bounds.bottom);
                linesToRemove.add(blocks.get(blockIndex).lines.get(cnt - 1));
                blocks.get(blockIndex).lines.get(cnt - 1).merged = true;
            }
            if (!linesToRemove.isEmpty()) {
                blocks.get(blockIndex).lines.removeAll(linesToRemove);
            }
        } else {
            for (var i = 0; i < blocks.size(); ++i) {
                var linesToRemove = new ArrayList<TextLine>();
                // The absorbing line's bounds grow during the scan, so later lines are compared
                // with the grown box and can chain into it.
                for (var j = 0; j < blocks.get(i).lines.size(); ++j) {
                    if (blocks.get(i).lines.get(j).merged) continue;
                    for (var k = 0; k < blocks.get(i).lines.size(); ++k) {
                        if (blocks.get(i).lines.get(k).merged || j == k) continue;
                        var otherText = new RectF(blocks.get(i).lines.get(j).bounds);
                        var text = new RectF(blocks.get(i).lines.get(k).bounds);
                        var overlap_x_1 = otherText.left < text.left && otherText.right > text.right;
                        var overlap_x_2 = otherText.left > text.left && otherText.right < text.right;
                        if (!(Math.abs(otherText.left - text.left) < 20 || Math.abs(otherText.right - text.right) < 20 || overlap_x_1 || overlap_x_2))
                            continue;
                        for (var m = 0; m < blocks.get(i).lines.get(k).charRuns.size(); ++m) {
                            blocks.get(i).lines.get(j).charRuns.add(blocks.get(i).lines.get(k).charRuns.get(m));
                        }
                        blocks.get(i).lines.get(j).bounds.left = Math.min(blocks.get(i).lines.get(j).bounds.left, blocks.get(i).lines.get(k).bounds.left);
                        blocks.get(i).lines.get(j).bounds.top = Math.min(blocks.get(i).lines.get(j).bounds.top, blocks.get(i).lines.get(k).bounds.top);
                        blocks.get(i).lines.get(j).bounds.right = Math.max(blocks.get(i).lines.get(j).bounds.right, blocks.get(i).lines.get(k).bounds.right);
                        blocks.get(i).lines.get(j).bounds.bottom = Math.max(blocks.get(i).lines.get(j).bounds.bottom, blocks.get(i).lines.get(k).bounds.bottom);
                        linesToRemove.add(blocks.get(i).lines.get(k));
                        blocks.get(i).lines.get(k).merged = true;
                    }
                }
                if (!linesToRemove.isEmpty()) {
                    blocks.get(i).lines.removeAll(linesToRemove);
                }
            }
        }
    }

    /**
     * Selects the word under the point: chars of the segments sharing the hit segment's row,
     * extended in both directions up to the next separator char.
     */
    public final SelectedText selectWordAt(final PointF point) {
        // The markers are reset so a miss leaves them at -1; null is returned when no block, line,
        // segment or char strictly contains the point.
        startChar.left = -1.0F;
        startChar.right = -1.0F;
        startChar.top = -1.0F;
        startChar.bottom = -1.0F;
        endChar.left = -1.0F;
        endChar.right = -1.0F;
        endChar.top = -1.0F;
        endChar.bottom = -1.0F;
        final int count = blocks.size();
        int blockIndex = -1;
        int lineIndex = -1;
        // The scan continues after a match, so the last block and line strictly containing the
        // point win.
        for (int b = 0; b < count; b++) {
            if (containsPoint(point, blocks.get(b).bounds)) {
                for (int l = 0; l < blocks.get(b).lines.size(); l++) {
                    if (containsPoint(point, blocks.get(b).lines.get(l).bounds)) {
                        blockIndex = b;
                        lineIndex = l;
                    }
                }
            }
        }
        if (blockIndex >= 0 && lineIndex >= 0) {
            final TextLine line = blocks.get(blockIndex).lines.get(lineIndex);
            final int segCount = line.segments.size();
            int segIndex = -1;
            // Likewise the last segment strictly containing the point is taken.
            for (int s = 0; s < segCount; s++) {
                if (containsPoint(point, line.segments.get(s).bounds)) {
                    segIndex = s;
                }
            }
            if (segIndex >= 0) {
                final ArrayList<TextChar> candidates = new ArrayList<>();
                final RectF hitBounds = line.segments.get(segIndex).bounds;
                final float height = hitBounds.height();
                // Walks back from the hit segment, itself included, while each segment still
                // overlaps it vertically, which is what a combined span shorter than the sum of
                // heights means; segments overlapping more than 60 percent of the hit height join
                // the candidates. Example: hit 100..112 and other 104..118 give span 18 < 26 and
                // overlap 8 / 12 = 0.67.
                for (int s = segIndex; s >= 0; s--) {
                    final RectF other = line.segments.get(s).bounds;
                    final float span = other.height() + hitBounds.height();
                    if (!(Math.max(hitBounds.bottom, other.bottom) - Math.min(hitBounds.top, other.top) < span)) {
                        break;
                    }
                    final float maxTop = Math.max(hitBounds.top, other.top);
                    if ((Math.min(hitBounds.bottom, other.bottom) - maxTop) / height > 0.6) {
                        candidates.addAll(line.segments.get(s).chars);
                    }
                }
                // The same walk forward, starting at the segment after the hit.
                while (++segIndex < segCount) {
                    final RectF other = line.segments.get(segIndex).bounds;
                    final float span = other.height() + hitBounds.height();
                    if (!(Math.max(hitBounds.bottom, other.bottom) - Math.min(hitBounds.top, other.top) < span)) {
                        break;
                    }
                    final float maxTop = Math.max(hitBounds.top, other.top);
                    if ((Math.min(hitBounds.bottom, other.bottom) - maxTop) / height > 0.6) {
                        candidates.addAll(line.segments.get(segIndex).chars);
                    }
                }
                // Sorted with CharPositionComparator, so index refers to positions in the sorted
                // list and the word grows along that order.
                Collections.sort(candidates, new CharPositionComparator());
                final Iterator<TextChar> iterator = candidates.iterator();
                int index = -1;
                TextChar hit;
                // index ends on the first candidate that strictly contains the point; when none
                // does, hit is null and the method returns null.
                while (true) {
                    if (!iterator.hasNext()) {
                        hit = null;
                        break;
                    }
                    hit = iterator.next();
                    index++;
                    if (!(hit.left < point.x) || !(point.x < hit.right)) {
                        continue;
                    }
                    if (hit.top < point.y && point.y < hit.bottom) {
                        break;
                    }
                }
                final int size = candidates.size();
                if (hit != null && index >= 0) {
                    final SelectedText word = new SelectedText();
                    final ArrayList<TextChar> wordChars = new ArrayList<>();
                    wordChars.add(candidates.get(index));
                    // A char counts as a separator when it occurs anywhere in this literal, tested
                    // with String.contains. A separator under the point is returned alone;
                    // otherwise the word grows both ways at once, each side stopping at its first
                    // separator. Example: candidates p q r s with the hit on q and only s a
                    // separator: the first pass adds p and r, the next meets s, giving p q r.
                    if (!" .*[`~!@#$^&*()=|{}':;',\\[\\].<>/?~\uff01@#\uffe5\u2026\u2026&*\uff08\uff09\u2014\u2014|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c'\u3002\uff0c\u3001\uff1f\u300a\u300b].*"
                            .contains(String.valueOf(candidates.get(index).c))) {
                        int before = index - 1;
                        while (true) {
                            index++;
                            if (before < 0 && index >= size) {
                                break;
                            }
                            if (before >= 0) {
                                if (!" .*[`~!@#$^&*()=|{}':;',\\[\\].<>/?~\uff01@#\uffe5\u2026\u2026&*\uff08\uff09\u2014\u2014|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c'\u3002\uff0c\u3001\uff1f\u300a\u300b].*"
                                        .contains(String.valueOf(candidates.get(before).c))) {
                                    wordChars.add(0, candidates.get(before));
                                } else {
                                    // Setting before to -1 stops the left side; the decrement at
                                    // the end of the pass keeps it negative.
                                    before = -1;
                                }
                            }
                            if (index < size) {
                                if (!" .*[`~!@#$^&*()=|{}':;',\\[\\].<>/?~\uff01@#\uffe5\u2026\u2026&*\uff08\uff09\u2014\u2014|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c'\u3002\uff0c\u3001\uff1f\u300a\u300b].*"
                                        .contains(String.valueOf(candidates.get(index).c))) {
                                    wordChars.add(candidates.get(index));
                                } else {
                                    // Setting index to size stops the right side; the loop ends
                                    // once both sides have stopped.
                                    index = size;
                                }
                            }
                            before--;
                        }
                    }
                    int wordSize = wordChars.size();
                    // The markers take the word's first and last chars, written into the same
                    // shared objects.
                    if (wordSize > 0) {
                        startChar.left = wordChars.get(0).left;
                        startChar.right = wordChars.get(0).right;
                        startChar.top = wordChars.get(0).top;
                        startChar.bottom = wordChars.get(0).bottom;
                        startChar.c = wordChars.get(0).c;
                        wordSize--;
                        endChar.left = wordChars.get(wordSize).left;
                        endChar.right = wordChars.get(wordSize).right;
                        endChar.top = wordChars.get(wordSize).top;
                        endChar.bottom = wordChars.get(wordSize).bottom;
                        endChar.c = wordChars.get(wordSize).c;
                        for (TextChar ch : wordChars) {
                            word.addChar(ch);
                        }
                        return word;
                    }
                    return null;
                }
                return null;
            }
        }
        return null;
    }
}
