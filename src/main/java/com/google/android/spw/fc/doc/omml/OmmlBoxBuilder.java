/*
 * Turns an OMML math element tree, read through dom4j, into a tree of MathBox layout objects.
 * buildSequence is the entry point. It walks an element's children, buildElement dispatches each
 * one by local name to a builder for that construct, and the results are wrapped in a RowBox.
 * Builders recurse back through buildSequence or buildChildSequence for their argument elements.
 * The text size flows down as a parameter and is shrunk by 0.66 for scripts, limits and degrees,
 * while the shared MathContext carries the base size set at the outermost call and the
 * pixels-per-point factor used for run sizes. A per-thread depth counter caps nesting, and
 * canonicalKey separately serializes an element into a string key.
 */
package com.google.android.spw.fc.doc.omml;

import com.google.android.spw.fc.doc.omml.box.AccentBox;
import com.google.android.spw.fc.doc.omml.box.BarBox;
import com.google.android.spw.fc.doc.omml.box.BorderBoxBox;
import com.google.android.spw.fc.doc.omml.box.DelimiterBox;
import com.google.android.spw.fc.doc.omml.box.EqArrBox;
import com.google.android.spw.fc.doc.omml.box.FractionBox;
import com.google.android.spw.fc.doc.omml.box.GroupChrBox;
import com.google.android.spw.fc.doc.omml.box.LimBox;
import com.google.android.spw.fc.doc.omml.box.MathBox;
import com.google.android.spw.fc.doc.omml.box.MathContext;
import com.google.android.spw.fc.doc.omml.box.MatrixBox;
import com.google.android.spw.fc.doc.omml.box.NaryBox;
import com.google.android.spw.fc.doc.omml.box.PhantomBox;
import com.google.android.spw.fc.doc.omml.box.PreScriptBox;
import com.google.android.spw.fc.doc.omml.box.RadicalBox;
import com.google.android.spw.fc.doc.omml.box.RowBox;
import com.google.android.spw.fc.doc.omml.box.ScriptBox;
import com.google.android.spw.fc.doc.omml.box.TextBox;
import org.dom4j.Attribute;
import org.dom4j.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a {@link MathBox} layout tree from an OMML element tree.
 * <p>
 * Unknown elements are skipped, so a single unsupported construct
 * degrades locally instead of dropping the entire equation.
 */
public class OmmlBoxBuilder {

    /**
     * Used when accPr has no chr element or an empty val; displayAccent then maps it to "^".
     */
    private static final String DEFAULT_ACCENT_CHR = "\u0302";
    /**
     * Default group character, used when groupChrPr gives no non-empty chr val.
     */
    private static final String DEFAULT_GROUP_CHR = "\u23df";
    /**
     * Default n-ary operator glyph, used when naryPr gives no non-empty chr val.
     */
    private static final String DEFAULT_NARY_CHR = "\u222b";
    /**
     * Converts Word half-point sizes to points.
     */
    private static final float HALF_POINT_TO_POINT = 0.5f;
    /**
     * The n-ary operator glyph is built at this multiple of the current text size, while its
     * limits use 0.66.
     */
    private static final float NARY_OP_SCALE = 1.8f;

    /**
     * Per-thread nesting depth of buildSequence, held in a one-element array so it can be changed
     * in place without calling set on the ThreadLocal. Each thread has its own counter, so builds
     * on different threads do not share depth.
     */
    private static final ThreadLocal<int[]> DEPTH = new ThreadLocal<int[]>() {
        @Override
        public int[] initialValue() {
            return new int[1];
        }
    };

    /**
     * Key the element's canonical serialization, which includes every
     * attribute, its trimmed text and all descendants.
     */
    public static String canonicalKey(Element element) {
        // Elements with the same local names, attribute order and values, trimmed direct text and
        // child structure produce equal keys; namespace URIs are not written, only element local
        // names and qualified attribute names.
        StringBuilder sb = new StringBuilder();
        appendCanonical(element, sb);
        return sb.toString();
    }

    /**
     * Writes an XML-like open tag with name=value pairs in attribute order, then the trimmed text,
     * then each child recursively, then a closing tag; for example, <sz val="24"/> becomes <sz
     * val=24></sz>.
     */
    private static void appendCanonical(Element element, StringBuilder sb) {
        sb.append('<').append(element.getName());
        int ac = element.attributeCount();
        for (int i = 0; i < ac; i++) {
            Attribute a = element.attribute(i);
            sb.append(' ').append(a.getQualifiedName()).append('=').append(a.getValue());
        }
        sb.append('>');
        // Direct text is part of the structural identity; descendants are
        // serialized individually below.
        String text = element.getTextTrim();
        if (text != null && !text.isEmpty()) {
            sb.append(text);
        }
        for (Element child : (List<Element>) element.elements()) {
            appendCanonical(child, sb);
        }
        sb.append("</").append(element.getName()).append('>');
    }

    /**
     * Static members only; the class is never instantiated.
     */
    private OmmlBoxBuilder() {
    }

    /**
     * Run properties in this namespace are read as math properties; buildRun reads any other rPr
     * as Word run properties.
     */
    private static final String MATH_NS_URI =
            "http://schemas.openxmlformats.org/officeDocument/2006/math";

    /** Bounds the recursion depth of nested sequences. */
    private static final int MAX_NEST_DEPTH = 64;

    /**
     * Returns a RowBox of the boxes built for each child element, in document order. Calls nest
     * through buildElement and the builders, so the depth counts the buildSequence frames open on
     * this thread.
     */
    public static MathBox buildSequence(Element parent, float textSize, MathContext ctx) {
        int[] depth = DEPTH.get();
        int d = depth[0];
        // Past 64 open levels, the subtree is replaced by an empty row, so the innermost parts of
        // a deeper equation render empty; the counter is not touched on this path.
        if (d >= MAX_NEST_DEPTH) {
            // Prune rather than recurse further.
            return new RowBox(new ArrayList<MathBox>());
        }
        // Only the outermost call on a thread records the base size. buildRun divides the current
        // size by it to recover the script scale: for example, 36 at the top and 23.76 in a
        // superscript gives 0.66.
        if (d == 0) {
            ctx.baseSize = textSize;
        }
        // The counter is incremented before the children are built and restored in finally, so an
        // exception in a builder still leaves it balanced for the next render on this thread.
        depth[0] = d + 1;
        try {
            List<MathBox> children = new ArrayList<>();
            for (Element child : (List<Element>) parent.elements()) {
                MathBox box = buildElement(child, textSize, ctx);
                if (box != null) {
                    children.add(box);
                }
            }
            return new RowBox(children);
        } finally {
            depth[0]--;
        }
    }

    /**
     * Dispatches on the local name only, so prefix and namespace do not affect the choice.
     * Argument containers (e, num, den, sup, sub, deg) that are reached directly become plain rows
     * at the current size, and func is built as a row of its own children.
     */
    private static MathBox buildElement(Element e, float ts, MathContext ctx) {
        String local = e.getName();
        switch (local) {
            case "r":
                return buildRun(e, ts, ctx);
            case "f":
                return buildFraction(e, ts, ctx);
            case "sSup":
                return buildScript(e, ts, ctx, true, false);
            case "sSub":
                return buildScript(e, ts, ctx, false, true);
            case "sSubSup":
                return buildScript(e, ts, ctx, true, true);
            case "rad":
                return buildRadical(e, ts, ctx);
            case "nary":
                return buildNary(e, ts, ctx);
            case "d":
                return buildDelimiter(e, ts, ctx);
            case "func":
                return buildSequence(e, ts, ctx);
            case "acc":
                return buildAccent(e, ts, ctx);
            case "bar":
                return buildBar(e, ts, ctx);
            case "groupChr":
                return buildGroupChr(e, ts, ctx);
            case "borderBox":
                return buildBorderBox(e, ts, ctx);
            case "phant":
                return buildPhantom(e, ts, ctx);
            case "limLow":
                return buildLim(e, ts, ctx, true);
            case "limUpp":
                return buildLim(e, ts, ctx, false);
            case "eqArr":
                return buildEqArr(e, ts, ctx);
            case "m":
                return buildMatrix(e, ts, ctx);
            case "sPre":
                return buildPreScript(e, ts, ctx);
            case "e":
            case "num":
            case "den":
            case "sup":
            case "sub":
            case "deg":
                return buildSequence(e, ts, ctx);
            // Unlisted names, including property elements met while iterating a container, return
            // null, and buildSequence drops them.
            default:
                return null;
        }
    }

    /**
     * rPr elements are applied in document order, so later ones override earlier settings. The
     * text of all t children is joined and passed to buildStyledText. italic stays null unless a
     * property sets it, and null selects per-character automatic styling.
     */
    private static MathBox buildRun(Element r, float ts, MathContext ctx) {
        Boolean italic = null;
        boolean bold = false;
        // 1 outside scripts, 0.66 in a script, 0.66 squared in a script's script.
        float scriptScale = ts / ctx.baseSize;
        for (Element pr : (List<Element>) r.elements("rPr")) {
            String ns = pr.getNamespaceURI();
            // A run property counts as math either by its namespace URI or, when the parser
            // assigned no namespace, by the m prefix.
            boolean mathNs = MATH_NS_URI.equals(ns)
                    || ((ns == null || ns.isEmpty()) && "m".equals(pr.getNamespacePrefix()));
            if (!mathNs) {
                // Word run properties: size in half-points, bold and italic toggles.
                Element sz = pr.element("sz");
                if (sz != null) {
                    String v = sz.attributeValue("val");
                    if (v != null) {
                        try {
                            // Word sizes are half-points. For example, sz val=24 gives 12 pt,
                            // which is then scaled by the context's pixels per point and by the
                            // script scale of the inherited size. Zero, negative or
                            // non-numeric values keep the inherited size.
                            float pts = Integer.parseInt(v.trim()) * HALF_POINT_TO_POINT;
                            if (pts > 0f) {
                                ts = ctx.renderPxPerPoint * pts * scriptScale;
                            }
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
                // Word toggles only switch bold or italic on; an explicit off value leaves earlier
                // settings in place.
                if (isTrue(pr.element("b"))) {
                    bold = true;
                }
                if (isTrue(pr.element("i"))) {
                    italic = Boolean.TRUE;
                }
                continue;
            }
            // m:nor forces upright text, but a sty element in the same rPr is read next and can
            // override it.
            if (isTrue(pr.element("nor"))) {
                italic = Boolean.FALSE;
            }
            Element sty = pr.element("sty");
            // Each recognised sty value sets italic and bold together; an unrecognised or missing
            // val leaves both unchanged.
            if (sty != null) {
                String v = sty.attributeValue("val");
                if ("p".equals(v)) {
                    italic = Boolean.FALSE;
                    bold = false;
                } else if ("b".equals(v)) {
                    italic = Boolean.FALSE;
                    bold = true;
                } else if ("i".equals(v)) {
                    italic = Boolean.TRUE;
                    bold = false;
                } else if ("bi".equals(v)) {
                    italic = Boolean.TRUE;
                    bold = true;
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        // Text is taken untrimmed, so spaces inside and around runs are kept.
        for (Element t : (List<Element>) r.elements("t")) {
            String text = t.getText();
            if (text != null) {
                sb.append(text);
            }
        }
        return buildStyledText(sb.toString(), ts, ctx, italic, bold);
    }

    /**
     * A missing num or den becomes an empty row, and both are built at the fraction's own size.
     */
    private static MathBox buildFraction(Element f, float ts, MathContext ctx) {
        MathBox num = buildChildSequence(f, "num", ts, ctx);
        MathBox den = buildChildSequence(f, "den", ts, ctx);
        return new FractionBox(num, den, ts, ctx);
    }

    /**
     * The base keeps the size and each script is built at 0.66 times it; for example, 30 becomes
     * 19.8. A flag that is off passes null, while a requested but absent script element becomes an
     * empty row.
     */
    private static MathBox buildScript(Element p, float ts, MathContext ctx,
                                        boolean hasSup, boolean hasSub) {
        MathBox base = buildChildSequence(p, "e", ts, ctx);
        float sub = ts * 0.66f;
        MathBox sup = hasSup ? buildChildSequence(p, "sup", sub, ctx) : null;
        MathBox subB = hasSub ? buildChildSequence(p, "sub", sub, ctx) : null;
        return new ScriptBox(base, sup, subB, ts);
    }

    private static MathBox buildRadical(Element p, float ts, MathContext ctx) {
        Element pr = p.element("radPr");
        // degHide suppresses the degree entirely, and a deg with no child elements also leaves it
        // null, so RadicalBox receives null for a plain square root.
        boolean hideDeg = pr != null && isTrue(pr.element("degHide"));
        MathBox deg = null;
        if (!hideDeg) {
            Element degEl = p.element("deg");
            if (degEl != null && !degEl.elements().isEmpty()) {
                deg = buildSequence(degEl, ts * 0.66f, ctx);
            }
        }
        MathBox base = buildChildSequence(p, "e", ts, ctx);
        return new RadicalBox(base, deg, ts, ctx);
    }

    /**
     * Limits go under and over the operator only when limLoc val is exactly undOvr; any other or
     * missing value gives false. Hidden limits are never built, and empty ones are turned into
     * null by nullIfEmpty.
     */
    private static MathBox buildNary(Element p, float ts, MathContext ctx) {
        String chr = DEFAULT_NARY_CHR;
        boolean limUndOvr = false, supHide = false, subHide = false;
        Element pr = p.element("naryPr");
        if (pr != null) {
            Element c = pr.element("chr");
            if (c != null) {
                String v = c.attributeValue("val");
                if (v != null && !v.isEmpty()) {
                    chr = v;
                }
            }
            Element limLoc = pr.element("limLoc");
            limUndOvr = limLoc != null && "undOvr".equals(limLoc.attributeValue("val"));
            subHide = isTrue(pr.element("subHide"));
            supHide = isTrue(pr.element("supHide"));
        }
        // The operator is upright and not bold. For example, text size 20 gives a 36 operator and
        // 13.2 limits.
        MathBox operator = new TextBox(chr, ts * NARY_OP_SCALE, false, false, ctx);
        float limTs = ts * 0.66f;
        MathBox sub = subHide ? null : buildChildSequence(p, "sub", limTs, ctx);
        MathBox sup = supHide ? null : buildChildSequence(p, "sup", limTs, ctx);
        MathBox operand = buildChildSequence(p, "e", ts, ctx);
        return new NaryBox(operator,
                nullIfEmpty(sup), nullIfEmpty(sub), nullIfEmpty(operand),
                limUndOvr, ts);
    }

    /**
     * Only an empty RowBox counts as empty; any other box, including a non-empty row, is returned
     * unchanged.
     */
    private static MathBox nullIfEmpty(MathBox b) {
        return (b instanceof RowBox && ((RowBox) b).isEmpty()) ? null : b;
    }

    private static MathBox buildDelimiter(Element d, float ts, MathContext ctx) {
        // Read the delimiter glyphs from <dPr><begChr>/<endChr>, and build
        // the inner content from all of the delimiter's <e> children.
        String beg = "(";
        // Parentheses are the defaults when dPr or the matching chr element is absent.
        String end = ")";
        Element pr = d.element("dPr");
        if (pr != null) {
            Element b = pr.element("begChr");
            if (b != null) {
                beg = b.attributeValue("val");
            }
            Element en = pr.element("endChr");
            if (en != null) {
                end = en.attributeValue("val");
            }
        }
        List<MathBox> parts = new ArrayList<>();
        for (Element e : (List<Element>) d.elements("e")) {
            parts.add(buildSequence(e, ts, ctx));
        }
        // A single e is used directly, while several e are placed side by side in one row; this
        // method adds no separator glyph between them.
        MathBox content = parts.size() == 1 ? parts.get(0) : new RowBox(parts);
        return new DelimiterBox(beg, end, content, ts, ctx);
    }

    private static MathBox buildAccent(Element a, float ts, MathContext ctx) {
        String chr = DEFAULT_ACCENT_CHR;
        Element pr = a.element("accPr");
        if (pr != null) {
            Element c = pr.element("chr");
            if (c != null) {
                String v = c.attributeValue("val");
                if (v != null && !v.isEmpty()) {
                    chr = v;
                }
            }
        }
        MathBox base = buildChildSequence(a, "e", ts, ctx);
        // The chr goes through displayAccent, so known combining marks become spacing glyphs
        // before AccentBox receives them.
        return new AccentBox(base, displayAccent(chr), ts, ctx);
    }

    private static MathBox buildBar(Element br, float ts, MathContext ctx) {
        boolean top = false;
        Element pr = br.element("barPr");
        if (pr != null) {
            Element pos = pr.element("pos");
            if (pos != null) {
                // Any pos value other than top places the bar at the bottom, as does a missing
                // pos.
                top = "top".equals(pos.attributeValue("val"));
            }
        }
        return new BarBox(buildChildSequence(br, "e", ts, ctx), top, ts, ctx);
    }

    private static MathBox buildGroupChr(Element g, float ts, MathContext ctx) {
        String chr = DEFAULT_GROUP_CHR;
        // Like the bar, a group character defaults to the bottom position.
        boolean top = false;
        Element pr = g.element("groupChrPr");
        if (pr != null) {
            Element c = pr.element("chr");
            if (c != null) {
                String v = c.attributeValue("val");
                if (v != null && !v.isEmpty()) {
                    chr = v;
                }
            }
            Element pos = pr.element("pos");
            if (pos != null) {
                // Default bottom unless explicitly "top".
                top = "top".equals(pos.attributeValue("val"));
            }
        }
        return new GroupChrBox(buildChildSequence(g, "e", ts, ctx), chr, top, ts, ctx);
    }

    private static MathBox buildBorderBox(Element bb, float ts, MathContext ctx) {
        // Each flag is true when the matching hide element is on; without borderBoxPr, all four
        // are false.
        boolean top = false, bot = false, left = false, right = false;
        Element pr = bb.element("borderBoxPr");
        if (pr != null) {
            top = isTrue(pr.element("hideTop"));
            bot = isTrue(pr.element("hideBot"));
            left = isTrue(pr.element("hideLeft"));
            right = isTrue(pr.element("hideRight"));
        }
        return new BorderBoxBox(buildChildSequence(bb, "e", ts, ctx),
                top, bot, left, right, ts, ctx);
    }

    private static MathBox buildPhantom(Element ph, float ts, MathContext ctx) {
        // show defaults to true both without phantPr and without a show element, so only an
        // explicit off value sets it false. The zero-size flags default to false.
        boolean show = true, zw = false, za = false, zd = false;
        Element pr = ph.element("phantPr");
        if (pr != null) {
            Element s = pr.element("show");
            show = (s == null) || isTrue(s);
            zw = isTrue(pr.element("zeroWid"));
            za = isTrue(pr.element("zeroAsc"));
            zd = isTrue(pr.element("zeroDesc"));
        }
        return new PhantomBox(buildChildSequence(ph, "e", ts, ctx), show, zw, za, zd);
    }

    /**
     * lowerLimit is true for limLow and false for limUpp. The lim argument is built at 0.66 times
     * the size and becomes an empty row when absent.
     */
    private static MathBox buildLim(Element p, float ts, MathContext ctx, boolean lowerLimit) {
        MathBox base = buildChildSequence(p, "e", ts, ctx);
        MathBox lim = buildChildSequence(p, "lim", ts * 0.66f, ctx);
        return new LimBox(base, lim, lowerLimit, ts);
    }

    /**
     * Each e child is one equation row at full size; with no e children, an empty row is returned
     * instead of an EqArrBox.
     */
    private static MathBox buildEqArr(Element p, float ts, MathContext ctx) {
        List<MathBox> rows = new ArrayList<>();
        for (Element e : (List<Element>) p.elements("e")) {
            rows.add(buildSequence(e, ts, ctx));
        }
        if (rows.isEmpty()) {
            return new RowBox(new ArrayList<MathBox>());
        }
        return new EqArrBox(rows, ts, ctx);
    }

    private static MathBox buildMatrix(Element m, float ts, MathContext ctx) {
        // Rows are the <mr> children; cells are the <e> children of each
        // mr. The grid is padded to the widest row so the box is
        // rectangular even when rows carry different cell counts.
        List<Element> rowEls = new ArrayList<>();
        for (Element mr : (List<Element>) m.elements("mr")) {
            rowEls.add(mr);
        }
        int rows = rowEls.size();
        if (rows == 0) {
            return new RowBox(new ArrayList<MathBox>());
        }
        int cols = 0;
        List<List<Element>> grid = new ArrayList<>();
        for (Element mr : rowEls) {
            List<Element> rowCells = new ArrayList<>();
            for (Element e : (List<Element>) mr.elements("e")) {
                rowCells.add(e);
            }
            grid.add(rowCells);
            cols = Math.max(cols, rowCells.size());
        }
        // Cells past a short row's length stay null: rows of 3 and 1 cells give a 2x3 grid whose
        // second row holds one box and two nulls. If no row has e children, cols stays 0 and every
        // row is empty.
        MathBox[][] cells = new MathBox[rows][cols];
        for (int r = 0; r < rows; r++) {
            List<Element> rowCells = grid.get(r);
            for (int c = 0; c < cols; c++) {
                cells[r][c] = c < rowCells.size()
                        ? buildSequence(rowCells.get(c), ts, ctx) : null;
            }
        }
        return new MatrixBox(cells, ts, ctx);
    }

    /**
     * Unlike buildScript, both pre-scripts are always looked up, and an empty or missing one
     * becomes null.
     */
    private static MathBox buildPreScript(Element p, float ts, MathContext ctx) {
        MathBox base = buildChildSequence(p, "e", ts, ctx);
        float sub = ts * 0.66f;
        MathBox sup = nullIfEmpty(buildChildSequence(p, "sup", sub, ctx));
        MathBox subB = nullIfEmpty(buildChildSequence(p, "sub", sub, ctx));
        return new PreScriptBox(base, sup, subB, ts);
    }

    /**
     * Only the first child with that local name is used. A missing child yields an empty row
     * rather than null, so callers can pass the result on without a null check.
     */
    private static MathBox buildChildSequence(Element parent, String name, float ts, MathContext ctx) {
        Element child = parent.element(name);
        if (child == null) {
            return new RowBox(new ArrayList<MathBox>());
        }
        return buildSequence(child, ts, ctx);
    }

    /**
     * Split a run's text into boxes of adjacent characters that are either
     * all math variables (drawn italic) or all non-variables (drawn upright),
     * unless an explicit italic style applies to the whole run.
     */
    public static MathBox buildStyledText(String raw, float ts, MathContext ctx,
                                          Boolean italic, boolean bold) {
        List<MathBox> parts = new ArrayList<>();
        if (raw == null || raw.isEmpty()) {
            return new RowBox(parts);
        }
        if (italic != null) {
            // Explicit style: honor the authored style for the whole run.
            parts.add(new TextBox(raw, ts, italic, bold, ctx));
            return new RowBox(parts);
        }
        final int len = raw.length();
        int start = 0;
        // Walks the text in maximal runs of the same class; for example, "2x+y" becomes "2"
        // upright, "x" italic, "+" upright and "y" italic.
        while (start < len) {
            final boolean var = isMathVariableChar(raw.charAt(start));
            int end = start + 1;
            while (end < len && isMathVariableChar(raw.charAt(end)) == var) {
                end++;
            }
            // The var flag doubles as the italic flag, and bold applies to every part.
            parts.add(new TextBox(raw.substring(start, end), ts, var, bold, ctx));
            start = end;
        }
        return new RowBox(parts);
    }

    /**
     * Latin letters and the Greek range are treated as math variables;
     * every other glyph is upright.
     */
    private static boolean isMathVariableChar(char c) {
        // Tests single UTF-16 chars, so each half of a surrogate pair falls through as upright.
        if (c >= 'a' && c <= 'z') {
            return true;
        }
        if (c >= 'A' && c <= 'Z') {
            return true;
        }
        // The range runs from capital Alpha through small omega; for example, U+03C0 counts as a
        // variable and is drawn italic.
        if (c >= '\u0391' && c <= '\u03C9') {
            return true;
        }
        return false;
    }

    /** The OMML accent chr is usually a combining mark; map to a readable spacing glyph. */
    private static String displayAccent(String chr) {
        // Null or empty maps to the same "^" that the default circumflex gets.
        if (chr == null || chr.isEmpty()) {
            return "^";
        }
        // Only the first char is examined, so a recognised mark followed by more characters is
        // still replaced by the single mapped glyph; unrecognised input is returned unchanged.
        switch (chr.charAt(0)) {
            case '\u0302': return "^";   // combining circumflex
            case '\u0303': return "~";   // combining tilde
            case '\u0304': case '\u0305': return "\u00AF"; // macron / overline
            case '\u0300': return "\u02CB"; // grave
            case '\u0301': return "\u02CA"; // acute
            case '\u0307': return "\u02D9"; // dot above
            case '\u0308': return "\u00A8"; // diaeresis
            case '\u030C': return "\u02C7"; // caron
            case '\u20D7': return "\u2192"; // combining right arrow
            case '\u20D6': return "\u2190"; // combining left arrow
            default: return chr;
        }
    }

    /**
     * An OMML toggle element is on when it has no {@code val} attribute or
     * when its value is {@code 1}, {@code true} or {@code on}; a missing
     * element is off.
     */
    private static boolean isTrue(Element el) {
        if (el == null) {
            return false;
        }
        // For example, <b/> is on, while <b val="0"/>, val="off" and any unrecognised value such
        // as "yes" are off.
        String value = el.attributeValue("val");
        if (value == null) {
            return true;
        }
        return "1".equals(value)
                || "true".equalsIgnoreCase(value)
                || "on".equalsIgnoreCase(value);
    }

}
