package lib.editor.pdfeditor;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.contentstream.operator.color.SetNonStrokingColor;
import com.tom_roush.pdfbox.contentstream.operator.color.SetNonStrokingColorN;
import com.tom_roush.pdfbox.contentstream.operator.color.SetNonStrokingColorSpace;
import com.tom_roush.pdfbox.contentstream.operator.color.SetNonStrokingDeviceCMYKColor;
import com.tom_roush.pdfbox.contentstream.operator.color.SetNonStrokingDeviceGrayColor;
import com.tom_roush.pdfbox.contentstream.operator.color.SetNonStrokingDeviceRGBColor;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdfparser.PDFStreamParser;
import com.tom_roush.pdfbox.pdfwriter.ContentStreamWriter;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.common.PDStream;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.state.RenderingMode;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;
import com.tom_roush.pdfbox.util.Vector;

import java.io.IOException;
import java.io.OutputStream;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The text and image editor of one page, on pdfbox-android. The page's text is read into blocks
 * (lines that stand close under one another); an edited block is written back by taking its old
 * text-showing operators out of the page's content stream and drawing its text again in Helvetica
 * (the engine's own font handling is not rebuilt: every rewritten block uses that one font). An
 * image moved or resized has its drawing operator taken out and is drawn again at its new place.
 * Boxes are in page points from the top left, as in the rest of ZjPDFCore.
 */
public final class PdfContentEditor {
    public static final PDFont FONT = PDType1Font.HELVETICA;

    public final PDDocument document;
    public final int pageIndex;
    public final PDPage page;
    public final List<Block> blocks = new ArrayList<>();
    public final List<PageImage> images = new ArrayList<>();
    /** The block the caret and selection stand in, -1 none. */
    public int current = -1;
    public int caret;
    public int selStart = -1;
    public int selEnd = -1;

    /** A block of text: its lines joined with '\n', one size and colour, placed by its box. */
    public static final class Block {
        public final StringBuilder text = new StringBuilder();
        public final RectF box = new RectF();
        /** Where the block's text stands in the content stream now, taken out when it is written again. */
        public final RectF written = new RectF();
        public float size;
        public float lineHeight;
        public int color = 0xFF000000;
        public int alignment = 1;
        public boolean dirty;
        public boolean deleted;
        /** The block's style (the viewer's bold and italic buttons): it is written in Helvetica's bold or oblique face. */
        public boolean bold;
        public boolean italic;
        /** Drawn invisible (3 Tr, a scan's OCR layer): it is written again so. */
        public boolean invisible;
        /** The width its letters are drawn at, in percent (Tz): it is laid out and written again so. */
        public float scaling = 100;
    }

    /** An image the page draws: the page points its unit square's corners go to (top-left coordinates). */
    public static final class PageImage {
        public COSName name;
        public int opIndex;
        public final PointF ll = new PointF();
        public final PointF lr = new PointF();
        public final PointF ul = new PointF();
        public boolean moved;

        public RectF bounds() {
            float ur_x = this.lr.x + this.ul.x - this.ll.x;
            float ur_y = this.lr.y + this.ul.y - this.ll.y;
            RectF r = new RectF(Math.min(Math.min(ll.x, lr.x), Math.min(ul.x, ur_x)), Math.min(Math.min(ll.y, lr.y), Math.min(ul.y, ur_y)),
                    Math.max(Math.max(ll.x, lr.x), Math.max(ul.x, ur_x)), Math.max(Math.max(ll.y, lr.y), Math.max(ul.y, ur_y)));
            return r;
        }
    }

    public PdfContentEditor(PDDocument document, int pageIndex) throws IOException {
        this.document = document;
        this.pageIndex = pageIndex;
        this.page = document.getPage(pageIndex);
        readBlocks();
        scan(null);
    }

    private float pageTop() {
        PDRectangle crop = this.page.getCropBox();
        return crop.getUpperRightY();
    }

    private float pageLeft() {
        return this.page.getCropBox().getLowerLeftX();
    }

    /** Reads the page's lines in reading order and joins the lines that stand close into blocks. */
    private void readBlocks() throws IOException {
        final List<List<TextPosition>> lines = new ArrayList<>();
        final List<TextPosition> line = new ArrayList<>();
        // the fill colour each character is drawn in: a block is written again in its first character's
        final java.util.Map<TextPosition, Integer> colors = new java.util.IdentityHashMap<>();
        final java.util.Set<TextPosition> invisible = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        final java.util.Map<TextPosition, Float> scalings = new java.util.IdentityHashMap<>();
        PDFTextStripper stripper = new PDFTextStripper() {
            {
                // the text stripper keeps no colour of its own
                addOperator(new SetNonStrokingColorSpace());
                addOperator(new SetNonStrokingColor());
                addOperator(new SetNonStrokingColorN());
                addOperator(new SetNonStrokingDeviceGrayColor());
                addOperator(new SetNonStrokingDeviceRGBColor());
                addOperator(new SetNonStrokingDeviceCMYKColor());
            }

            @Override
            protected void processTextPosition(TextPosition text) {
                if (getLevel() > 0) {
                    return; // a form XObject's text: the writer takes out the page's own operators only (scan), so it is no block
                }
                try {
                    colors.put(text, 0xFF000000 | getGraphicsState().getNonStrokingColor().toRGB());
                } catch (Exception e) {
                    // a colour with no RGB (a pattern): the block is written black
                }
                if (getGraphicsState().getTextState().getRenderingMode() == RenderingMode.NEITHER) {
                    invisible.add(text);
                }
                scalings.put(text, getGraphicsState().getTextState().getHorizontalScaling());
                super.processTextPosition(text);
            }

            @Override
            protected void writeString(String string, List<TextPosition> positions) {
                line.addAll(positions);
            }

            @Override
            protected void writeWordSeparator() {
                line.add(null);
            }

            @Override
            protected void writeLineSeparator() {
                if (!line.isEmpty()) {
                    lines.add(new ArrayList<>(line));
                    line.clear();
                }
            }
        };
        stripper.setSortByPosition(true);
        stripper.setStartPage(this.pageIndex + 1);
        stripper.setEndPage(this.pageIndex + 1);
        stripper.getText(this.document);
        if (!line.isEmpty()) {
            lines.add(new ArrayList<>(line));
        }
        Block block = null;
        float lastBottom = 0;
        List<RectF> rows = new ArrayList<>(); // the lines of the block being read: how they stand gives its alignment
        for (List<TextPosition> l : lines) {
            RectF box = null;
            StringBuilder text = new StringBuilder();
            float size = 0;
            for (TextPosition tp : l) {
                if (tp == null) {
                    text.append(' ');
                    continue;
                }
                String u = tp.getUnicode();
                text.append(ZjPDFCore.lettersOf(u).replace('\t', ' ')); // a tab the page draws is a gap: Helvetica has no tab, it would write '?'
                if (u.trim().isEmpty()) {
                    continue; // a space the page draws (a line's end, as word processors write) is no part of the line's box
                }
                // the size shown: pdfbox's font size in points leaves out the page's cm (0.5 0 0 0.5 0 0 cm halves the text)
                float shown = tp.getTextMatrix().getScalingFactorY();
                size = Math.max(size, shown);
                RectF r = new RectF(tp.getXDirAdj(), tp.getYDirAdj() - shown * 0.8f,
                        tp.getXDirAdj() + tp.getWidthDirAdj(), tp.getYDirAdj() + shown * 0.2f);
                if (box == null) {
                    box = r;
                } else {
                    box.union(r);
                }
            }
            // an accent the page draws apart comes as a mark of its own (U+0301): put on its letter, which Helvetica has
            String read = Normalizer.normalize(text, Normalizer.Form.NFC).trim();
            if (box == null || read.isEmpty()) {
                continue;
            }
            boolean joins = block != null && Math.abs(block.size - size) < 1f
                    && box.top - lastBottom < size * 0.8f && box.top >= block.box.top
                    && box.left < block.box.right && box.right > block.box.left;
            if (joins) {
                if (block.text.indexOf("\n") < 0) {
                    block.lineHeight = box.top - block.box.top;
                }
                block.text.append('\n').append(read);
                block.box.union(box);
            } else {
                block = new Block();
                block.text.append(read);
                block.box.set(box);
                block.size = size;
                block.lineHeight = size * 1.2f;
                block.color = colors.getOrDefault(l.get(0), block.color);
                block.invisible = invisible.contains(l.get(0));
                block.scaling = scalings.getOrDefault(l.get(0), block.scaling);
                this.blocks.add(block);
                rows.clear();
            }
            rows.add(box);
            block.alignment = alignmentOf(rows);
            block.written.set(block.box);
            lastBottom = box.bottom;
        }
    }

    /** 3 for lines that share their right edge, 2 their centre, else 1 (left, as a block of one line). */
    private static int alignmentOf(List<RectF> rows) {
        boolean left = true, right = true, centre = true;
        for (RectF r : rows) {
            left &= Math.abs(r.left - rows.get(0).left) < 1;
            right &= Math.abs(r.right - rows.get(0).right) < 1;
            centre &= Math.abs(r.centerX() - rows.get(0).centerX()) < 1;
        }
        return left ? 1 : right ? 3 : centre ? 2 : 1;
    }

    // ---- layout of a block's text -------------------------------------------------------------

    /** The face a block is written in: its widths lay the block out. */
    static PDFont fontOf(Block b) {
        return b.bold ? (b.italic ? PDType1Font.HELVETICA_BOLD_OBLIQUE : PDType1Font.HELVETICA_BOLD)
                : (b.italic ? PDType1Font.HELVETICA_OBLIQUE : FONT);
    }

    public static float charWidth(PDFont font, char c, float size) {
        try {
            // a character Helvetica lacks is written as '?' (encodable): it takes that width
            return font.getStringWidth(encodable(String.valueOf(c))) / 1000f * size;
        } catch (Exception e) {
            return size * 0.5f;
        }
    }

    /** The size a block's letters are as wide as: its text size under its horizontal scaling (Tz). */
    private static float widthSize(Block b) {
        return b.size * b.scaling / 100;
    }

    private static float lineWidth(PDFont font, String text, float size) {
        float w = 0;
        for (int i = 0; i < text.length(); i++) {
            w += charWidth(font, text.charAt(i), size);
        }
        return w;
    }

    /** The box of each character of the block (a '\n' gets a zero-width box at its line's end). */
    public RectF[] charBoxes(Block b) {
        String text = b.text.toString();
        RectF[] boxes = new RectF[text.length()];
        String[] lines = text.split("\n", -1);
        PDFont font = fontOf(b);
        float size = widthSize(b);
        int k = 0;
        for (int li = 0; li < lines.length; li++) {
            String l = lines[li];
            float top = b.box.top + li * b.lineHeight;
            float x = b.box.left + alignOffset(b, lineWidth(font, l, size));
            for (int i = 0; i < l.length(); i++) {
                float w = charWidth(font, l.charAt(i), size);
                boxes[k++] = new RectF(x, top, x + w, top + b.size);
                x += w;
            }
            if (k < boxes.length) {
                boxes[k++] = new RectF(x, top, x, top + b.size);
            }
        }
        return boxes;
    }

    private float alignOffset(Block b, float width) {
        float free = Math.max(0, b.box.width() - width);
        return b.alignment == 2 ? free / 2 : b.alignment == 3 ? free : 0;
    }

    /** Grows the block's box to hold its text, its left and top staying where they are. */
    public void fit(Block b) {
        String[] lines = b.text.toString().split("\n", -1);
        PDFont font = fontOf(b);
        float w = 0;
        for (String l : lines) {
            w = Math.max(w, lineWidth(font, l, widthSize(b)));
        }
        b.box.right = Math.max(b.box.right, b.box.left + w);
        b.box.bottom = b.box.top + (lines.length - 1) * b.lineHeight + b.size;
    }

    /** The caret's box: after the character before it, or before the first one. */
    public RectF caretBox(int[] direction) {
        Block b = currentBlock();
        if (b == null) {
            return null;
        }
        RectF[] boxes = charBoxes(b);
        if (this.caret > 0 && this.caret <= boxes.length && b.text.charAt(this.caret - 1) != '\n') {
            direction[0] = 0;
            return boxes[this.caret - 1];
        }
        direction[0] = 1;
        if (this.caret < boxes.length) {
            return boxes[this.caret];
        }
        // after a '\n' that ends the text: the start of the empty last line, as charBoxes places an empty line's
        float top = b.box.top + (b.text.toString().split("\n", -1).length - 1) * b.lineHeight;
        float x = b.box.left + alignOffset(b, 0);
        return new RectF(x, top, x, top + b.size);
    }

    public Block currentBlock() {
        return this.current >= 0 && this.current < this.blocks.size() ? this.blocks.get(this.current) : null;
    }

    /** The index of the character under a point (nearest on its line), -1 when off every line. */
    public int charAt(Block b, PointF p) {
        RectF[] boxes = charBoxes(b);
        int best = -1;
        float bestDx = Float.MAX_VALUE;
        for (int i = 0; i < boxes.length; i++) {
            RectF r = boxes[i];
            if (p.y < r.top || p.y > r.bottom) {
                continue;
            }
            float dx = p.x < r.left ? r.left - p.x : p.x > r.right ? p.x - r.right : 0;
            if (dx < bestDx) {
                bestDx = dx;
                best = i;
            }
        }
        return best;
    }

    /** The boxes of the selected characters, one a line. */
    public RectF[] selectionAreas() {
        Block b = currentBlock();
        if (b == null || this.selStart < 0 || this.selEnd <= this.selStart) {
            return null;
        }
        RectF[] boxes = charBoxes(b);
        List<RectF> areas = new ArrayList<>();
        RectF area = null;
        for (int i = this.selStart; i < this.selEnd && i < boxes.length; i++) {
            if (area != null && boxes[i].top != area.top) {
                areas.add(area);
                area = null;
            }
            if (b.text.charAt(i) == '\n') {
                continue;
            }
            if (area == null) {
                area = new RectF(boxes[i]);
            } else {
                area.union(boxes[i]);
            }
        }
        if (area != null) {
            areas.add(area);
        }
        return areas.toArray(new RectF[0]);
    }

    // ---- writing back to the content stream ---------------------------------------------------

    /**
     * Walks the page's content stream: with boxes given, notes the top-level operators that show
     * a glyph starting in one of them; with none, notes where the page draws its images.
     */
    private Set<Integer> scan(final List<RectF> boxes) throws IOException {
        final Set<Integer> hits = new HashSet<>();
        final float top = pageTop();
        final float left = pageLeft();
        final List<PageImage> found = new ArrayList<>();
        PDFTextStripper engine = new PDFTextStripper() {
            int index = -1;
            int depth;
            int inner;

            @Override
            public void processOperator(String operation, List<COSBase> operands) throws IOException {
                // An operator another runs (T* runs Td, ' runs T* and Tj) is no operator of the stream: its glyphs are the outer one's.
                this.inner++;
                try {
                    super.processOperator(operation, operands);
                } finally {
                    this.inner--;
                }
            }

            @Override
            protected void processOperator(Operator operator, List<COSBase> operands) throws IOException {
                if (this.depth == 0 && this.inner == 0) {
                    this.index++;
                }
                if ("Do".equals(operator.getName()) && this.depth == 0 && !operands.isEmpty() && operands.get(0) instanceof COSName) {
                    PDXObject x = getResources().getXObject((COSName) operands.get(0));
                    if (x instanceof PDImageXObject) {
                        com.tom_roush.pdfbox.util.Matrix m = getGraphicsState().getCurrentTransformationMatrix();
                        PageImage img = new PageImage();
                        img.name = (COSName) operands.get(0);
                        img.opIndex = this.index;
                        img.ll.set(m.getTranslateX() - left, top - m.getTranslateY());
                        img.lr.set(m.getScaleX() + m.getTranslateX() - left, top - (m.getShearY() + m.getTranslateY()));
                        img.ul.set(m.getShearX() + m.getTranslateX() - left, top - (m.getScaleY() + m.getTranslateY()));
                        found.add(img);
                        return;
                    }
                }
                if ("Do".equals(operator.getName())) {
                    this.depth++;
                }
                try {
                    super.processOperator(operator, operands);
                } finally {
                    if ("Do".equals(operator.getName())) {
                        this.depth--;
                    }
                }
            }

            @Override
            protected void showGlyph(com.tom_roush.pdfbox.util.Matrix trm, PDFont font, int code, String unicode,
                                     Vector displacement) throws IOException {
                if (boxes != null && this.depth == 0) {
                    float x = trm.getTranslateX() - left;
                    float y = top - trm.getTranslateY() - 0.3f * Math.abs(trm.getScalingFactorY());
                    for (RectF r : boxes) {
                        if (x >= r.left - 1 && x <= r.right + 1 && y >= r.top - 1 && y <= r.bottom + 1) {
                            hits.add(this.index);
                        }
                    }
                }
                super.showGlyph(trm, font, code, unicode, displacement);
            }
        };
        engine.setStartPage(this.pageIndex + 1);
        engine.setEndPage(this.pageIndex + 1);
        engine.getText(this.document);
        if (boxes == null) {
            this.images.clear();
            this.images.addAll(found);
        }
        return hits;
    }

    /** Writes the page's content stream again without the top-level operators given (and their operands). */
    private void dropOperators(Set<Integer> drop) throws IOException {
        if (drop.isEmpty()) {
            return;
        }
        PDFStreamParser parser = new PDFStreamParser(this.page);
        parser.parse();
        List<Object> tokens = parser.getTokens();
        List<Object> kept = new ArrayList<>();
        List<Object> operands = new ArrayList<>();
        int index = -1;
        for (Object token : tokens) {
            if (token instanceof Operator) {
                index++;
                String name = ((Operator) token).getName();
                if (!drop.contains(index)) {
                    kept.addAll(operands);
                    kept.add(token);
                } else if ("'".equals(name) || "\"".equals(name)) {
                    // ' and " move to the next line (" sets the word and character spacing first): the lines after keep their place
                    if ("\"".equals(name)) {
                        kept.addAll(java.util.Arrays.asList(operands.get(0), Operator.getOperator("Tw"), operands.get(1), Operator.getOperator("Tc")));
                    }
                    kept.add(Operator.getOperator("T*"));
                }
                operands.clear();
            } else {
                operands.add(token);
            }
        }
        PDStream stream = new PDStream(this.document);
        try (OutputStream out = stream.createOutputStream(COSName.FLATE_DECODE)) {
            new ContentStreamWriter(out).writeTokens(kept);
        }
        this.page.setContents(stream);
    }

    /** Writes every changed block and moved image of the page into its content stream. */
    public void save() throws IOException {
        List<RectF> old = new ArrayList<>();
        for (Block b : this.blocks) {
            if (b.dirty) {
                old.add(new RectF(b.written));
            }
        }
        Set<Integer> drop = old.isEmpty() ? new HashSet<>() : scan(old);
        List<PageImage> moved = new ArrayList<>();
        for (PageImage img : this.images) {
            if (img.moved) {
                drop.add(img.opIndex);
                moved.add(img);
            }
        }
        if (drop.isEmpty() && moved.isEmpty() && old.isEmpty()) {
            return;
        }
        dropOperators(drop);
        float top = pageTop();
        float left = pageLeft();
        try (PDPageContentStream cs = new PDPageContentStream(this.document, this.page, PDPageContentStream.AppendMode.APPEND, true, true)) {
            for (PageImage img : moved) {
                PDXObject x = this.page.getResources().getXObject(img.name);
                if (!(x instanceof PDImageXObject)) {
                    continue;
                }
                cs.saveGraphicsState();
                cs.transform(new com.tom_roush.pdfbox.util.Matrix(img.lr.x - img.ll.x, -(img.lr.y - img.ll.y),
                        img.ul.x - img.ll.x, -(img.ul.y - img.ll.y), img.ll.x + left, top - img.ll.y));
                cs.drawImage((PDImageXObject) x, 0, 0, 1, 1);
                cs.restoreGraphicsState();
                img.moved = false;
            }
            for (Block b : this.blocks) {
                if (!b.dirty) {
                    continue;
                }
                b.dirty = false;
                b.written.setEmpty();
                if (b.deleted || b.text.length() == 0) {
                    continue;
                }
                String[] lines = b.text.toString().split("\n", -1);
                PDFont font = fontOf(b);
                int color = b.color;
                cs.setNonStrokingColor(((color >> 16) & 0xFF) / 255f, ((color >> 8) & 0xFF) / 255f, (color & 0xFF) / 255f);
                for (int i = 0; i < lines.length; i++) {
                    String l = encodable(lines[i]);
                    if (l.isEmpty()) {
                        continue;
                    }
                    float x = b.box.left + alignOffset(b, lineWidth(font, l, widthSize(b)));
                    float baseline = b.box.top + i * b.lineHeight + b.size * 0.8f;
                    cs.beginText();
                    cs.setRenderingMode(b.invisible ? RenderingMode.NEITHER : RenderingMode.FILL);
                    cs.setHorizontalScaling(b.scaling);
                    cs.setFont(font, b.size);
                    cs.newLineAtOffset(x + left, top - baseline);
                    cs.showText(l);
                    cs.endText();
                }
                b.written.set(b.box);
            }
        }
        // Operator numbers changed: find the images again.
        scan(null);
    }

    /** The text with every character Helvetica can't show as '?'. */
    private static String encodable(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            try {
                FONT.encode(String.valueOf(c));
                out.append(c);
            } catch (Exception e) {
                out.append('?');
            }
        }
        return out.toString();
    }

    /** Moves an image by a matrix of top-left page points (a move, a resize or a turn). */
    public void transformImage(int index, Matrix matrix) {
        if (index < 0 || index >= this.images.size()) {
            return;
        }
        PageImage img = this.images.get(index);
        float[] pts = {img.ll.x, img.ll.y, img.lr.x, img.lr.y, img.ul.x, img.ul.y};
        matrix.mapPoints(pts);
        img.ll.set(pts[0], pts[1]);
        img.lr.set(pts[2], pts[3]);
        img.ul.set(pts[4], pts[5]);
        img.moved = true;
    }
}
