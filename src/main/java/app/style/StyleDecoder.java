/*
 * Decodes style values kept as integer keys in attribute maps into layout objects (text-run
 * contexts, frame metrics, view bounds, text styles), and writes them back through static setters.
 * Integer.MIN_VALUE marks a key as unset, and each reader substitutes its own default. Run-level
 * values are looked up in the text element first and fall back to a defaults element. Page-level
 * values come either from a given element or from the segments list: updateMaxMetrics levels the
 * segments to common maximum sizes, and findSegment picks one by timeline position. Lengths read
 * in stored units are multiplied by AppRuntime.density when they are written into layout objects,
 * and a non-null colorState makes its mode replace the font id in frame metrics.
 */
package app.style;

import android.graphics.ColorMatrix;
import android.text.TextUtils;

import com.google.android.spw.system.ControlContext;
import app.print.render.AppConfig;
import app.font2.FontInfo;
import app.font2.FontManager;
import pdf.text.layout.CharRun;
import pdf.text.layout.TextLine;
import runtime.AppRuntime;
import app.timeline.FrameMetrics;
import app.timeline.LayoutFrame;
import app.timeline.TextStyle;
import app.timeline.ViewBounds;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

// 属性值为 Integer.MIN_VALUE 表示该属性未设置
public final class StyleDecoder {

    // 颜色矩阵索引绑定
    public volatile ColorConfig colorState = null;

    // 时间线缓存
    public final CopyOnWriteArrayList<Segment> segments = new CopyOnWriteArrayList<>();

    /**
     * Attribute keys for getAttributeValue. apply reads FLAG_18_, FLAG_15, FLAG_16, FLAG_19 and
     * FLAG_20 directly, and the resolve and isFlag helpers read the other low keys.
     */
    private static final short FLAG_18_ = 18;

    /**
     * Keys that computeLayout and its getter helpers read.
     */
    private static final short ATTR_4101 = 4101;
    private static final short ATTR_4099 = 4099;
    private static final short ATTR_4106 = 4106;
    private static final short ATTR_4108 = 4108;

    private static final short ATTR_4110 = 4110;

    private static final short FLAG_14_ = 14;
    private static final short ATTR_4117 = 4117;
    private static final short ATTR_4118 = 4118;
    private static final short FLAG_17_ = 17;

    private static final short FLAG_04 = 4;
    private static final short FLAG_05 = 5;
    private static final short FLAG_06 = 6;
    private static final short FLAG_07 = 7;
    private static final short FLAG_08 = 8;
    private static final short FLAG_09 = 9;
    private static final short FLAG_10 = 10;
    private static final short FLAG_15 = 15;
    private static final short FLAG_16 = 16;
    private static final short FLAG_19 = 19;
    private static final short FLAG_20 = 20;

    // ================== 单例 ==================
    public static final StyleDecoder INSTANCE = new StyleDecoder();

    /**
     * Returns the eagerly created INSTANCE, so callers that go through this method share one
     * segments list and one colorState.
     */
    public static StyleDecoder getInstance() {
        return INSTANCE;
    }

    /**
     * Reads key 4108 and returns -1 when it is unset. computeLayout narrows the result to a byte
     * for spanIndex, so only values within byte range come through unchanged.
     */
    public static int getEndIndex(ElementData config) {
        int flag = ((AttributeMap) config).getAttributeValue(ATTR_4108, true);
        return flag == Integer.MIN_VALUE ? -1 : flag;
    }

    /**
     * Key 4105 holds the ratio as a whole percentage, the form setRatio writes. An unset key gives
     * 1.0, and a stored 250 gives 250 / 100 = 2.5f.
     */
    public float getRatio(ElementData config) {
        if (colorState != null) {
            if (AppConfig.Holder.INSTANCE.isDebugMode) {
                colorState.getClass();
            }
        }
        int ratioValue = ((AttributeMap) config).getAttributeValue((short) 4105, true);
        return (ratioValue == Integer.MIN_VALUE) ? 1.0f :
                (ratioValue / 100.0f) * 1.0f;
    }

    /**
     * Works in two passes. The first takes the largest getCanvasHeight and getCanvasWidth over all
     * non-null segments that have attributes, and the second writes those maxima to keys 8205 and
     * 8206 of the same segments. All reads must finish before any write, or early segments would
     * get a partial maximum. An unset key counts as its getter default: with one segment storing
     * 12000 under key 8192 and another leaving it unset (11906), both segments get 12000 under key
     * 8205.
     */
    public void updateMaxMetrics() {
        if (segments == null || segments.isEmpty()) return;
        int maxHeight = 0, maxWidth = 0;
        for (Segment t : segments) {
            if (t != null && t.attributes != null) {
                maxHeight = Math.max(getCanvasHeight(t.attributes), maxHeight);
                maxWidth = Math.max(getCanvasWidth(t.attributes), maxWidth);
            }
        }
        // fillMetrics and findSegment later read keys 8205 and 8206 back as x and y, scaled by
        // density.
        for (Segment t : segments) {
            if (t != null && t.attributes != null) {
                AttributeMap map = t.attributes;
                map.setAttributeValue((short) 8205, maxHeight);
                map.setAttributeValue((short) 8206, maxWidth);
            }
        }
    }

    // text 中的属性优先，缺失时回退到 defaults
    public void apply(LayoutFrame ctx, ElementData defaults, ElementData text) {
        // Saves the span, anchor, wrap, line, ratio and visible fields before the reset and
        // restores them at the end. apply therefore changes only the style fields of ctx and keeps
        // the position state set by earlier layout. This also undoes the resets of spanCount,
        // spanFlag, anchorFlag and wrapFlag below.
        int previousTextStartIndex = ctx.spanStart;
        int previousTextCount = ctx.spanCount;
        int previousTextEndIndex = ctx.spanEnd;
        boolean previousFlagReturnHit = ctx.spanFlag;
        boolean previousTextEnd = ctx.anchorFlag;
        boolean previousFlagC = ctx.wrapFlag;
        int previousFlagD = ctx.lineIndex;
        float previousFlagE = ctx.ratio;
        boolean previousFlagF = ctx.visible;

        // Sets style fields to baseline values, most of which the resolver calls overwrite at
        // once. flag17, declaredSize, scalePercent and highlightColor are not reset here and get
        // their values only from the resolvers.
        ctx.gravity = 0;
        ctx.spanCount = 0;
        ctx.color = 0xFFFFFFFF;
        ctx.spacing = -1;
        ctx.strike = false;
        ctx.spanFlag = false;
        ctx.doubleStrike = false;
        ctx.anchorFlag = false;
        ctx.wrapFlag = false;
        ctx.bold = false;
        ctx.italic = false;
        ctx.scriptPosition = (short) 0;

        ctx.fontId = -1;
        ctx.maxLines = -1;
        ctx.fieldType = -1;
        ctx.inset = 0;
        ctx.allCaps = false;
        ctx.smallCaps = false;

        // maxWidth and maxHeight are left at Integer.MIN_VALUE, the same unset marker the
        // attribute maps use. Nothing later in apply assigns them.
        ctx.maxWidth = Integer.MIN_VALUE;
        ctx.maxHeight = Integer.MIN_VALUE;

        // Each resolver reads text first and uses defaults only when text lacks the key. It
        // returns its own default when both lack it or the element it needs is null.
        ctx.fontId = resolveIndex(defaults, text);
        ctx.declaredSize = resolveScale(defaults, text);
        ctx.scalePercent = resolveOpacity(defaults, text);
        ctx.color = resolveColor(defaults, text);
        ctx.bold = isFlag4Set(defaults, text);
        ctx.flag17 = isFlag17Set(defaults, text);
        ctx.italic = isFlag5Set(defaults, text);
        ctx.strike = isFlag6Set(defaults, text);
        ctx.doubleStrike = isFlag7Set(defaults, text);
        ctx.gravity = resolveGravity(defaults, text);
        ctx.spacing = resolveSpacing(defaults, text);
        ctx.scriptPosition = (short) resolveOffset(defaults, text);
        ctx.highlightColor = resolveAlign(defaults, text);

        // maxLines (key 16) and inset (key 18) are read from text only, with no fallback to
        // defaults, so text must be non-null for apply.
        AttributeMap textMap = (AttributeMap) text;
        int maxLinesValue = textMap.getAttributeValue(FLAG_16, true);
        // An unset key gives -1, and the value is stored as a byte.
        ctx.maxLines = (byte) (maxLinesValue == Integer.MIN_VALUE ? -1 : maxLinesValue);

        // fieldType repeats the text-then-defaults order inline and gives -1 when both lack key 15
        // or defaults is null.
        int fieldTypeValue = text != null ? ((AttributeMap) text).getAttributeValue(FLAG_15, true) : Integer.MIN_VALUE;
        if (fieldTypeValue == Integer.MIN_VALUE) {
            if (defaults != null) {
                fieldTypeValue = ((AttributeMap) defaults).getAttributeValue(FLAG_15, true);
                if (fieldTypeValue == Integer.MIN_VALUE) {
                    fieldTypeValue = -1;
                }
            } else {
                fieldTypeValue = -1;
            }
        }
        ctx.fieldType = (byte) fieldTypeValue;

        // inset is 0 when text has no key 18.
        int insetValue = textMap.getAttributeValue(FLAG_18_, true);
        ctx.inset = insetValue == Integer.MIN_VALUE ? 0 : insetValue;

        // allCaps and smallCaps are true for any set nonzero value, while the isFlag helpers
        // require exactly 1. A stored 2 makes allCaps true, but the same 2 under key 4 makes
        // isFlag4Set false.
        int allCapsValue = text != null ? ((AttributeMap) text).getAttributeValue(FLAG_19, true) : Integer.MIN_VALUE;
        if (allCapsValue == Integer.MIN_VALUE && defaults != null) {
            allCapsValue = ((AttributeMap) defaults).getAttributeValue(FLAG_19, true);
        }
        ctx.allCaps = allCapsValue != Integer.MIN_VALUE && allCapsValue != 0;

        int smallCapsValue = text != null ? ((AttributeMap) text).getAttributeValue(FLAG_20, true) : Integer.MIN_VALUE;
        if (smallCapsValue == Integer.MIN_VALUE && defaults != null) {
            smallCapsValue = ((AttributeMap) defaults).getAttributeValue(FLAG_20, true);
        }
        ctx.smallCaps = smallCapsValue != Integer.MIN_VALUE && smallCapsValue != 0;

        // Restores the saved position state. This must come after all resolver calls so that none
        // of the resets above reach those fields.
        ctx.spanStart = previousTextStartIndex;
        ctx.spanCount = previousTextCount;
        ctx.spanEnd = previousTextEndIndex;
        ctx.spanFlag = previousFlagReturnHit;
        ctx.anchorFlag = previousTextEnd;
        ctx.wrapFlag = previousFlagC;
        ctx.lineIndex = previousFlagD;
        ctx.ratio = previousFlagE;
        ctx.visible = previousFlagF;
    }

    // 至少有两个 segment 时，判断是否有非 CONTINUOUS 的 segment 恰好从该位置开始
    public boolean hasActiveSegmentAt(long timelinePosition) {
        // A position at or below 0, or a list of fewer than two segments, returns false before any
        // search. Otherwise the method needs an exact start match, not a range. With segments
        // starting at 0 and 500, where the second is not CONTINUOUS, position 500 gives true and
        // 499 gives false.
        if (timelinePosition <= 0 || segments.size() < 2) {
            return false;
        }
        for (int i = 0; i < segments.size(); i++) {
            Segment segment = segments.get(i);
            if (segment != null && segment.start == timelinePosition && segment.type != Segment.SegmentKind.CONTINUOUS) {
                return true;
            }
        }
        return false;
    }

    // 设置颜色矩阵
    public void setColorMatrix(int colorMatrixIndex, ColorMatrix colorMatrix) {
        // Creates the holder on the first call and afterwards changes it in place, so later calls
        // overwrite mode and matrix on the same object that fillMetrics and findSegment read.
        if (colorState == null) {
            colorState = new ColorConfig();
        }
        colorState.mode = colorMatrixIndex;
        colorState.matrix = colorMatrix;
    }

    /**
     * Resets target, then copies the page keys of segment into it, multiplying each length by
     * AppRuntime.density and truncating to int. Unset keys take these defaults: 0 for x and y,
     * 1440 for marginLeft and marginRight, 850 for topInset and minHeight, and the getter defaults
     * for the rest. For example, density 2.0 with key 8196 unset gives marginLeft 2880.
     * findSegment repeats this mapping for the segment it picks, so a change here needs the same
     * change there.
     */
    public void fillMetrics(FrameMetrics target, ElementData segment) {
        target.reset();
        // segment must be non-null, because map is read right away with no check.
        AttributeMap map = (AttributeMap) segment;
        // verticalAlign and fontWeight are cast straight to byte with no unset check. An unset key
        // therefore gives the low byte of Integer.MIN_VALUE, which is 0.
        target.verticalAlign = (byte) map.getAttributeValue((short) 8198, true);
        target.fontWeight = (byte) map.getAttributeValue((short) 8201, true);
        float density = AppRuntime.density;
        int xValue = map.getAttributeValue((short) 8205, true);
        target.x = (int) ((xValue == Integer.MIN_VALUE ? 0 : xValue) * density);
        int yValue = map.getAttributeValue((short) 8206, true);
        target.y = (int) ((yValue == Integer.MIN_VALUE ? 0 : yValue) * density);
        // width comes from key 8192 through getCanvasHeight and height from key 8193 through
        // getCanvasWidth, the same pairing getPageWidth and getPageHeight use.
        target.width = (int) (getCanvasHeight(segment) * density);
        target.height = (int) (getCanvasWidth(segment) * density);
        int paddingLeftValue = map.getAttributeValue((short) 8196, true);
        target.marginLeft = (int) ((paddingLeftValue == Integer.MIN_VALUE ? 1440 : paddingLeftValue) * density);
        int paddingRightValue = map.getAttributeValue((short) 8197, true);
        target.marginRight = (int) ((paddingRightValue == Integer.MIN_VALUE ? 1440 : paddingRightValue) * density);
        // marginBottom comes from key 8195 and marginTop from key 8194, each defaulting to 1800
        // before scaling.
        target.marginBottom = (int) (getHeightB(segment) * density);
        target.marginTop = (int) (getHeightA(segment) * density);
        int minWidthValue = map.getAttributeValue((short) 8199, true);
        target.topInset = (int) ((minWidthValue == Integer.MIN_VALUE ? 850 : minWidthValue) * density);
        int minHeightValue = map.getAttributeValue((short) 8200, true);
        target.minHeight = (int) ((minHeightValue == Integer.MIN_VALUE ? 850 : minHeightValue) * density);
        // When colorState exists, its mode wins over whatever the segment stores under key 8202.
        // Otherwise key 8202 is used, with -1 when it is unset.
        int fontId;
        if (colorState != null) {
            fontId = colorState.mode;
        } else if (segment != null) {
            fontId = ((AttributeMap) segment).getAttributeValue((short) 8202, true);
            if (fontId == Integer.MIN_VALUE) {
                fontId = -1;
            }
        } else {
            fontId = -1;
        }
        target.fontId = fontId;
        int colorIndexValue = map.getAttributeValue((short) 8203, true);
        target.colorIndex = colorIndexValue == Integer.MIN_VALUE ? -1 : colorIndexValue;
        int lineSpacingValue = map.getAttributeValue((short) 8204, true);
        // gridUnit stays a float and is not truncated. An unset key gives -1 times density, which
        // is -2.0 at density 2.0.
        target.gridUnit = (lineSpacingValue == Integer.MIN_VALUE ? -1 : lineSpacingValue) * density;
    }

    /**
     * Picks the first non-null segment whose half-open range [start, end) contains
     * timelinePosition. If none matches, it falls back to the last segment, so positions past the
     * end still get metrics. With [0,100) and [100,200), position 100 picks the second segment and
     * position 250 also picks the last one. It returns null only when the list is empty or its
     * last element is null with no match. timelinePosition is unboxed inside the loop, so it must
     * be non-null whenever a non-null segment is checked.
     */
    public Segment findSegment(Long timelinePosition, FrameMetrics target) {
        // 重置
        target.reset();
        Segment segment = null;
        if (!segments.isEmpty()) {
            for (Segment s : segments) {
                if (s != null && timelinePosition >= s.start && timelinePosition < s.end) {
                    segment = s;
                    break;
                }
            }
            if (segment == null) {
                segment = segments.get(segments.size() - 1);
            }
        }
        if (segment == null) return null;
        // A segment with null attributes is still returned, and target keeps its reset state.
        if (segment.attributes != null) {
            AttributeMap attributes = segment.attributes;
            // Uses the same key-to-field mapping and defaults as fillMetrics, reading the
            // segment's own attributes.
            target.verticalAlign = (byte) attributes.getAttributeValue((short) 8198, true);
            target.fontWeight = (byte) attributes.getAttributeValue((short) 8201, true);
            float density = AppRuntime.density;
            int xValue = attributes.getAttributeValue((short) 8205, true);
            target.x = (int) ((xValue == Integer.MIN_VALUE ? 0 : xValue) * density);
            int yValue = attributes.getAttributeValue((short) 8206, true);
            target.y = (int) ((yValue == Integer.MIN_VALUE ? 0 : yValue) * density);
            target.width = (int) (getCanvasHeight(attributes) * density);
            target.height = (int) (getCanvasWidth(attributes) * density);
            int paddingLeftValue = attributes.getAttributeValue((short) 8196, true);
            target.marginLeft = (int) ((paddingLeftValue == Integer.MIN_VALUE ? 1440 : paddingLeftValue) * density);
            int paddingRightValue = attributes.getAttributeValue((short) 8197, true);
            target.marginRight = (int) ((paddingRightValue == Integer.MIN_VALUE ? 1440 : paddingRightValue) * density);
            target.marginBottom = (int) (getHeightB(attributes) * density);
            target.marginTop = (int) (getHeightA(attributes) * density);
            int minWidthValue = attributes.getAttributeValue((short) 8199, true);
            target.topInset = (int) ((minWidthValue == Integer.MIN_VALUE ? 850 : minWidthValue) * density);
            int minHeightValue = attributes.getAttributeValue((short) 8200, true);
            target.minHeight = (int) ((minHeightValue == Integer.MIN_VALUE ? 850 : minHeightValue) * density);
            int fontId;
            // Here too colorState.mode overrides key 8202 whenever colorState is set.
            if (colorState != null) {
                fontId = colorState.mode;
            } else {
                fontId = attributes.getAttributeValue((short) 8202, true);
                if (fontId == Integer.MIN_VALUE) {
                    fontId = -1;
                }
            }
            target.fontId = fontId;
            int colorIndexValue = attributes.getAttributeValue((short) 8203, true);
            target.colorIndex = colorIndexValue == Integer.MIN_VALUE ? -1 : colorIndexValue;
            int lineSpacingValue = attributes.getAttributeValue((short) 8204, true);
            target.gridUnit = (lineSpacingValue == Integer.MIN_VALUE ? -1 : lineSpacingValue) * density;
        }
        return segment;
    }

    /**
     * Reads key 8193, default 16838. The metrics code stores it as height, and getPageHeight
     * returns it.
     */
    public static int getCanvasWidth(ElementData e) {
        int value = ((AttributeMap) e).getAttributeValue((short) 8193, true);
        return value == Integer.MIN_VALUE ? 16838 : value;
    }

    /**
     * Reads key 8194, default 1800. It feeds marginTop in the metrics and is what getLeftMargin
     * returns.
     */
    public static int getHeightA(ElementData e) {
        int value = ((AttributeMap) e).getAttributeValue((short) 8194, true);
        return value == Integer.MIN_VALUE ? 1800 : value;
    }

    /**
     * Reads key 8195, default 1800. It feeds marginBottom in the metrics and is what
     * getRightMargin returns.
     */
    public static int getHeightB(ElementData e) {
        int value = ((AttributeMap) e).getAttributeValue((short) 8195, true);
        return value == Integer.MIN_VALUE ? 1800 : value;
    }

    /**
     * Reads key 8192, default 11906. It feeds width in the metrics, is what getPageWidth returns,
     * and its maximum over the segments is written to key 8205.
     */
    public static int getCanvasHeight(ElementData e) {
        int value = ((AttributeMap) e).getAttributeValue((short) 8192, true);
        return value == Integer.MIN_VALUE ? 11906 : value;
    }

    /**
     * Resets every field of target and fills it from the 4096-range keys of s. When s names a line
     * (key 4109) and a span (key 4108), it then reconciles left and paddingStart with the
     * horizontal extent of that span, taken from the layout of context. s must be non-null, since
     * map is read before any check. The span step also needs a non-null context and non-negative
     * indices; otherwise target keeps the values read from attributes.
     */
    public void computeLayout(ControlContext context, ViewBounds target, ElementData s) {
        target.left = 0;
        target.top = 0;
        target.paddingStart = 0;
        target.scaleType = -1;
        target.ratio = 0.0f;
        target.width = 0;
        target.height = 0;
        target.offsetX = 0.0f;
        target.offsetY = 0.0f;
        target.rotation = 0;
        target.lineIndex = -1;
        target.spanIndex = -1;
        target.spanLeft = 0;
        target.spanRight = 0;
        target.tag = -1;
        target.extra = Integer.MIN_VALUE;
        target.frameIndex = -1;
        target.layer = 0;
        target.visible = false;

        AttributeMap map = (AttributeMap) s;
        int layerValue = map.getAttributeValue((short) 4112, true);
        float density = AppRuntime.density;
        // layer is key 4112 scaled by density. An unset key gives -1 times density, truncated,
        // which is -2 at density 2.0.
        target.layer = (int) ((layerValue == Integer.MIN_VALUE ? -1 : layerValue) * density);
        target.left = (int) (getAnchor(s) * density);
        target.top = (int) (getStartDelay(s) * density);

        // offsetX and offsetY are floats scaled by density. width and height are then set to their
        // truncated copies, not read from separate keys.
        int offsetXValue = map.getAttributeValue((short) 4100, true);
        target.offsetX = (offsetXValue == Integer.MIN_VALUE ? 0 : offsetXValue) * density;
        int offsetYValue = map.getAttributeValue(ATTR_4101, true);
        target.offsetY = (offsetYValue == Integer.MIN_VALUE ? 0 : offsetYValue) * density;
        target.width = (int) target.offsetX;
        target.height = (int) target.offsetY;

        // visible is true only when key 4119 is exactly 1.
        target.visible = s != null && ((AttributeMap) s).getAttributeValue((short) 4119, true) == 1;
        // scaleType defaults to 1. A type of 5 with a ratio of at least 10.0 becomes 4, and types
        // 3 and 4 then have their ratio scaled by density. For example, a stored 5 with key 4105 =
        // 1200 gives ratio 12.0 and type 4, and at density 2.0 a final ratio of 24.0. The 5-to-4
        // switch must come before the density step so that the switched case is scaled too.
        int scaleValue = map.getAttributeValue(ATTR_4106, true);
        target.scaleType = (byte) (scaleValue == Integer.MIN_VALUE ? 1 : scaleValue);
        target.ratio = getRatio(s);
        if (target.scaleType == 5 && target.ratio >= 10.0f) {
            target.scaleType = 4;
        }
        if (target.scaleType == 3 || target.scaleType == 4) {
            target.ratio *= density;
        }
        // rotation is narrowed to a byte, and paddingStart is key 4104 scaled by density.
        target.rotation = (byte) getRotation(s);
        target.paddingStart = (int) (getPaddingStart(s) * density);

        // lineIndex comes from key 4109 and spanIndex from key 4108, both -1 when unset. They
        // select the text line and span used below.
        target.lineIndex = getEndOffset(s);
        target.spanIndex = (byte) getEndIndex(s);

        // tag is -1 when key 4110 is unset. extra on the next line is copied with no default, so
        // it stays Integer.MIN_VALUE when key 4113 is unset.
        int tagValue = map.getAttributeValue(ATTR_4110, true);
        target.tag = (tagValue != Integer.MIN_VALUE) ? tagValue : -1;

        target.extra = map.getAttributeValue((short) 4113, true);
        target.frameIndex = getFrameIndex(s);
        map.getAttributeValue((short) 4116, true);

        // 根据所在行的字符区间调整左侧位置与起始内边距
        if (target.lineIndex >= 0 && target.spanIndex >= 0) {
            // Looks up the line through the layout pages of context, then the span within that
            // line. A null line or span leaves target with the values read from attributes.
            if (context != null) {
                TextLine line = context.getLayout().getPages().getList(target.lineIndex);
                if (line != null) {
                    CharRun span = line.getSpan(target.spanIndex);
                    if (span != null) {
                        // spanLeft is the span's getLeft scaled by density, and spanRight adds its
                        // getBottom scaled the same way. For example, left 10 and bottom 30 at
                        // density 2.0 give spanLeft 20 and spanRight 80.
                        target.spanLeft = (int) (span.getLeft() * density);
                        target.spanRight = target.spanLeft + (int) (span.getBottom() * density);

                        // The left and paddingStart values from attributes are kept only when keys
                        // 4117 and 4118 are exactly 1. Otherwise they are zeroed before the
                        // reconciliation.
                        if (map.getAttributeValue(ATTR_4117, true) != 1) {
                            target.left = 0;
                        }
                        if (map.getAttributeValue(ATTR_4118, true) != 1) {
                            target.paddingStart = 0;
                        }
                        // These local copies hold the values from before the branches change
                        // target, so the second branch compares against the originals even after
                        // it writes target.left.
                        int currentLeft = target.left;
                        int spanLeft = target.spanLeft;
                        int spanRight = target.spanRight;
                        int paddingStart = target.paddingStart;
                        // First branch: left is 0 or equals spanLeft. A zero paddingStart becomes
                        // spanRight - spanLeft. If paddingStart is then negative, left moves to
                        // spanRight and spanRight is cleared. Otherwise, when spanRight exceeds
                        // paddingStart, paddingStart becomes their sum. For example, spanLeft 20,
                        // spanRight 80, left 0 and paddingStart 0 give paddingStart 60, and since
                        // 80 > 60 the final value is 140.
                        if (currentLeft - spanLeft == 0 || currentLeft == 0) {
                            if (target.paddingStart == 0) {
                                target.paddingStart = -(spanLeft - target.spanRight);
                            }
                            if (target.paddingStart < 0) {
                                target.left = target.spanRight;
                                target.spanRight = 0;
                            } else if (target.spanRight > target.paddingStart) {
                                target.paddingStart = target.spanRight + target.paddingStart;
                            }
                        } else {
                            // Second branch: left is nonzero and differs from spanLeft. left moves
                            // to spanRight only when left + spanRight equals spanLeft. spanRight
                            // is replaced by the original paddingStart, or by 0 if that is
                            // negative. A zero paddingStart becomes minus the gap when left lies
                            // before spanLeft. For example, spanLeft 20, spanRight 80, left 5 and
                            // paddingStart 0 give spanRight 0 and paddingStart -15.
                            if (currentLeft + spanRight == spanLeft) {
                                target.left = spanRight;
                            }
                            if (paddingStart >= 0) {
                                target.spanRight = paddingStart;
                            } else {
                                target.spanRight = 0;
                            }
                            if (paddingStart == 0) {
                                int diff = spanLeft - target.left;
                                if (diff > 0) {
                                    target.paddingStart = paddingStart - diff;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads key 4099 and returns 0 when it is unset. computeLayout uses it, scaled, as top.
     */
    public static int getStartDelay(ElementData config) {
        int flag = ((AttributeMap) config).getAttributeValue(ATTR_4099, true);
        return flag == Integer.MIN_VALUE ? 0 : flag;
    }

    /**
     * Reads key 4104 and returns 0 when it is unset. computeLayout uses it, scaled, as
     * paddingStart.
     */
    public static int getPaddingStart(ElementData config) {
        int flag = ((AttributeMap) config).getAttributeValue((short) 4104, true);
        return flag == Integer.MIN_VALUE ? 0 : flag;
    }

    /**
     * Reads key 4096 and returns -1 when it is unset.
     */
    public static int getStartIndex(ElementData config) {
        int flag = ((AttributeMap) config).getAttributeValue((short) 4096, true);
        return flag == Integer.MIN_VALUE ? -1 : flag;
    }

    /**
     * Reads key 4109 and returns -1 when it is unset. computeLayout uses it as the line index, and
     * getListId returns it.
     */
    public static int getEndOffset(ElementData config) {
        int flag = ((AttributeMap) config).getAttributeValue((short) 4109, true);
        return flag == Integer.MIN_VALUE ? -1 : flag;
    }

    /**
     * Reads key 4114 and returns -1 when it is unset. computeLayout stores it as frameIndex.
     */
    public static int getFrameIndex(ElementData config) {
        int flag = ((AttributeMap) config).getAttributeValue((short) 4114, true);
        return flag == Integer.MIN_VALUE ? -1 : flag;
    }

    /**
     * Reads key 4097 and returns 0 when it is unset. computeLayout uses it, scaled, as left, and
     * getIndent returns it.
     */
    public static int getAnchor(ElementData config) {
        int flag = ((AttributeMap) config).getAttributeValue((short) 4097, true);
        return flag == Integer.MIN_VALUE ? 0 : flag;
    }

    /**
     * Reads key 4102 and returns 0 when it is unset. computeLayout keeps only its low byte as
     * rotation.
     */
    public int getRotation(ElementData config) {
        if (colorState != null) {
            colorState.getClass();
        }
        int rotValue = ((AttributeMap) config).getAttributeValue((short) 4102, true);
        return (rotValue == Integer.MIN_VALUE) ? 0 : rotValue;
    }

    // 获取索引
    public int resolveIndex(ElementData defaults, ElementData text) {
        if (colorState != null) {
            colorState.getClass();
            String fontPath = null;
            // 自定义字体文件分支
            if (!TextUtils.isEmpty(null) && AppConfig.Holder.INSTANCE.isDebugMode) {
                boolean bold = isFlag4Set(defaults, text);
                boolean italic = isFlag5Set(defaults, text);
                ColorConfig colorConfig = colorState;
                choose:
                {
                    if (bold && italic) {
                        colorConfig.getClass();
                        if (!TextUtils.isEmpty(null) || !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)) {
                            break choose;
                        }
                    } else if (bold) {
                        colorConfig.getClass();
                        if (!TextUtils.isEmpty(null)) {
                            break choose;
                        }
                    } else if (italic) {
                        colorConfig.getClass();
                        if (!TextUtils.isEmpty(null)) {
                            break choose;
                        }
                    }
                    colorConfig.getClass();
                    if (TextUtils.isEmpty(null)) {
                        fontPath = "";
                    }
                }
                if (!TextUtils.isEmpty(fontPath)) {
                    File file = new File(fontPath);
                    if (file.exists()) {
                        FontManager manager = FontManager.getInstance();
                        FontInfo info = new FontInfo(file.getAbsolutePath(), file.getName(), "Custom");
                        if (manager.fontInfos == null) {
                            manager.fontInfos = new ArrayList<>();
                        }
                        int index = manager.fontInfos.indexOf(info);
                        if (index < 0) {
                            index = manager.fontInfos.size();
                            manager.fontInfos.add(info);
                        }
                        return index;
                    }
                }
            }
        }
        // Reads key 2 from text, then from defaults, and returns -1 when neither holds it or the
        // element it needs is null. apply stores the result as fontId, and setFontFamily writes
        // this key.
        int indexValue = text != null ? ((AttributeMap) text).getAttributeValue((short) 2, true) : Integer.MIN_VALUE;
        if (indexValue == Integer.MIN_VALUE) {
            if (defaults != null) {
                indexValue = ((AttributeMap) defaults).getAttributeValue((short) 2, true);
                if (indexValue == Integer.MIN_VALUE) {
                    return -1;
                }
            } else {
                return -1;
            }
        }
        return indexValue;
    }

    public float resolveScale(ElementData defaultsData, ElementData textData) {
        if (colorState != null) {
            if (AppConfig.Holder.INSTANCE.isDebugMode) {
                colorState.getClass();
            }
        }
        // Key 1 stores the size in half points, so the resolved value is halved. A stored 21 gives
        // 10.5, and when both elements lack the key the size is 12.0.
        int scaleValue = textData != null ? ((AttributeMap) textData).getAttributeValue((short) 1, true) : Integer.MIN_VALUE;
        if (scaleValue == Integer.MIN_VALUE) {
            if (defaultsData != null) {
                scaleValue = ((AttributeMap) defaultsData).getAttributeValue((short) 1, true);
                if (scaleValue == Integer.MIN_VALUE) {
                    return 12.0f;
                }
            } else {
                return 12.0f;
            }
        }
        return (scaleValue / 2.0f) * 1.0f;
    }

    /**
     * Reads key 3 from text, then from defaults, and returns 0xFF000000 when neither holds it.
     * setColor writes this key.
     */
    public static int resolveColor(ElementData defaultsData, ElementData textData) {
        int colorValue = textData != null
                ? ((AttributeMap) textData).getAttributeValue((short) 3, true) : Integer.MIN_VALUE;
        if (colorValue == Integer.MIN_VALUE) {
            if (defaultsData != null) {
                colorValue = ((AttributeMap) defaultsData).getAttributeValue((short) 3, true);
                if (colorValue == Integer.MIN_VALUE) {
                    return 0xFF000000;
                }
            } else {
                return 0xFF000000;
            }
        }
        return colorValue;
    }

    /**
     * Reads key 8 with text taking priority over defaults. It returns 0 when only defaults is
     * given and defaults lacks the key, or when both elements lack it.
     */
    public static int resolveGravity(ElementData defaultsData, ElementData textData) {
        if (textData != null) {
            int gravity = ((AttributeMap) textData).getAttributeValue(FLAG_08, true);
            if (gravity == Integer.MIN_VALUE && defaultsData != null) {
                gravity = ((AttributeMap) defaultsData).getAttributeValue(FLAG_08, true);
                if (gravity == Integer.MIN_VALUE) {
                    return 0;
                }
            }
            return gravity;
        }
        if (defaultsData != null) {
            int gravity = ((AttributeMap) defaultsData).getAttributeValue(FLAG_08, true);
            if (gravity != Integer.MIN_VALUE) {
                return gravity;
            }
        }
        return 0;
    }

    /**
     * Reads key 9, looking in text before defaults. apply stores the result as spacing, and
     * setSpacing writes this key.
     */
    public static int resolveSpacing(ElementData defaultsData, ElementData textData) {
        int spacing = textData != null
                ? ((AttributeMap) textData).getAttributeValue(FLAG_09, true) : Integer.MIN_VALUE;
        if (spacing == Integer.MIN_VALUE && defaultsData != null) {
            spacing = ((AttributeMap) defaultsData).getAttributeValue(FLAG_09, true);
            if (spacing == Integer.MIN_VALUE) {
                return resolveColor(defaultsData, textData);
            }
        }
        return spacing;
    }

    /**
     * Reads key 10 from text, then from defaults, and returns 0 when neither holds it. apply
     * narrows the result to a short for scriptPosition.
     */
    public static int resolveOffset(ElementData defaultsData, ElementData textData) {
        int offset = textData != null
                ? ((AttributeMap) textData).getAttributeValue(FLAG_10, true) : Integer.MIN_VALUE;
        if (offset == Integer.MIN_VALUE) {
            if (defaultsData != null) {
                offset = ((AttributeMap) defaultsData).getAttributeValue(FLAG_10, true);
                if (offset == Integer.MIN_VALUE) {
                    return 0;
                }
            } else {
                return 0;
            }
        }
        return offset;
    }

    /**
     * Reads key 11 with text taking priority over defaults and returns -1 when the key is found in
     * neither. apply stores the result as highlightColor.
     */
    public static int resolveAlign(ElementData defaultsData, ElementData textData) {
        if (textData != null) {
            int align = ((AttributeMap) textData).getAttributeValue((short) 11, true);
            if (align == Integer.MIN_VALUE && defaultsData != null) {
                align = ((AttributeMap) defaultsData).getAttributeValue((short) 11, true);
                if (align == Integer.MIN_VALUE) {
                    return -1;
                }
            }
            return align;
        }
        if (defaultsData != null) {
            int align = ((AttributeMap) defaultsData).getAttributeValue((short) 11, true);
            if (align != Integer.MIN_VALUE) {
                return align;
            }
        }
        return -1;
    }

    /**
     * Reads key 14 from text, then from defaults, and returns 100 when neither holds it. apply
     * stores the result as scalePercent.
     */
    public static int resolveOpacity(ElementData defaultsData, ElementData textData) {
        int opacity = textData != null
                ? ((AttributeMap) textData).getAttributeValue(FLAG_14_, true) : Integer.MIN_VALUE;
        if (opacity == Integer.MIN_VALUE) {
            if (defaultsData != null) {
                opacity = ((AttributeMap) defaultsData).getAttributeValue(FLAG_14_, true);
                if (opacity == Integer.MIN_VALUE) {
                    return 100;
                }
            } else {
                return 100;
            }
        }
        return opacity;
    }

    /**
     * Returns true only for exactly 1. A set 0 in text hides a 1 in defaults, because defaults is
     * read only when text lacks key 4. apply stores the result as bold, and setFlag4 writes this
     * key.
     */
    public static boolean isFlag4Set(ElementData defaultsData, ElementData textData) {
        int value = textData != null
                ? ((AttributeMap) textData).getAttributeValue(FLAG_04, true) : Integer.MIN_VALUE;
        if (value == Integer.MIN_VALUE) {
            if (defaultsData != null) {
                value = ((AttributeMap) defaultsData).getAttributeValue(FLAG_04, true);
                if (value == Integer.MIN_VALUE) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return value == 1;
    }

    /**
     * Uses the same rule for key 5. apply stores the result as italic.
     */
    public static boolean isFlag5Set(ElementData defaultsData, ElementData textData) {
        int value = textData != null
                ? ((AttributeMap) textData).getAttributeValue(FLAG_05, true) : Integer.MIN_VALUE;
        if (value == Integer.MIN_VALUE) {
            if (defaultsData != null) {
                value = ((AttributeMap) defaultsData).getAttributeValue(FLAG_05, true);
                if (value == Integer.MIN_VALUE) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return value == 1;
    }

    /**
     * Uses the same exactly-1 rule for key 6, with text taking priority. A null text checks
     * defaults directly. apply stores the result as strike.
     */
    public static boolean isFlag6Set(ElementData defaultsData, ElementData textData) {
        if (textData != null) {
            int value = ((AttributeMap) textData).getAttributeValue(FLAG_06, true);
            if (value == Integer.MIN_VALUE && defaultsData != null) {
                value = ((AttributeMap) defaultsData).getAttributeValue(FLAG_06, true);
                if (value == Integer.MIN_VALUE) {
                    return false;
                }
            }
            return value == 1;
        }
        return defaultsData != null && ((AttributeMap) defaultsData).getAttributeValue(FLAG_06, true) == 1;
    }

    /**
     * Uses the same rule for key 7. apply stores the result as doubleStrike.
     */
    public static boolean isFlag7Set(ElementData defaultsData, ElementData textData) {
        int value = textData != null
                ? ((AttributeMap) textData).getAttributeValue(FLAG_07, true) : Integer.MIN_VALUE;
        if (value == Integer.MIN_VALUE) {
            if (defaultsData != null) {
                value = ((AttributeMap) defaultsData).getAttributeValue(FLAG_07, true);
                if (value == Integer.MIN_VALUE) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return value == 1;
    }

    /**
     * Uses the same rule for key 17. apply stores the result as flag17.
     */
    public static boolean isFlag17Set(ElementData defaultsData, ElementData textData) {
        int value = textData != null
                ? ((AttributeMap) textData).getAttributeValue(FLAG_17_, true) : Integer.MIN_VALUE;
        if (value == Integer.MIN_VALUE) {
            if (defaultsData != null) {
                value = ((AttributeMap) defaultsData).getAttributeValue(FLAG_17_, true);
                if (value == Integer.MIN_VALUE) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return value == 1;
    }

    /**
     * Reads key 12 and returns -1 when it is unset. getLinkIndex returns this value, and
     * setContentWidth writes it.
     */
    public static int getContentWidth(ElementData layer) {
        int value = ((AttributeMap) layer).getAttributeValue((short) 12, true);
        return value == Integer.MIN_VALUE ? -1 : value;
    }

    /**
     * Reads key 12304 and returns 0 when it is unset.
     */
    public static int getStyleKind(ElementData element) {
        int value = ((AttributeMap) element).getAttributeValue((short) 12304, true);
        return value == Integer.MIN_VALUE ? 0 : value;
    }

    /**
     * Returns true when the key holds any set value, including 0, and false for a null element.
     */
    public static boolean hasAttribute(ElementData element, short key) {
        if (element == null) {
            return false;
        }
        return ((AttributeMap) element).getAttributeValue(key, true) != Integer.MIN_VALUE;
    }

    /**
     * Copies keys into style with these defaults: 0 for mode and variant, 7 for primaryCount and
     * secondaryCount, 0 for the margins, and -1 for fontId from key 8202. Only spacing is scaled
     * by density; the four margins stay in stored units. The four boolean flags are true only for
     * exactly 1. attributes must be non-null.
     */
    public static void fillTextStyle(TextStyle style, AttributeMap attributes) {
        int mode = attributes.getAttributeValue((short) 12305, true);
        style.mode = mode == Integer.MIN_VALUE ? 0 : mode;
        int primaryCount = attributes.getAttributeValue((short) 12307, true);
        style.primaryCount = primaryCount == Integer.MIN_VALUE ? 7 : primaryCount;
        int secondaryCount = attributes.getAttributeValue((short) 12308, true);
        style.secondaryCount = secondaryCount != Integer.MIN_VALUE ? secondaryCount : 7;
        int variant = attributes.getAttributeValue((short) 12306, true);
        style.variant = variant == Integer.MIN_VALUE ? 0 : variant;
        int spacing = attributes.getAttributeValue((short) 12297, true);
        style.spacing = (int) ((spacing == Integer.MIN_VALUE ? 0 : spacing) * AppRuntime.density);
        getStyleKind(attributes);
        int fontId = attributes.getAttributeValue((short) 8202, true);
        style.fontId = fontId == Integer.MIN_VALUE ? -1 : fontId;
        int marginLeft = attributes.getAttributeValue((short) 12289, true);
        style.marginLeft = marginLeft == Integer.MIN_VALUE ? 0 : marginLeft;
        int marginTop = attributes.getAttributeValue((short) 12291, true);
        style.marginTop = marginTop == Integer.MIN_VALUE ? 0 : marginTop;
        int marginBottom = attributes.getAttributeValue((short) 12295, true);
        style.marginBottom = marginBottom == Integer.MIN_VALUE ? 0 : marginBottom;
        int marginRight = attributes.getAttributeValue((short) 12293, true);
        style.marginRight = marginRight == Integer.MIN_VALUE ? 0 : marginRight;
        style.flag12310 = attributes.getAttributeValue((short) 12310, true) == 1;
        style.flag12311 = attributes.getAttributeValue((short) 12311, true) == 1;
        style.flag12312 = attributes.getAttributeValue((short) 12312, true) == 1;
        style.flag12313 = attributes.getAttributeValue((short) 12313, true) == 1;
    }

    /**
     * Writes 1 or 0, which isFlag4Set reads back as true or false.
     */
    public static void setFlag4(ElementData element, boolean enabled) {
        ((AttributeMap) element).setAttributeValue((short) 4, enabled ? 1 : 0);
    }

    public static void setColor(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 3, value);
    }

    /**
     * Writes 1 or 0 under key 5, which isFlag5Set reads.
     */
    public static void setFlag5(ElementData element, boolean enabled) {
        ((AttributeMap) element).setAttributeValue((short) 5, enabled ? 1 : 0);
    }

    public static void setFontFamily(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 2, value);
    }

    /**
     * A null element is ignored here, while the other setters cast and write with no check.
     */
    public static void setOffset(ElementData element, int value) {
        if (element == null) {
            return;
        }
        ((AttributeMap) element).setAttributeValue((short) 10, value);
    }

    // 以半点为单位保存字号
    public static void setTextSize(ElementData element, float size) {
        // Rounds to the nearest half point: 10.5 stores 21, and 10.3 stores round(20.6) = 21,
        // which resolveScale reads back as 10.5.
        int round = Math.round(size * 2.0f);
        ((AttributeMap) element).setAttributeValue((short) 1, round);
    }

    /**
     * Writes 1 or 0 under key 6, which isFlag6Set reads.
     */
    public static void setFlag6(ElementData element, boolean enabled) {
        ((AttributeMap) element).setAttributeValue((short) 6, enabled ? 1 : 0);
    }

    public static void setGravity(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 8, value);
    }

    public static void setSpacing(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 9, value);
    }

    public static void setContentWidth(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 12, value);
    }

    /**
     * Writes key 8193, which getCanvasWidth reads and the metrics store as height.
     */
    public static void setCanvasWidth(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 8193, value);
    }

    public static void setPaddingRight(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 8197, value);
    }

    public static void setHeightA(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 8194, value);
    }

    public static void setHeightB(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 8195, value);
    }

    /**
     * Writes key 8196, which the metrics read as marginLeft, with 1440 when it is unset.
     */
    public static void setPaddingLeft(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 8196, value);
    }

    /**
     * Writes key 8198, which the metrics cast to a byte as verticalAlign.
     */
    public static void setFontStyle(ElementData element, byte value) {
        ((AttributeMap) element).setAttributeValue((short) 8198, value);
    }

    /**
     * Writes key 8192, which getCanvasHeight reads and the metrics store as width.
     */
    public static void setCanvasHeight(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 8192, value);
    }

    /**
     * Writes key 4101, which computeLayout reads as offsetY and copies into height.
     */
    public static void setOffsetY(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 4101, value);
    }

    public static void setOffsetX(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 4100, value);
    }

    /**
     * Writes key 4102, of which computeLayout keeps only the low byte.
     */
    public static void setRotation(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 4102, value);
    }

    public static void setAnchor(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 4097, value);
    }

    /**
     * Writes key 4117. computeLayout keeps the attribute left beside a span only when this key is
     * exactly 1.
     */
    public static void setAnchorEnabled(ElementData element, boolean enabled) {
        ((AttributeMap) element).setAttributeValue((short) 4117, enabled ? 1 : 0);
    }

    public static void setStartDelay(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 4099, value);
    }

    // 以百分比保存比例
    public static void setRatio(ElementData element, float ratio) {
        ((AttributeMap) element).setAttributeValue((short) 4105, Math.round(ratio * 100.0f));
    }

    /**
     * computeLayout can still change the resolved type: 5 becomes 4 when the ratio is at least
     * 10.0.
     */
    public static void setScaleType(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 4106, value);
    }

    /**
     * Writes key 4109, which computeLayout uses as the line index.
     */
    public static void setEndOffset(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 4109, value);
    }

    /**
     * Writes key 4108, which computeLayout uses as the span index within that line.
     */
    public static void setEndIndex(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 4108, value);
    }

    public static void setZIndex(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 4111, value);
    }

    public static void setPaddingStart(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 4104, value);
    }

    public static void setTextEffect(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 13, value);
    }

    /**
     * The margin setters write the keys that fillTextStyle copies without density scaling.
     */
    public static void setMarginTop(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 12291, value);
    }

    public static void setMarginRight(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 12293, value);
    }

    public static void setMarginBottom(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 12295, value);
    }

    public static void setMarginLeft(ElementData element, int value) {
        ((AttributeMap) element).setAttributeValue((short) 12289, value);
    }

    // Keys the page layer (PrintWord, the page views) reads and writes.
    /** A text override of the run styles (none here). */
    public Object override;

    /**
     * A shared lookup with a caller-chosen unset value. key is narrowed to short, so callers must
     * pass keys within short range.
     */
    private static int attr(ElementData e, int key, int unset) {
        int value = ((AttributeMap) e).getAttributeValue((short) key, true);
        return value == Integer.MIN_VALUE ? unset : value;
    }

    /** Key 12: the index of the run's link in the document's links; -1 for none. */
    public static int getLinkIndex(ElementData e) {
        // Returns key 12 through getContentWidth, so the unset value is -1.
        return getContentWidth(e);
    }

    /** Key 4097: the paragraph's left indent (twips). */
    public static int getIndent(ElementData e) {
        // Returns key 4097 through getAnchor, so the unset value is 0.
        return getAnchor(e);
    }

    /** Key 4109: the paragraph's list; -1 for none. */
    public static int getListId(ElementData e) {
        // Returns key 4109 through getEndOffset, so the unset value is -1.
        return getEndOffset(e);
    }

    /** Key 8192 and 8193: the page's width and height (twips). */
    public static int getPageWidth(ElementData e) {
        // Returns key 8192 through getCanvasHeight, so the unset value is 11906.
        return getCanvasHeight(e);
    }

    /**
     * Returns key 8193 through getCanvasWidth, so the unset value is 16838.
     */
    public static int getPageHeight(ElementData e) {
        return getCanvasWidth(e);
    }

    /** Keys 8194 and 8195: the page's left and right margins (twips). */
    public static int getLeftMargin(ElementData e) {
        // Returns key 8194 through getHeightA, so the unset value is 1800.
        return getHeightA(e);
    }

    /**
     * Returns key 8195 through getHeightB, so the unset value is 1800.
     */
    public static int getRightMargin(ElementData e) {
        return getHeightB(e);
    }

    /** Key 8202: a section's or a cell's vertical alignment. */
    public static int getVerticalAlign(ElementData e) {
        // Reads key 8202 with 0 when it is unset. fillMetrics and fillTextStyle read the same key
        // as fontId with -1 when it is unset.
        return attr(e, 8202, 0);
    }
}
